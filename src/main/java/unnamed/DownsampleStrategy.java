package unnamed;

import android.os.Build;
import com.bumptech.glide.load.Option;

/**
 * Controls whether and how to downsample an image given the original image
 * dimensions and the target image dimensions.
 */
public abstract class DownsampleStrategy {
    /**
     * Downsamples by the highest power of two that fits into the smaller integer ratio of
     * source to requested size.
     */
    public static final DownsampleStrategy POWER_OF_TWO_MIN =
            new PowerOfTwoMinStrategy();

    /**
     * Downsamples by a power of two so that the result is no larger than the requested size.
     */
    public static final DownsampleStrategy POWER_OF_TWO_AT_LEAST =
            new PowerOfTwoAtLeastStrategy();

    /**
     * Fits the image inside the requested size; without adaptive support it downsamples by a
     * power of two.
     */
    public static final DownsampleStrategy SDK_ADAPTIVE =
            new SdkAdaptiveStrategy();

    /**
     * Never scales.
     */
    public static final DownsampleStrategy NO_SCALE =
            new NoScaleStrategy();

    /**
     * Scales so that the image covers the requested size.
     */
    public static final DownsampleStrategy FIT_MAX =
            new FitMaxStrategy();

    /**
     * Like {@link #SDK_ADAPTIVE}, but never scales up.
     */
    public static final DownsampleStrategy CLAMPED =
            new ClampedStrategy();

    /** The strategy used when none is set. */
    public static final DownsampleStrategy DEFAULT = FIT_MAX;

