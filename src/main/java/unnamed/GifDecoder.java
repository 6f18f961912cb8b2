package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

/**
 * Frame-by-frame GIF decoder. Data and its header are set first. advance moves the frame index,
 * and getNextFrame renders the frame.
 */
public interface GifDecoder {
    /**
     * The status of a decode is ok.
     */
    int STATUS_OK = 0;
    /**
     * A frame decode had a non-fatal error, or a partial decode.
     */
    int STATUS_PARTIAL_DECODE = 1;
    /**
     * The gif header was formatted incorrectly.
     */
    int STATUS_FORMAT_ERROR = 2;
    /**
     * The gif could not be opened or read.
     */
    int STATUS_OPEN_ERROR = 3;
    /**
     * No disposal method specified.
     */
    int DISPOSAL_UNSPECIFIED = 0;

    /**
     * The header is passed together with the bytes and is expected to describe that same data.
     */
    void setData(@NonNull ExpandableItem header, @NonNull byte[] data);

    void setDataWithSampleSize(@NonNull ExpandableItem header, @NonNull ByteBuffer buffer, int sampleSize);
    void setDataBuffer(@NonNull ExpandableItem header, @NonNull ByteBuffer buffer);

    void clear();

    /**
     * Returns the current index of the source GIF.
     */
    int getCurrentFrameIndex();

    /**
     * May return null when no frame could be produced; getStatus then tells why.
     */
    @Nullable
    Bitmap getNextFrame();

    void advance();

    @NonNull
    ByteBuffer getData();

    int getFrameCount();

    int getHeight();

    /**
     * @return Returns the number of times that the animation should be looped.
     */
    @Deprecated
    int getLoopCount();

    /**
     * Returns one of the STATUS_ constants declared above.
     */
    int getStatus();

    int getWidth();

    /**
     * Config used for frame bitmaps in place of the default.
     */
    void setDefaultBitmapConfig(@NonNull Bitmap.Config specifiedConfig);

    /**
     * Returns the delay in ms for the given gif frame.
     */
    int getDelay(int index);

    int getCurrentLoopIndex();

    /**
     * Returns an estimated byte size for this decoder based on the data provided to {@link #setData(ExpandableItem,
     * byte[])}, as well as internal buffers.
     */
    int getByteSize();

    /**
     * Resets the frame position back to the beginning.
     */
    void resetFrameIndex();

    /**
     * Index that the next call to advance would move to.
     */
    int getNextFrameIndex();

    /**
     * Reads GIF data from the stream.
     */
    int readFromStream(@Nullable InputStream inputStream, int contentLength);

    int getDataSize();

    /**
     * Reads GIF data from the given bytes.
     *
     * @param buffer containing GIF data.
     */
    int read(@Nullable byte[] buffer);

    /**
     * An interface that can be used to provide reused {@link Bitmap}s and byte arrays to the {@link
     * GifDecoder} to avoid GCs from allocating per frame data.
     */
    interface BitmapProvider {
        /**
         * Bitmaps and arrays obtained here should be handed back through the matching release
         * method so they can be reused across frames.
         */
        @NonNull
        Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

        void release(@NonNull Bitmap bitmap);

        @NonNull
        byte[] obtainByteArray(int size);

        void releaseByteArray(@NonNull byte[] bytes);

        @NonNull
        int[] obtainIntArray(int size);

        void releaseIntArray(@NonNull int[] array);
    }

    /**
     * Status codes that can be returned reading or decoding GIF data.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface GifStatus {
    }
}
