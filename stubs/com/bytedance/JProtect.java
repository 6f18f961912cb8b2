// Stand-in for the ByteDance security SDK protection marker (not served by any registry); used only by code nothing in the app reaches.
package com.bytedance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JProtect {
}
