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

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holder that plays danmaku from an XML string and shows each sender's avatar before the text.
 */
public class DanmakuContentHolder extends ContentHolder<String> {

    public DanmakuView danmakuView;
    public LinearLayout llDanmaku;
    public View statusBarView;
    public ce4 danmakuContext;
    public re4 danmakuParser;
    public SparseArray<Drawable> drawableCache = new SparseArray<>();
    public String targetId = "";
    /**
     * Runs during construction, so a subclass override of getTextSize must not rely on the
     * subclass's own fields.
     */
    public final int danmakuTextSize = getTextSize();
    public ContentTitleHolder titleHolder = null;

    public DanmakuContentHolder(Context context) {
        super(context);
    }

    /**
     * A null stream yields a parser with an empty result. A load error is only logged, and parsing
     * goes on with whatever the loader holds.
     */
    private re4 createParser(InputStream stream) {
        if (stream == null) {
            return new re4() {
                @Override
                public ee4 f() {
                    return new ee4();
                }
            };
        }
        cd4 loader = gd4.a(gd4.a);
        try {
            loader.b(stream);
        } catch (dd4 e) {
            LogUtils.error(e.getMessage());
        }
        re4 parser = new DanmakuXmlParser();
        parser.e(loader.c());
        return parser;
    }


