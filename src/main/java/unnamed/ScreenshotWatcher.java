/*
 * Watches the internal and external image tables of the media store and checks whether the newest
 * image looks like a fresh screenshot; when it does, it passes a fixed code to an outside call.
 * The constructor resolves an application context and the screen size and creates, but does not
 * start, a handler thread. start registers two MediaObserver instances on that thread's looper,
 * each change runs queryScreenshot for its table, and stop unregisters them and quits the thread.
 * Both observers share one handler, so their queries run one after another on the same thread and
 * share the recent path list.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.JProtect;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 监听截屏的类
 *
 */
public class ScreenshotWatcher {

    // 这个队列用来缓存最近的去重项
    public final List<String> recentPaths = new ArrayList<>();
    /**
     * Null until start registers it and again after stop.
     */
    public MediaObserver internalObserver;
    public MediaObserver externalObserver;
    public Context context;
    public HandlerThread handlerThread;
    /**
     * Set once by start and never cleared by stop, so start does its work at most once per
     * instance.
     */
    public boolean started = false;
    /**
     * Null when the window manager or the display lookup failed; in that case queryScreenshot
     * skips the size filter.
     */
    public Point screenSize;
    /**
     * True on API 29 and above; it is passed to registerContentObserver so changes to child URIs
     * of the image tables also notify.
     */
    public boolean notifyDescendants = false;

    /**
     * Two column names used for the query below API 16, where width and height are not requested.
     */
    public static final String[] LEGACY_PROJECTION = {(String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{})};


