// Stand-in for the JMessage IM message content type (not served by any registry).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, location, video, file, prompt, custom
}
