// Stand-in for the JMessage IM progress callback (not served by any registry).
package cn.jpush.im.android.api.callback;

public abstract class ProgressUpdateCallback {
    public abstract void onProgressUpdate(double percent);
}
