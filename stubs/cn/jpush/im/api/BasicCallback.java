// Stand-in for the JMessage IM result callback (not served by any registry).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
