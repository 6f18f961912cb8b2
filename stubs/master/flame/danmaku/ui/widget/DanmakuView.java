// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served by any registry): view that plays comments over time.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.SpecialDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scrolling comments (type 1) cross right to left; types 5 and 4 stay centred at the top and
 * bottom; type 7 moves and fades as its factory settings say.
 */
public class DanmakuView extends View implements IDanmakuView {
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Map<BaseDanmaku, StaticLayout> layouts = new HashMap<>();
    private final Map<BaseDanmaku, Integer> lines = new HashMap<>();
    private final Map<BaseDanmaku, RectF> bounds = new HashMap<>();
    private final Set<BaseDanmaku> skipped = new HashSet<>();
    private final Set<CharSequence> shownTexts = new HashSet<>();
    private DanmakuContext config;
    private Danmakus danmakus;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared, playing, paused, finishedReported;
    private long startUptime, pausedAt, downTime;

    private final IDisplayer displayer = new IDisplayer() {
        @Override
        public int getWidth() {
            return DanmakuView.this.getWidth();
        }

        @Override
        public int getHeight() {
            return DanmakuView.this.getHeight();
        }

        @Override
        public float getDensity() {
            return getResources().getDisplayMetrics().density;
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** Parses once the view has a size, then calls Callback.prepared(). */
    public void prepare(final BaseDanmakuParser parser, final DanmakuContext context) {
        config = context;
        context.displayer = displayer;
        // Parsing and the prepared() call run on the main thread in this stub, unlike
        // DanmakuFlameMaster, which by default runs them on its own drawing thread.
        post(() -> {
            if (config != context) return;
            parser.setConfig(context).setDisplaySize(displayer).setTimer(timer);
            IDanmakus parsed = parser.parse();
            danmakus = new Danmakus();
            if (parsed != null) {
                for (BaseDanmaku item : parsed.items()) addDanmaku(item);
            }
            prepared = true;
            if (callback != null) callback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        start(0L);
    }

    public void start(long position) {
        startUptime = SystemClock.uptimeMillis() - position;
        playing = true;
        paused = false;
        finishedReported = false;
        invalidate();
    }

    public void pause() {
        if (!playing) return;
        pausedAt = getCurrentTime();
        playing = false;
        paused = true;
    }

    public void resume() {
        if (!paused || !prepared) return;
        start(pausedAt);
    }

    public void seekTo(long position) {
        releaseShown();
        if (playing) {
            startUptime = SystemClock.uptimeMillis() - position;
        } else {
            pausedAt = position;
        }
        finishedReported = false;
        invalidate();
    }

    /** Shows the view and plays from position. */
    public void showAndResumeDrawTask(long position) {
        setVisibility(VISIBLE);
        if (paused) {
            pausedAt = position;
            resume();
        } else {
            start(position);
        }
    }

    public void release() {
        releaseShown();
        playing = false;
        paused = false;
        prepared = false;
        config = null;
        danmakus = null;
        shownTexts.clear();
        skipped.clear();
        invalidate();
    }

    public long getCurrentTime() {
        return playing ? SystemClock.uptimeMillis() - startUptime : pausedAt;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (danmakus == null) danmakus = new Danmakus();
        if (config != null && config.duplicateMergingEnabled && item.text != null && !shownTexts.add(item.text.toString())) return;
        danmakus.addItem(item);
        finishedReported = false;
        invalidate();
    }

    /** The comment's text changed: lay it out again on the next frame. */
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        layouts.remove(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (danmakus == null || config == null) return;
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null && playing) callback.updateTimer(timer);
        List<BaseDanmaku> items = danmakus.items();
        long lastEnd = 0;
        for (BaseDanmaku item : items) {
            long start = item.getTime();
            long duration = item.duration != null ? item.duration.value : 3800;
            lastEnd = Math.max(lastEnd, start + duration);
            if (now < start || now > start + duration || skipped.contains(item)) {
                if (lines.remove(item) != null) {
                    bounds.remove(item);
                    layouts.remove(item);
                    if (config.cacheStufferProxy != null) config.cacheStufferProxy.releaseResource(item);
                }
                continue;
            }
            if (!lines.containsKey(item)) {
                int line = freeLine(item, now);
                if (line < 0) {
                    skipped.add(item);
                    continue;
                }
                lines.put(item, line);
                if (config.cacheStufferProxy != null) config.cacheStufferProxy.prepareDrawing(item, false);
                if (callback != null) callback.danmakuShown(item);
            }
            drawItem(canvas, item, now - start, duration);
        }
        if (playing && now > lastEnd && !items.isEmpty() && !finishedReported) {
            finishedReported = true;
            if (callback != null) callback.drawingFinished();
        }
        if (playing) postInvalidateOnAnimation();
    }

    private StaticLayout layout(BaseDanmaku item) {
        StaticLayout layout = layouts.get(item);
        if (layout == null) {
            paint.setTextSize(item.textSize * config.scaleTextSize);
            CharSequence text = item.text == null ? "" : item.text;
            int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + 1;
            layout = new StaticLayout(text, new TextPaint(paint), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            layouts.put(item, layout);
        }
        return layout;
    }

    private float lineHeight(BaseDanmaku item) {
        return layout(item).getHeight() + 2 * item.padding + config.danmakuMargin;
    }

    /** First line not taken by a comment of the same type still entering; -1 when overlapping is prevented and none is free. */
    private int freeLine(BaseDanmaku item, long now) {
        int type = item.getType();
        if (type == BaseDanmaku.TYPE_SPECIAL) return 0;
        int max = Math.max(1, (int) (getHeight() / lineHeight(item)));
        Integer limit = config.maximumLines.get(type);
        if (limit != null && limit > 0) max = Math.min(max, limit);
        boolean[] taken = new boolean[max];
        for (Map.Entry<BaseDanmaku, Integer> e : lines.entrySet()) {
            BaseDanmaku other = e.getKey();
            if (other.getType() != type || e.getValue() >= max) continue;
            RectF r = bounds.get(other);
            boolean busy = type != BaseDanmaku.TYPE_SCROLL_RL || r == null || r.right > getWidth();
            if (busy) taken[e.getValue()] = true;
        }
        for (int i = 0; i < max; i++) {
            if (!taken[i]) return i;
        }
        Boolean prevent = config.overlapping.get(type);
        return prevent != null && prevent ? -1 : (int) (now % max);
    }

    private void drawItem(Canvas canvas, BaseDanmaku item, long elapsed, long duration) {
        StaticLayout layout = layout(item);
        float w = layout.getWidth() + 2 * item.padding;
        float h = lineHeight(item);
        int line = lines.get(item);
        float x, y;
        int alpha = 255;
        switch (item.getType()) {
            case BaseDanmaku.TYPE_FIX_TOP:
                x = (getWidth() - w) / 2;
                y = line * h;
                break;
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                x = (getWidth() - w) / 2;
                y = getHeight() - (line + 1) * h;
                break;
            case BaseDanmaku.TYPE_SPECIAL:
                SpecialDanmaku s = (SpecialDanmaku) item;
                float p = s.translationDuration <= 0 ? 1f : Math.max(0f, Math.min(1f, (elapsed - s.translationDelay) / (float) s.translationDuration));
                if (s.frustrationFlag) p = 1 - (1 - p) * (1 - p);
                if (s.linePath != null && s.linePath.length > 1) {
                    float pos = p * (s.linePath.length - 1);
                    int i = Math.min((int) pos, s.linePath.length - 2);
                    float f = pos - i;
                    x = s.linePath[i][0] + (s.linePath[i + 1][0] - s.linePath[i][0]) * f;
                    y = s.linePath[i][1] + (s.linePath[i + 1][1] - s.linePath[i][1]) * f;
                } else {
                    x = s.beginX + (s.endX - s.beginX) * p;
                    y = s.beginY + (s.endY - s.beginY) * p;
                }
                float a = s.alphaDuration <= 0 ? 1f : Math.min(1f, elapsed / (float) s.alphaDuration);
                alpha = (int) (s.beginAlpha + (s.endAlpha - s.beginAlpha) * a);
                break;
            default:
                x = getWidth() - elapsed / (float) duration * (getWidth() + w);
                y = line * h;
        }
        RectF rect = bounds.get(item);
        if (rect == null) {
            rect = new RectF();
            bounds.put(item, rect);
        }
        rect.set(x, y, x + w, y + h);
        TextPaint textPaint = layout.getPaint();
        textPaint.setColor(item.textColor);
        textPaint.setAlpha(alpha);
        // Only style 1 changes the drawing in this stub; DanmakuFlameMaster also draws its stroke
        // and projection styles, which have no effect here.
        if (config.danmakuStyle == DanmakuContext.DANMAKU_STYLE_SHADOW) {
            textPaint.setShadowLayer(Math.max(config.styleRadius, 0.1f), 0, 0, item.shadowColor);
        }
        canvas.save();
        canvas.translate(x + item.padding, y + item.padding);
        canvas.rotate(item.rotationZ);
        layout.draw(canvas);
        canvas.restore();
    }

    private void releaseShown() {
        if (config != null && config.cacheStufferProxy != null) {
            for (BaseDanmaku item : lines.keySet()) config.cacheStufferProxy.releaseResource(item);
        }
        lines.clear();
        bounds.clear();
        layouts.clear();
        skipped.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downTime = event.getEventTime();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean longPress = event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
            Danmakus hit = new Danmakus();
            for (Map.Entry<BaseDanmaku, RectF> e : bounds.entrySet()) {
                if (e.getValue().contains(event.getX(), event.getY())) hit.addItem(e.getKey());
            }
            boolean handled = hit.last() != null && (longPress ? clickListener.onDanmakuLongClick(hit) : clickListener.onDanmakuClick(hit));
            if (!handled) clickListener.onViewClick(this);
        }
        return true;
    }
}
