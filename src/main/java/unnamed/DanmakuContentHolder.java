/*
 * Shows a scrolling danmaku overlay for a content item. bindData turns a non-blank XML string into
 * a parser and a DanmakuContext and prepares the DanmakuView, which starts once prepared and seeks
 * back to zero when drawing finishes. For each line whose text is Spanned, the cache stuffer proxy
 * fetches the sender's avatar in a background task and draws it at the front of the text. Those
 * drawables reach the main thread as EventBus DrawableHolder events and stay in drawableCache
 * until the library releases the line. A DanmakuSentEvent whose target id equals targetId adds a
 * new line one second ahead of the current play time.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.bean.content.ContentDanmakuUserBean;
import com.zaltevex.corelibrary.holder.content.ContentTitleHolder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.IOUtils;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The data type is the raw danmaku XML string that bindData receives.
 */
public class DanmakuContentHolder extends ContentHolder<String> {

    public DanmakuView danmakuView;
    public LinearLayout llDanmaku;
    public View statusBarView;
    public DanmakuContext danmakuContext;
    public BaseDanmakuParser danmakuParser;
    /**
     * Keyed by the value each DrawableHolder event returns from getTintColor(). It keeps avatar
     * drawables referenced while their line is alive, and a later event with isVisible() false
     * removes the entry.
     */
    public SparseArray<Drawable> drawableCache = new SparseArray<>();
    /**
     * Compared with DanmakuSentEvent.getTargetId(). With the default empty string, only events
     * whose target id is also empty add a danmaku.
     */
    public String targetId = "";
    /**
     * Read once while the instance is being constructed. Only lines added by onEventMainThread use
     * it, scaled by display density.
     */
    public final int danmakuTextSize = getTextSize();
    /**
     * Optional. When set, every matching DanmakuSentEvent calls its enableDanmaku(), even after
     * the danmaku view has been released.
     */
    public ContentTitleHolder titleHolder = null;

    public DanmakuContentHolder(Context context) {
        super(context);
    }

