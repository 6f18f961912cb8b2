// Stand-in for the JMessage IM read receipt event (not served by any registry).
package cn.jpush.im.android.api.event;

public class MessageReceiptStatusChangeEvent {
}
