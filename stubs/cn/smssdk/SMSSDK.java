// Stand-in for the MobSDK SMS verification (not served by any registry): makes a code per phone number that a test reads with getSentCode.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    public static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    public static final Map<String, String> sentCodes = new HashMap<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /** The code last sent to this phone number, or null. */
    public static String getSentCode(String phone) {
        return sentCodes.get(phone);
    }

    /**
     * No SMS goes out in this stub: a random four-digit code is only stored for getSentCode, and
     * country is ignored.
     */
    public static void getVerificationCode(String country, String phone) {
        final int result;
        final Object data;
        if (phone != null && phone.matches("1\\d{10}")) {
            sentCodes.put(phone, String.format("%04d", new Random().nextInt(10000)));
            result = RESULT_COMPLETE;
            data = true;
        } else {
            result = RESULT_ERROR;
            data = new Throwable("{\"status\":603,\"description\":\"请填写正确的手机号码\"}");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
            }
        });
    }
}
