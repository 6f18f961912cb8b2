/*
 * Checks and requests the phone-state permission. request answers at once when everything is
 * already granted. Otherwise it adds a headless RequestFragment, which asks the system in
 * onCreate, turns the grant array into a per-permission map, calls back and then removes itself.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The device permission the ad and review rewards need (the ad SDK reports the device id read under
 * it with the ad's app id, channel and version).
 */
public class PermissionUtils {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public interface RequestCallback {
        void onResult(Map<String, Boolean> result, boolean confirmed);
    }

    public static boolean isGranted(Context context) {
        // One permission not granted makes the whole check false.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions the user has not granted yet; confirmed is true when all are granted.
     */
    public static void request(FragmentActivity activity, RequestCallback callback, String appId, String channel, String version) {
        if (isGranted(activity)) {
            // Already granted: the callback gets an empty map with confirmed true, and no fragment
            // is added.
            callback.onResult(java.util.Collections.emptyMap(), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * Headless fragment that asks once and removes itself.
     */
    public static class RequestFragment extends Fragment {
        public RequestCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1 is the only one used, and the result handler does not check it.
            requestPermissions(PERMISSIONS, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Map<String, Boolean> result = new HashMap<>();
            // Empty result arrays give an empty map, and confirmed then comes out true.
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            if (callback != null) {
                callback.onResult(result, !result.containsValue(false));
            }
            // The fragment removes itself after reporting, so each request uses a fresh fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
