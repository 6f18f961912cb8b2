// Stand-in for the Pangle download library status listener type (minified name) (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.download.api.config;

public interface w {
}