    // Loads the sender's avatar and puts it in front of the danmaku text.
    public ae4.a cacheStuffer = new ae4.a() {

        @Override
        public void a(kd4 line, boolean fromWorkerThread) {
            // Read once on the calling thread; the background task reuses it for every icon's
            // bounds.
            int size = getDanmakuPadding();
            // Only spanned text gets an avatar; other lines are left as they are.
            if (line.c instanceof Spanned) {
                RequestManager.getInstance().execute(() -> {
                    String avatarUrl = ((ContentDanmakuUserBean) line.f).getAvatar();
                    InputStream inputStream = null;
                    boolean isImageSuc = false;
                    try {
                        // An empty URL skips the network; isImageSuc stays false, so the finally
                        // block applies the default icon.
                        if (!"".equals(avatarUrl)) {
                            URL url = new URL(avatarUrl);
                            Drawable icon1;
                            URLConnection conn = url.openConnection();
                            conn.connect();
                            inputStream = conn.getInputStream();
                            icon1 = Drawable.createFromStream(inputStream, "icon");
                            // If the stream does not decode, the default icon is used, and this
                            // path still counts as a success.
                            if (icon1 == null || line.c == null) {
                                icon1 = ResourceUtils.getDrawable(R.drawable.default_icon_round);
                                icon1.setBounds(0, 0, size, size);
                                line.c = buildAvatarText(line.c.toString(), icon1);
                                // The event carries line.hashCode(); b() later sends the same hash
                                // with false so onEventMainThread drops that drawable.
                                EventBus.getDefault().post(new DrawableHolder(true, line.hashCode(), icon1));
                            } else {
                                icon1.setBounds(0, 0, size, size);
                                line.c = buildAvatarText(line.c.toString(), icon1);
                                EventBus.getDefault().post(new DrawableHolder(true, line.hashCode(), icon1));
                            }
                            isImageSuc = true;

                            // Redraw on the UI thread. danmakuView is null once releaseDanmaku has
                            // run.
                            ResourceUtils.runOnUiThread(() -> {
                                if (danmakuView != null) {
                                    danmakuView.b(line, false);
                                }
                            });
                        }
                    } catch (IOException e) {
                        LogUtils.error(e.getMessage());
                    } finally {
                        // The stream is still null if the connection failed before it opened.
                        af4.a(inputStream);
                        // Any path that did not set an avatar, such as an empty URL or an
                        // exception, falls back to the default icon here.
                        if (!isImageSuc) {
                            Drawable icon1 = ResourceUtils.getDrawable(R.drawable.default_icon_round);
                            icon1.setBounds(0, 0, size, size);
                            line.c = buildAvatarText(line.c.toString(), icon1);
                            EventBus.getDefault().post(new DrawableHolder(true, line.hashCode(), icon1));
                            ResourceUtils.runOnUiThread(() -> {
                                if (danmakuView != null) {
                                    danmakuView.b(line, false);
                                }
                            });
                        }
                    }
                });
            }
        }

        @Override
        public void b(kd4 line) {
            EventBus.getDefault().post(new DrawableHolder(false, line.hashCode(), null));
        }

        private SpannableStringBuilder buildAvatarText(String text, Drawable icon) {
            SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
            String tag = ResourceUtils.getString(R.string.icon_tag);
            IconImageSpan customImageSpan = new IconImageSpan(icon);
            // The image replaces the first tag.length() characters, so the text is expected to
            // start with the icon tag.
            spannableText.setSpan(customImageSpan, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableText;
        }
    };

    @SuppressLint("UseSparseArrays")
    private void setupDanmaku(String xmlStr) {
        danmakuContext = ce4.e();
        // both maps are keyed by danmaku type
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Only type 1 is limited, to getLineCount() lines (3 by default).
        maxLinesPair.put(1, getLineCount());
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        danmakuContext.G(1, 2f).K(false).W(1.2f).V(1.2f).R(maxLinesPair).B(new je4(), cacheStuffer).u(overlappingEnablePair).F(20);
        if (danmakuView != null) {
            // getBytes() uses the platform default charset.
            danmakuParser = createParser(new ByteArrayInputStream(xmlStr.getBytes()));
            danmakuView.setCallback(new vc4.d() {
                @Override
                public void u() {
                    // Playback starts only once the view reports it is prepared.
                    LogUtils.debug("svDanmaku Prepared");
                    danmakuView.start();
                }

                @Override
                public void v(kd4 danmakuLine) {

                }

                @Override
                public void m() {
                    danmakuView.h(0L);
                }

                @Override
                public void p(md4 danmaku) {

                }
            });
            danmakuView.setOnDanmakuClickListener(new yc4.a() {
                @Override
                public boolean a(td4 danmakuItem) {
                    kd4 line = danmakuItem.j();
                    if (line != null) {
                        // A line with no user bean opens nothing but still counts as handled; only
                        // a missing line returns false.
                        String userId = line.f != null ? ((ContentDanmakuUserBean) line.f).getUserId() : null;
                        if (line.f != null && !"".equals(userId)) {
                            Intent intent = new Intent(getContext(), UserInfoDetailActivity.class);
                            intent.putExtra("userId", Integer.valueOf(userId));
                            getContext().startActivity(intent);
                        }
                    } else {
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean c(td4 danmaku) {
                    return false;
                }

                @Override
                public boolean b(yc4 danmakus) {
                    return true;
                }
            });
            danmakuView.w(true);
            danmakuView.i(danmakuParser, danmakuContext);
        }

    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), getLayoutRes(), null);
        llDanmaku = view.findViewById(R.id.ll_danmaku);
        statusBarView = view.findViewById(R.id.view_status_bar_2);
        danmakuView = view.findViewById(R.id.sv_danmaku);
        if (statusBarView != null) {
            // Deferred until the view is laid out. The inner null check covers a release that
            // happens before the runnable runs.
            statusBarView.post(() -> {
                if (statusBarView != null) {
                    statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ResourceUtils.getStatusBarHeight()));
                }
            });
        }
        return view;
    }

    public int getTextSize() {
        return 18;
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    public int getDanmakuPadding() {
        return ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x17);
    }

    public int getLineCount() {
        return 3;
    }

    public int getLayoutRes() {
        return R.layout.holder_content_detail_danmaku;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrawableHolder holder) {
        // Visible events store the drawable by key. Invisible ones remove it and clear its
        // callback so it no longer holds a view.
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
     * After this, every field is null and setupDanmaku must run again before playback.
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

    public void pauseDanmaku() {
        if (danmakuView != null && danmakuView.q()) {
            danmakuView.pause();
        }
    }

    public void resumeDanmaku() {
        if (danmakuView != null && danmakuView.q() && danmakuView.o()) {
            danmakuView.resume();
        }
    }

    @Override
    public void loadDanmaku(String input) {
        // Blank or null input only hides the view. INVISIBLE keeps its layout space, and the
        // current danmaku is not released.
        if (!StringFormatter.isBlankOrNull(input)) {
            if (danmakuView != null) {
                danmakuView.setVisibility(View.VISIBLE);
                // The previous playback is released before a new context and parser are built.
                danmakuView.release();
                setupDanmaku(input);
            }
        } else {
            if (danmakuView != null) {
                danmakuView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void loadDanmakuWithUser(String danmakuStr, String userId) {
        // Set first so that sent-danmaku events for this target match in onEventMainThread.
        targetId = userId;
        setData(danmakuStr);
    }

    public void setTitleAndLoad(String danmaku, String userId, ContentTitleHolder titleHolder) {
        this.titleHolder = titleHolder;
        loadDanmakuWithUser(danmaku, userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DanmakuSentEvent danmakuEvent) {
        // Ignores danmaku sent for any other target.
        if (danmakuEvent.getTargetId().equals(targetId)) {
            if (titleHolder != null) {
                titleHolder.enableDanmaku();
            }
            kd4 danmaku = danmakuContext.A.f(1, danmakuContext);
            if (danmaku != null) {
                danmaku.c = DanmakuXmlParser.makeTaggedText(danmakuEvent.getText());
                // Shown one second after the current play time.
                danmaku.G(danmakuView.getCurrentTime() + 1000);
                // Scales the base size by the context factor minus 0.6; for example, a factor of
                // 1.6 gives 18 × 1.0 = 18.
                danmaku.l = danmakuTextSize * (danmakuContext.h().i() - 0.6f);
                danmaku.g = ResourceUtils.getColor(R.color.white);
                danmaku.j = ResourceUtils.getColor(R.color.black_33);
                danmaku.q = ResourceUtils.getResources().getDimension(R.dimen.x17);
                ContentDanmakuUserBean userBean = new ContentDanmakuUserBean();
                userBean.setUserId(danmakuEvent.getUserId());
                userBean.setAvatar(danmakuEvent.getAvatar());
                danmaku.f = userBean;
                danmakuView.a(danmaku);
            }
        }
    }
}
