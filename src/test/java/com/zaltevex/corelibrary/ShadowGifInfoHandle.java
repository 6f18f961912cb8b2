/*
 * Keeps one parsed GIF per handle in a static map keyed by a counter, so the static methods, which
 * receive only that number, find the state the constructor created. The constructor reads the
 * whole GIF, parses it into its size, per-frame delays and loop count, and writes the key into the
 * real handle's gifInfoPtr. After that, renderFrame advances the frame and loop, reset rewinds
 * both, and free drops the entry.
 */
package com.zaltevex.corelibrary;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native decoder of android-gif-drawable (pl_droidsonroids_gif, built for Android only), registered
 * in robolectric.properties: a GIF opened from a resource is read for its size, frame delays and loop count,
 * and renderFrame steps through the frames with those delays, so GifDrawable plays and reports its loops. It draws
 * nothing into the frame bitmap.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Starts at 1 and only increments, so no key repeats within a run.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();

    /**
     * The frame state of one handle: index is -1 until the first renderFrame, loop counts finished
     * passes, and done stays set until reset.
     */
    private static final class Gif {
        int width;
        int height;
        /**
         * Used when no NETSCAPE2.0 block is found, so such a GIF plays once.
         */
        int loopCount = 1;
        int[] delays = new int[0];
        int index = -1;
        int loop;
        boolean done;
    }

    /**
     * Replaces the class's static initializer with an empty one, so none of its static setup runs.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * The real GifInfoHandle being built; its gifInfoPtr field receives the map key.
     */
    @RealObject
    private Object handle;

    /** GifDrawable(Resources, id) opens the GIF through this; the descriptor is read from its offset and left open. */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        FileInputStream in = new FileInputStream(afd.getFileDescriptor());
        in.getChannel().position(afd.getStartOffset());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads to the end of the stream; parse stops at the trailer byte 0x3B, so any bytes after
        // the GIF are ignored.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        long ptr = NEXT.getAndIncrement();
        GIFS.put(ptr, parse(bytes.toByteArray()));
        ReflectionHelpers.setField(handle, "gifInfoPtr", ptr);
    }

    /** Header, then the blocks: graphic control (delay), NETSCAPE2.0 (loop count), images; sub-blocks are skipped. */
    private static Gif parse(byte[] b) throws IOException {
        // The 13 bytes are the 6-byte signature plus the 7-byte logical screen descriptor.
        if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') {
            throw new IOException("not a GIF");
        }
        Gif gif = new Gif();
        // Width and height are little-endian 16-bit fields at offsets 6 and 8.
        gif.width = u16(b, 6);
        gif.height = u16(b, 8);
        // Bit 0x80 of byte 10 flags a global color table of 3 << (n + 1) bytes, where n is the
        // byte's low three bits; for 0xF7 that is 3 << 8 = 768 bytes to skip.
        int p = 13 + ((b[10] & 0x80) != 0 ? 3 << ((b[10] & 7) + 1) : 0);
        int delay = 0;
        java.util.List<Integer> delays = new java.util.ArrayList<>();
        // 0x3B is the GIF trailer; running past the end of the array also ends the loop.
        while (p < b.length && b[p] != 0x3B) {
            if (b[p] == 0x21) {
                int label = b[p + 1] & 0xFF;
                if (label == 0xF9) {
                    // The delay at p+4 counts hundredths of a second, so 5 becomes 50 ms; it is
                    // held for the next image.
                    delay = u16(b, p + 4) * 10;
                } else if (label == 0xFF && new String(b, p + 3, 11, "ISO-8859-1").equals("NETSCAPE2.0")) {
                    // Byte p+2 is the block length 11, bytes p+3 to p+13 the identifier, and p+14
                    // and p+15 the sub-block length and id. Bytes p+16 and p+17 hold the loop
                    // count, where 0 means endless.
                    gif.loopCount = u16(b, p + 16);
                }
                // p+2 is the first sub-block's length byte.
                p = skipSubBlocks(b, p + 2);
            } else if (b[p] == 0x2C) {
                int packed = b[p + 9] & 0xFF;
                // The image descriptor is 10 bytes, with its packed byte at p+9; a local color
                // table follows it when that byte flags one.
                p += 10 + ((packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0);
                // The byte at p is the LZW minimum code size; the image's data sub-blocks start
                // right after it.
                p = skipSubBlocks(b, p + 1);
                delays.add(delay);
                // Resetting the delay means a frame with no graphic control block of its own gets
                // delay 0.
                delay = 0;
            } else {
                throw new IOException("bad block at " + p);
            }
        }
        gif.delays = delays.stream().mapToInt(Integer::intValue).toArray();
        return gif;
    }

    /**
     * Each sub-block starts with its length byte; a length of 0 ends the chain, and the index just
     * after that byte is returned.
     */
    private static int skipSubBlocks(byte[] b, int p) {
        while (b[p] != 0) {
            p += (b[p] & 0xFF) + 1;
        }
        return p + 1;
    }

    /**
     * Little-endian: the low byte comes first.
     */
    private static int u16(byte[] b, int p) {
        return (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8;
    }

    /** Steps to the next frame and answers its delay; after the last frame of the last loop, -1. */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap frame) {
        Gif gif = GIFS.get(ptr);
        if (gif == null || gif.done || gif.delays.length == 0) {
            return -1;
        }
        // Passing the last frame wraps to 0 and counts a finished loop; with 3 frames and
        // loopCount 1, successive calls answer d0, d1, d2 and then -1.
        if (++gif.index == gif.delays.length) {
            gif.index = 0;
            gif.loop++;
        }
        // A loopCount of 0 never ends; once the loop count is reached, the last frame stays
        // current.
        if (gif.loopCount != 0 && gif.loop >= gif.loopCount) {
            gif.done = true;
            gif.index = gif.delays.length - 1;
            return -1;
        }
        // A single-frame GIF answers -1 after showing its frame, the same answer as at the end of
        // an animation.
        return gif.delays.length > 1 ? gif.delays[gif.index] : -1;
    }

    @Implementation
    protected static boolean reset(long ptr) {
        // Rewinds to before the first frame; answers false for an unknown key.
        Gif gif = GIFS.get(ptr);
        if (gif != null) {
            gif.index = -1;
            gif.loop = 0;
            gif.done = false;
        }
        return gif != null;
    }

    @Implementation
    protected static void free(long ptr) {
        // Later calls with this key get the getters' defaults for a missing entry.
        GIFS.remove(ptr);
    }

    @Implementation
    protected static int getWidth(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.height;
    }

    @Implementation
    protected static int getNumberOfFrames(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.delays.length;
    }

    @Implementation
    protected static int getCurrentFrameIndex(long ptr) {
        Gif gif = GIFS.get(ptr);
        // -1 before the first renderFrame, or for an unknown key.
        return gif == null ? -1 : gif.index;
    }

    @Implementation
    protected static int getCurrentLoop(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.loop;
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.loopCount;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long ptr) {
        Gif gif = GIFS.get(ptr);
        // An unknown or freed key counts as completed.
        return gif == null || gif.done;
    }
}
