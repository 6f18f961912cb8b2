package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.util.HandlerWrapper;

public interface Clock {
    Clock DEFAULT = new SystemClock2();
    HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback);
    long elapsedRealtime();
    void sleep(long ms);
    long uptimeMillis();
}
