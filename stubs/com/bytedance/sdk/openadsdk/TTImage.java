// Stand-in for the Pangle ad SDK image type (not served by any registry).
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    boolean isValid();
}
