// Stand-in for the Pangle download library ad config type (minified name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.downloadad.api;

public interface b {
}
