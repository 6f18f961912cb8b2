// Stand-in for the MSA device-id SDK loader (not served by any registry): nothing native to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