    public static final Option<DownsampleStrategy> OPTION = Option.memory(
            "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

    /**
     * Evaluated once when the class loads. KITKAT is API level 19.
     */
    public static final boolean SDK_SUPPORTS_ADAPTIVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;


    public enum SampleSizeRounding {
        /**
         * Prefers lower memory use.
         */
        MEMORY,

        /**
         * Prefers better image quality.
         */
        QUALITY,
    }

    /**
     * Returns a scale modifier for this strategy given the original and target dimensions.
     *
     * @param sourceWidth The width in pixels of the image.
     * @param sourceHeight The height in pixels of the image being decoded.
     * @param requestedWidth The desired width in pixels of the resulting image.
     * @param requestedHeight The desired height in pixels of the resulting image.
     * @return A scale factor to be applied to both dimensions of the original image; 1 means no scaling.
     */
    public abstract float getScaleFactor(int sourceWidth, int sourceHeight,
                                         int requestedWidth, int requestedHeight);

    /**
     * Returns how sample sizes should be rounded for the given dimensions.
     *
     * @param sourceWidth The width in pixels of the image.
     * @param sourceHeight The height in pixels of the image being decoded.
     * @param requestedWidth The desired width in pixels of the resulting image.
     * @param requestedHeight The desired height in pixels of the resulting image.
     * @return the rounding logic with which to downsample a bitmap
     */
    public abstract SampleSizeRounding getRounding(int sourceWidth, int sourceHeight,
                                                   int requestedWidth, int requestedHeight);



    public static class PowerOfTwoMinStrategy extends DownsampleStrategy {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth,
                                    int requestedHeight) {
            // Integer division. Example: a 1000x800 source requested at 300x300 gives min(2, 3) =
            // 2, so the scale is 0.5. A result of 0 means the source is smaller than requested,
            // which gives 1f, so this never scales up.
            int densityBasedScale = Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
            return densityBasedScale == 0 ? 1f
                    : 1f / Integer.highestOneBit(densityBasedScale);
        }

        @Override
        public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight,
                                              int requestedWidth, int requestedHeight) {
            return SampleSizeRounding.QUALITY;
        }
    }

    public static class PowerOfTwoAtLeastStrategy extends DownsampleStrategy {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth,
                                    int requestedHeight) {
            // Example: 1000x800 to 300x300 gives max(2.67, 3.33) = 3.33. Ceil gives 4, which is
            // already a power of two, so the scale is 0.25 and the result is 250x200.
            float exactScaleFactor =
                    Math.max(
                            (float) sourceHeight / (float) requestedHeight,
                            (float) sourceWidth / (float) requestedWidth);

            int powerOfTwoSampleSize =
                    (int) Math.ceil(exactScaleFactor);
            // Math.max keeps the divisor at least 1. For instance, an exact factor of 0.5 gives
            // 1f, not an upscale.
            powerOfTwoSampleSize = Math.max(1, Integer.highestOneBit(powerOfTwoSampleSize));
            // Double the power of two when it is below the exact factor.
            int intScaleFactor =
                    powerOfTwoSampleSize < exactScaleFactor ? 2 * powerOfTwoSampleSize : powerOfTwoSampleSize;

            return 1f / intScaleFactor;
        }

        @Override
        public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight,
                                              int requestedWidth, int requestedHeight) {
            return SampleSizeRounding.MEMORY;
        }
    }

    public static class SdkAdaptiveStrategy extends DownsampleStrategy {

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight,
                                    int requestedWidth, int requestedHeight) {
            if (SDK_SUPPORTS_ADAPTIVE) {
                // The exact fit can exceed 1 and scale up. Example: 1000x800 to 300x300 gives
                // min(0.3, 0.375) = 0.3, so the result is 300x240.
                return
                        Math.min((float) requestedWidth / (float) sourceWidth,
                                (float) requestedHeight / (float) sourceHeight);
            } else {
                // Example: 1000x800 to 300x300 gives max(2, 3) = 3, rounded down to the power of
                // two 2, so the scale is 0.5 and the result is 500x400. This can exceed the
                // requested size, which is why rounding here is MEMORY.
                int maxIntegerFactor =
                        Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                return maxIntegerFactor == 0 ? 1f
                        : 1f / Integer.highestOneBit(maxIntegerFactor);
            }
        }

        @Override
        public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight,
                                              int requestedWidth, int requestedHeight) {
            return SDK_SUPPORTS_ADAPTIVE
                    ? SampleSizeRounding.QUALITY : SampleSizeRounding.MEMORY;
        }
    }

    public static class FitMaxStrategy extends DownsampleStrategy {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth,
                                    int requestedHeight) {
            // Takes the larger ratio so that both dimensions reach the request. Example: 1000x800
            // to 300x300 gives 0.375, so the result is 375x300. Smaller sources are scaled up.
            return Math.max((float) requestedWidth / (float) sourceWidth,
                    (float) requestedHeight / (float)sourceHeight);
        }

        @Override
        public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight,
                                              int requestedWidth, int requestedHeight) {
            return SampleSizeRounding.QUALITY;
        }
    }

    public static class NoScaleStrategy extends DownsampleStrategy {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth,
                                    int requestedHeight) {
            // Do not modify the image, simply decode.
            return 1f;
        }

        @Override
        public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight,
                                              int requestedWidth, int requestedHeight) {
            return SampleSizeRounding.QUALITY;
        }
    }

    /**
     * Uses {@link #SDK_ADAPTIVE} but never scales up.
     */
    public static class ClampedStrategy extends DownsampleStrategy {
        @Override public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight,
                                                        int requestedWidth, int requestedHeight) {
            // A capped factor of 1 means no resampling, so QUALITY is used. Any other factor
            // follows SDK_ADAPTIVE's rounding.
            float scaleFactor = getScaleFactor(sourceWidth, sourceHeight, requestedWidth,
                    requestedHeight);
            return scaleFactor == 1f ? SampleSizeRounding.QUALITY : SDK_ADAPTIVE.getRounding(
                    sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        }

        @Override public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth,
                                              int requestedHeight) {
            // Example: 100x100 requested at 300x300 gives an adaptive factor of 3, capped to 1, so
            // the image decodes at its original size.
            return Math.min(1, SDK_ADAPTIVE.getScaleFactor(sourceWidth, sourceHeight, requestedWidth,
                    requestedHeight));
        }
    }
}
