// Stand-in for the MobSDK SMS event handler (not served by any registry).
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
