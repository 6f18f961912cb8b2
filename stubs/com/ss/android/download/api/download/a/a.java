// Stand-in for the Pangle download library download listener type (minified name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.download.a;

public interface a {
}
