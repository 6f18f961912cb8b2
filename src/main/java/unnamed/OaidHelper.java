/*
 * Wraps MdidSdkHelper.InitSdk and passes the OAID to the callback given at construction. The
 * result arrives through a listener, not as a return value, and start must be called for anything
 * to happen.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the MSA SDK for the device OAID.
 */
public class OaidHelper {
    public final OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        try {
            // The callback runs only when the device reports support and a supplier exists;
            // otherwise it is never called.
            MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
                if (isSupport && supplier != null) {
                    // A null OAID becomes an empty string, so onIdsValid always gets a non-null
                    // value, as its @NonNull says.
                    callback.onIdsValid(supplier.getOAID() != null ? supplier.getOAID() : "");
                }
            });
        } catch (Throwable e) {
            // Catching Throwable also covers linkage errors from the SDK; they are only logged,
            // and the callback is not called.
            LogUtils.error(e.getMessage());
        }
    }

    public interface OaidCallback {
        void onIdsValid(@NonNull String oaid);
    }
}
