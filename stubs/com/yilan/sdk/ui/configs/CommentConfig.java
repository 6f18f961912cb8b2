// Stand-in for the Yilan video SDK comment options (not served by any registry).
package com.yilan.sdk.ui.configs;

public class CommentConfig {
    public enum CommentType {
        SHOW_COMMENT_ALL
    }
}