    /**
     * Four column names used from API 16; the width and height indices are looked up only on these
     * versions.
     */
    public static final String[] PROJECTION = {
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{})
    };

    /**
     * Twelve keywords; an image path must contain at least one of them, after lowercasing the
     * path, to count as a screenshot.
     */
    public static final String[] PATH_KEYWORDS = new String[]{
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}),
            (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{})
    };

    @JProtect
    private void queryScreenshot(Uri contentUri) {
        // Returns at once unless this gating call returns 1.
        if (ms.bd.c.c0.a() != 1) {
            return;
        }
        Cursor cursor = null;
        // On API 16 and above the width and height columns are also requested and read.
        boolean hasMediaStoreTime = Build.VERSION.SDK_INT >= 16;
        try {
            cursor = context.getContentResolver().query(contentUri,
                    Build.VERSION.SDK_INT < 16 ? LEGACY_PROJECTION : PROJECTION,
                    null, null, (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
            if (cursor == null) {
                return;
            }
            // Only the first row is examined, so the sort order passed to the query decides which
            // image is checked.
            if (!cursor.moveToFirst()) {
                return;
            }
            // 获取各列的索引
            int dataIndex = cursor.getColumnIndex((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
            int dateIndex = cursor.getColumnIndex((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
            int widthIndex = -1;
            int heightIndex = -1;
            if (hasMediaStoreTime) {
                widthIndex = cursor.getColumnIndex((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
                heightIndex = cursor.getColumnIndex((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
            }

            // 获取行数据
            String data = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateIndex);
            int width = -1, height = -1;
            // Width and height stay -1 when either column is missing, which skips the size filter
            // below.
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex);
                height = cursor.getInt(heightIndex);
            }

            if (width != -1 && height != -1 && screenSize != null) {
                // The image must fit the screen upright or turned sideways; with a 1080x2340
                // screen, a 1080x2340 or 2340x1080 image passes, while a 4000x3000 photo fails
                // both checks and is dropped.
                boolean smallSize = width <= screenSize.x && height <= screenSize.y;
                smallSize |= height <= screenSize.x && width <= screenSize.y;
                if (!smallSize) {
                    return;
                }
            }

            // 只处理最近10秒之内的图片
            long currentTime = System.currentTimeMillis();
            // The taken time is compared with the current time in milliseconds; for example, an
            // image taken 12,000 ms ago exceeds 10,000 and is ignored.
            if (currentTime - dateTaken > 10 * 1000) {
                return;
            }

            boolean matched = false;
            if (!TextUtils.isEmpty(data)) {
                String lowerData = data.toLowerCase();
                // 判断路径是否包含关键字
                for (String keyword : PATH_KEYWORDS) {
                    if (lowerData.contains(keyword)) {
                        matched = true;
                        break;
                    }
                }
            }
            boolean useful = matched;
            if (!useful) {
                return;
            }
            boolean repeated = true;
            // Keeps the last 20 distinct paths, dropping the oldest first; a path already in the
            // list, or an empty path, counts as repeated and stops here.
            if (!TextUtils.isEmpty(data) && !recentPaths.contains(data)) {
                if (recentPaths.size() >= 20) {
                    recentPaths.remove(0);
                }
                recentPaths.add(data);
                repeated = false;
            }

            if (repeated) {
                return;
            }

            // 和上次图片相比，是新截屏图片（非重复）
            ms.bd.c.b.a(268435458);
        } catch (Throwable throwable) {
            // Errors are swallowed after closing the cursor; the isClosed check keeps the finally
            // block from closing it a second time.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * @param context 使用application来初始化
     */
    @JProtect
    public ScreenshotWatcher(Context context) {
        // Prefers the application context; if that is not an Application, a reflective lookup is
        // tried, and on failure or a null result the first context is kept.
        this.context = context.getApplicationContext();
        if (!(this.context instanceof Application)) {
            Application app = null;
            try {
                Class<?> atClass = Class.forName((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
                Method currentMethod = atClass.getMethod((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
                app = (Application) currentMethod.invoke(null, new Object[]{});
                this.context = app == null ? this.context : app;
            } catch (Throwable e) {
            }
        }

        Point size = null;
        try {
            WindowManager wm = (WindowManager) context.getSystemService((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
            if (wm != null) {
                size = new Point();
                Display display = wm.getDefaultDisplay();
                boolean gotRealSize = false;
                // From API 17 the real display size is read; older versions fall back to the
                // reflective getters.
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(size);
                    gotRealSize = true;
                }
                // If the reflective getters fail, getWidth and getHeight are set first and then
                // overwritten by getSize; any failure here leaves the size at its last value.
                if (!gotRealSize) {
                    try {
                        Method widthGetter = Display.class.getMethod((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
                        Method heightGetter = Display.class.getMethod((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
                        size.set((Integer) widthGetter.invoke(display), (Integer) heightGetter.invoke(display));
                    } catch (Throwable e) {
                        try {
                            size.set(display.getWidth(), display.getHeight());
                            display.getSize(size);
                        } catch (Throwable ex) {
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        screenSize = size;
        // The thread is only created here; start launches it.
        this.handlerThread = new HandlerThread((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[]{}));
        this.notifyDescendants = Build.VERSION.SDK_INT >= 29;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        // Marked started before registering, so a failure in the try below still blocks later
        // calls to start.
        started = true;
        try {
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
            externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
            // The handler built on handlerThread's looper is the one the observers were given, so
            // onChange runs on that thread and not on the caller's.
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    notifyDescendants,
                    internalObserver
            );
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    notifyDescendants,
                    externalObserver
            );
        } catch (Throwable e) {
        }
    }

    /**
     * Safe to call more than once, since each observer is nulled after it is unregistered and
     * later calls skip it.
     */
    public synchronized void stop() {
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Throwable e) {
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Throwable e) {
            }
            externalObserver = null;
        }
        if (handlerThread != null) {
            try {
                handlerThread.quit();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        stop();
        super.finalize();
    }

    /**
     * 媒体内容观察者(观察媒体数据库的改变)
     */
    public class MediaObserver extends ContentObserver {
        /**
         * The image table this observer queries when it is notified.
         */
        public Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Queries only this observer's own table, on the handler thread it was created with.
            queryScreenshot(uri);
        }
    }
}
