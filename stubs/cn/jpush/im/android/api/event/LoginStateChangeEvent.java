// Stand-in for the JMessage IM login state event (not served by any registry).
package cn.jpush.im.android.api.event;

public class LoginStateChangeEvent {
}
