/*
 * Describes a download task as seen from outside: an int state taken from the constants below,
 * plus an optional payload, raw bytes, error and response headers, each of which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface DownloadTask<T extends TaskPayload> {

    // States.
    int STATE_WAITING = 0;
    int STATE_RUNNING = 1;
    int STATE_PAUSED = 2;
    int STATE_FINISHED = 3;
    int STATE_FAILED = 4;

    /**
     * SOURCE retention means the compiler drops this marker.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceOnlyMarker {
    }

    int getState();

    @Nullable
    T getData();

    @Nullable
    byte[] getBytes();

    @Nullable
    DownloadException getError();

    @Nullable
    Map<String, String> getHeaders();

    /**
     * Holds whatever the task threw as its cause.
     */
    class DownloadException extends Exception {

        /**
         * 构造下载异常.
         *
         * @param cause 下载任务抛出异常.
         */
        public DownloadException(Throwable cause) {
            super(cause);
        }
    }
}
