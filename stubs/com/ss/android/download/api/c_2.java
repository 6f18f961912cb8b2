// Stand-in for the Pangle download library download config type (jadx name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api;

public interface c_2 {
}
