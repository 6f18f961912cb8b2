// Stand-in for the Pangle download library remote download request (minified name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.downloadlib.a.c;

public class b {
    public String e;
    public String f;
}
