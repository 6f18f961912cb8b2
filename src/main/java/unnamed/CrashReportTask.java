/*
 * Runs one crash upload. It reads the stored trace, source and ad values through the owning
 * CrashHandler, reports them when a trace exists, and then clears them. Any exception goes to the
 * AdManager exception handler.
 */
package unnamed;

import android.text.TextUtils;

/**
 * ================================================
 * 描    述：异常上报线程
 * ================================================
 */

 public class CrashReportTask implements Runnable{

    public final CrashHandler owner;

    public CrashReportTask(CrashHandler crashHandler) {
        owner = crashHandler;
    }

    @Override
    public void run() {
        try {
            String crashTrace = CrashHandler.readValue(owner, "key_crash_trace");
            String crashAd = CrashHandler.readValue(owner, "key_crash_ad");
            if (!TextUtils.isEmpty(crashTrace)) {
                CrashReporter.getInstance().reportCrash(CrashHandler.readValue(owner, "key_crash_source"), crashTrace, crashAd);
                // The stored values are cleared only after reportCrash returns, so a report that
                // throws leaves them in place for a later run.
                CrashHandler.clearCrashInfo(owner);
            }
        } catch (Exception ie) {
            AdManager.getInstance().getExceptionHandler().handle(ie);
        }
    }
}
