// Stand-in for the JMessage IM conversation type (not served by any registry).
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single, group
}