    /**
     * A null stream gets a parser that yields an empty Danmakus, so the view can still prepare.
     * Otherwise the library's bili-format loader reads the stream. An IllegalDataException is only
     * logged, and the parser is then loaded with whatever data source the loader reports.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                public IDanmakus parse() {
                    return new Danmakus();
                }
            };
        }
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            LogUtils.error(e.getMessage());
        }
        BaseDanmakuParser parser = new DanmakuXmlParser();
        parser.load(loader.getDataSource());
        return parser;
    }


    // Loads the sender's avatar and puts it in front of the danmaku text.
    public BaseCacheStuffer.Proxy cacheStuffer = new BaseCacheStuffer.Proxy() {

        // Runs for each line before it is drawn and handles only Spanned texts; line.tag must be a
        // ContentDanmakuUserBean or the cast inside the task fails. The download, text swap and
        // EventBus post run as a RequestManager task off the UI thread. Every outcome ends with an
        // icon: an empty URL, an IOException or bytes that don't decode all fall back to
        // default_icon_round.
        @Override
        public void prepareDrawing(BaseDanmaku line, boolean fromWorkerThread) {
            // The same value is used for the icon's width and height; for example, a padding of 40
            // bounds the icon to 0,0,40,40.
            int size = getDanmakuPadding();
            if (line.text instanceof Spanned) {
                RequestManager.getInstance().execute(() -> {
                    String avatarUrl = ((ContentDanmakuUserBean) line.tag).getAvatar();
                    InputStream inputStream = null;
                    boolean isImageSuc = false;
                    try {
                        // An empty URL skips the download entirely; isImageSuc stays false, so the
                        // finally block installs the default icon.
                        if (!"".equals(avatarUrl)) {
                            URL url = new URL(avatarUrl);
                            Drawable icon1;
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            inputStream = conn.getInputStream();
                            // Drawable.createFromStream returns null when the bytes don't decode
                            // as an image, and the next branch handles that case.
                            icon1 = Drawable.createFromStream(inputStream, "icon");
                            if (icon1 == null || line.text == null) {
                                icon1 = ResourceUtils.getDrawable(R.drawable.default_icon_round);
                                icon1.setBounds(0, 0, size, size);
                                line.text = buildAvatarText(line.text.toString(), icon1);
                                // The event carries line.hashCode(); releaseResource() later sends the same hash
                                // with false so onEventMainThread drops that drawable.
                                EventBus.getDefault().post(new DrawableHolder(true, line.hashCode(), icon1));
                            } else {
                                icon1.setBounds(0, 0, size, size);
                                line.text = buildAvatarText(line.text.toString(), icon1);
                                EventBus.getDefault().post(new DrawableHolder(true, line.hashCode(), icon1));
                            }
                            // Set only after the text has been replaced, so the finally block
                            // doesn't replace it a second time.
                            isImageSuc = true;

                            // invalidateDanmaku must run on the UI thread to re-measure this one
                            // line. The null check covers a releaseDanmaku() that ran while the
                            // download was in flight.
                            ResourceUtils.runOnUiThread(() -> {
                                if (danmakuView != null) {
                                    danmakuView.invalidateDanmaku(line, false);
                                }
                            });
                        }
                    } catch (IOException e) {
                        LogUtils.error(e.getMessage());
                    } finally {
                        // Runs on every path, whether the download succeeded, failed with an
                        // IOException or was skipped.
                        IOUtils.closeQuietly(inputStream);
                        if (!isImageSuc) {
                            Drawable icon1 = ResourceUtils.getDrawable(R.drawable.default_icon_round);
                            icon1.setBounds(0, 0, size, size);
                            line.text = buildAvatarText(line.text.toString(), icon1);
                            EventBus.getDefault().post(new DrawableHolder(true, line.hashCode(), icon1));
                            ResourceUtils.runOnUiThread(() -> {
                                if (danmakuView != null) {
                                    danmakuView.invalidateDanmaku(line, false);
                                }
                            });
                        }
                    }
                });
            }
        }

        // Posting the event instead of touching drawableCache here keeps every cache change inside
        // the main-thread subscriber.
        @Override
        public void releaseResource(BaseDanmaku line) {
            EventBus.getDefault().post(new DrawableHolder(false, line.hashCode(), null));
        }

        // Builds new spannable text from the plain string, so any spans already on the line are
        // dropped. An IconImageSpan then covers the first tag.length() characters and draws the
        // icon in their place. The text must be at least as long as the icon_tag string, or
        // setSpan throws IndexOutOfBoundsException.
        private SpannableStringBuilder buildAvatarText(String text, Drawable icon) {
            SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
            String tag = ResourceUtils.getString(R.string.icon_tag);
            IconImageSpan customImageSpan = new IconImageSpan(icon);
            spannableText.setSpan(customImageSpan, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableText;
        }
    };

    /**
     * Creates a fresh DanmakuContext on every call. Only when the view exists does it build a
     * parser over xmlStr's bytes (platform default charset), register the callbacks and call
     * prepare().
     */
    @SuppressLint("UseSparseArrays")
    private void setupDanmaku(String xmlStr) {
        danmakuContext = DanmakuContext.create();
        // both maps are keyed by danmaku type
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // At most getLineCount() rows (3 by default) of type-1 danmaku, the same type that
        // onEventMainThread creates.
        maxLinesPair.put(1, getLineCount());
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        // Shadow style with radius 2, no merging of identical texts, 1.2x scroll speed and text
        // scale, and a margin of 20 between lines. SpannedCacheStuffer renders Spanned text so the
        // avatar span shows, and cacheStuffer supplies the prepare and release hooks.
        danmakuContext.setDanmakuStyle(DanmakuContext.DANMAKU_STYLE_SHADOW, 2f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setMaximumLines(maxLinesPair).setCacheStuffer(new SpannedCacheStuffer(), cacheStuffer).preventOverlapping(overlappingEnablePair).setDanmakuMargin(20);
        if (danmakuView != null) {
            danmakuParser = createParser(new ByteArrayInputStream(xmlStr.getBytes()));
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    LogUtils.debug("svDanmaku Prepared");
                    danmakuView.start();
                }

                @Override
                public void danmakuShown(BaseDanmaku danmakuLine) {

                }

                @Override
                public void drawingFinished() {
                    // Seeking to 0 when drawing finishes replays the whole set from the start, so
                    // the overlay loops.
                    danmakuView.seekTo(0L);
                }

                @Override
                public void updateTimer(DanmakuTimer danmaku) {

                }
            });
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakuItem) {
                    // When several danmaku overlap the tap, the last one in the set is used.
                    BaseDanmaku line = danmakuItem.last();
                    if (line != null) {
                        String userId = line.tag != null ? ((ContentDanmakuUserBean) line.tag).getUserId() : null;
                        if (line.tag != null && !"".equals(userId)) {
                            Intent intent = new Intent(getContext(), UserInfoDetailActivity.class);
                            // The user id must be numeric, or Integer.valueOf throws
                            // NumberFormatException.
                            intent.putExtra("userId", Integer.valueOf(userId));
                            getContext().startActivity(intent);
                        }
                    } else {
                        return false;
                    }
                    // Any hit returns true, even one without a user, so the tap counts as handled;
                    // only a tap that hits nothing returns false.
                    return true;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmaku) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView danmakus) {
                    // Returning true marks taps on empty areas of the view as handled.
                    return true;
                }
            });
            danmakuView.enableDanmakuDrawingCache(true);
            // prepare() parses the data with danmakuParser and, when ready, fires prepared(),
            // which calls start().
            danmakuView.prepare(danmakuParser, danmakuContext);
        }

    }

    @Override
    public View createView() {
        // Views are looked up by id in getLayoutRes(). A subclass layout must keep the ll_danmaku,
        // view_status_bar_2 and sv_danmaku ids, or the fields stay null and the null checks
        // elsewhere turn setup into a no-op.
        View view = View.inflate(getContext(), getLayoutRes(), null);
        llDanmaku = view.findViewById(R.id.ll_danmaku);
        statusBarView = view.findViewById(R.id.view_status_bar_2);
        danmakuView = view.findViewById(R.id.sv_danmaku);
        if (statusBarView != null) {
            // Sized to the status bar height in a posted action. The second null check covers
            // releaseDanmaku() clearing the field before the action runs.
            statusBarView.post(() -> {
                if (statusBarView != null) {
                    statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ResourceUtils.getStatusBarHeight()));
                }
            });
        }
        return view;
    }

    /**
     * Called during field initialization to set danmakuTextSize, so overriding it changes only the
     * lines added at runtime.
     */
    public int getTextSize() {
        return 18;
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    /**
     * Pixel offset of dimension x17, used as the avatar icon's width and height.
     */
    public int getDanmakuPadding() {
        return ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x17);
    }

    /**
     * Caps the rows for type-1 danmaku in setupDanmaku.
     */
    public int getLineCount() {
        return 3;
    }

    public int getLayoutRes() {
        return R.layout.holder_content_detail_danmaku;
    }

    /**
     * A visible holder stores its drawable, replacing any entry under the same key. Otherwise the
     * entry is removed and the drawable's callback is cleared, so it no longer refers back to a
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrawableHolder holder) {
        if (holder.isVisible()) {
            drawableCache.put(holder.getTintColor(), holder.getDrawable());
        } else {
            Drawable dl = drawableCache.get(holder.getTintColor());
            drawableCache.remove(holder.getTintColor());
            if (null != dl) {
                dl.setCallback(null);
            }
        }
    }

    /**
     * Afterwards bindData and onEventMainThread add nothing until createView() runs again and sets
     * danmakuView.
     */
    public void releaseDanmaku() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        llDanmaku = null;
        statusBarView = null;
        danmakuContext = null;
        danmakuParser = null;
    }

    /**
     * Does nothing until prepared() has fired, because isPrepared() is checked first.
     */
    public void pauseDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Also requires the view to be paused, so calling it while already playing has no effect.
     */
    public void resumeDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * Blank or null input hides the view with INVISIBLE, which keeps its layout space. Otherwise
     * the current playback is released before setupDanmaku builds a new context and parser for the
     * same view.
     */
    @Override
    public void bindData(String input) {
        if (!StringFormatter.isBlankOrNull(input)) {
            if (danmakuView != null) {
                danmakuView.setVisibility(View.VISIBLE);
                danmakuView.release();
                setupDanmaku(input);
            }
        } else {
            if (danmakuView != null) {
                danmakuView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * targetId is set before setData, so danmaku sent for this user are matched from then on.
     */
    public void loadDanmakuWithUser(String danmakuStr, String userId) {
        targetId = userId;
        setData(danmakuStr);
    }

    public void setTitleAndLoad(String danmaku, String userId, ContentTitleHolder titleHolder) {
        this.titleHolder = titleHolder;
        loadDanmakuWithUser(danmaku, userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DanmakuSentEvent danmakuEvent) {
        // getTargetId() must not be null. titleHolder is enabled before the null checks, so this
        // happens even when no danmaku can be added.
        if (danmakuEvent.getTargetId().equals(targetId)) {
            if (titleHolder != null) {
                titleHolder.enableDanmaku();
            }
            if (danmakuContext == null || danmakuView == null) {
                return;
            }
            // Type 1 is the type that maxLinesPair caps in setupDanmaku; a null result means
            // nothing is added.
            BaseDanmaku danmaku = danmakuContext.factory.create(1, danmakuContext);
            if (danmaku != null) {
                danmaku.text = DanmakuXmlParser.makeTaggedText(danmakuEvent.getText());
                // Scheduled 1000 ms after the current play time; for example, at 12000 ms it
                // appears at 13000 ms.
                danmaku.setTime(danmakuView.getCurrentTime() + 1000);
                // Scales with display density: at density 3.0 the default size 18 gives 18 * 2.4 =
                // 43.2.
                danmaku.textSize = danmakuTextSize * (danmakuContext.getDisplayer().getDensity() - 0.6f);
                danmaku.textColor = ResourceUtils.getColor(R.color.white);
                danmaku.shadowColor = ResourceUtils.getColor(R.color.black_33);
                danmaku.padding = ResourceUtils.getResources().getDimension(R.dimen.x17);
                ContentDanmakuUserBean userBean = new ContentDanmakuUserBean();
                userBean.setUserId(danmakuEvent.getUserId());
                userBean.setAvatar(danmakuEvent.getAvatar());
                // prepareDrawing reads the avatar URL from this tag, and the click listener reads
                // the user id from it.
                danmaku.tag = userBean;
                danmakuView.addDanmaku(danmaku);
            }
        }
    }
}
