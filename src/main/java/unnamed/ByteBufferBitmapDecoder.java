/*
 * Decodes Bitmaps from ByteBuffers by handing the buffer to a shared Downsampler. handles asks the
 * Downsampler whether it accepts the buffer. decode wraps the buffer as an InputStream and lets
 * the Downsampler produce a resource sized for the requested width and height.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * A resource decoder that works for {@link ByteBuffer}s to decode
 * Bitmaps.
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final Downsampler downsampler;

    public ByteBufferBitmapDecoder(Downsampler downsampler){
        this.downsampler = downsampler;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
                                   @NonNull Options options) throws IOException{
        // Wrapping the buffer as a stream lets the stream-based Downsampler decode it, and read or
        // decode failures reach the caller as IOException.
        InputStream is = ByteBufferUtil.toStream(source);
        return downsampler.decode(is, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer byteBuffer, @NonNull Options options){
        return downsampler.handles(byteBuffer);
    }
}
