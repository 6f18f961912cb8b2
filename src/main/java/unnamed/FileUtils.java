/*
 * Gathers app-wide helpers: process and foreground state from the ActivityManager, wifi,
 * installed-package and debug checks, clipboard text, path-to-File lists, opening files through
 * the app's FileProvider, launching a mini program through the WeChat SDK, and capping decimal
 * places in typed numbers. Several methods are aliases of others under a second name. Most use the
 * application context from ResourceUtils; the rest take a Context.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltevex.corelibrary.bean.content.StaticParams;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Process, app state, clipboard, files and small input helpers.
 */
public class FileUtils {

    /**
     * Asks the upgrade service for a newer version; a manual check also tells when there is none.
     */
    public static class UpdateCheckRequest implements Runnable {
        public final Activity activity;
        public final boolean manual;

        public UpdateCheckRequest(Activity activity, boolean manual) {
            this.activity = activity;
            this.manual = manual;
        }

        @Override
        public void run() {
            // The check is posted to the UI thread, so run can be called from any thread; manual
            // is passed as the first flag.
            ResourceUtils.runOnUiThread(() -> Beta.checkUpgrade(manual, false));
        }
    }

    public static String getProcessName(Context context) {
        // Matches this process id against the running processes; if the list is missing or has no
        // match, the package name comes back, so isMainProcess then reports true.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        // The main process is named after the package; a separately declared process gets another
        // name, e.g. the package plus ":push".
        return context.getPackageName().equals(getProcessName(context));
    }

    public static boolean isAppInForeground() {
        Context context = ResourceUtils.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only the first entry named after the package is checked, and it counts only at
            // IMPORTANCE_FOREGROUND, not at visible or service levels.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppOnForeground() {
        return isAppInForeground();
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isApkInDebug(Context context) {
        return isDebuggable(context);
    }

    /**
     * The request identity (StaticParams) has been set up in this process.
     */
    public static boolean isInitialized(Context context) {
        // Reads only StaticParams: true once an IMEI value has been stored there.
        return StaticParams.getImei() != null;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Needs an active, connected wifi network; a missing ConnectivityManager or no active
        // network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException is how the package manager reports an absent package, so it
            // maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // An unset http.agent property yields an empty string rather than null.
        return agent == null ? "" : agent;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) ResourceUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copyText(String text) {
        copyToClipboard(text);
    }

    public static List<File> toFiles(List<String> paths) {
        List<File> files = new ArrayList<>();
        // Each path becomes a File without checking that it exists; a null list throws.
        for (String path : paths) {
            files.add(new File(path));
        }
        return files;
    }

    public static List<File> toFileList(List<String> paths) {
        return toFiles(paths);
    }

    public static void createAppDirs() {
        // mkdirs leaves existing folders as they are, so repeated calls change nothing.
        new File(FileUtil.getImageSaveDir()).mkdirs();
        new File(FileUtil.getSaveDirectory()).mkdirs();
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void openFile(File file, Activity activity) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriForFile(activity, file), type == null ? "*/*" : type);
        // Lets the receiving app read the content URI; without the grant it could not open the
        // file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public static void openMiniProgram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareConfig.getInstance().getWeixinAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static String formatDecimal(double value, int scale) {
        // valueOf keeps the double's shortest decimal form, so half-up works on the printed
        // digits: 2.345 at scale 2 gives "2.35", with no exponent notation.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Drops digits typed beyond the given number of decimal places.
     */
    public static void limitDecimalPlaces(Editable s, int places) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Counts the digits after the first dot; with places 2, "3.14159" keeps text up to index 4
        // and becomes "3.14".
        if (dot >= 0 && text.length() - dot - 1 > places) {
            s.delete(dot + places + 1, text.length());
        }
    }

    public static void limitDecimalPlaces(EditText editText, int places) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The deletion fires this watcher again; the second pass finds no extra digits and
                // stops.
                limitDecimalPlaces(s, places);
            }
        });
    }
}
