/*
 * Shows read-only rich content as a vertical stack of text, image and video blocks inside this
 * FrameLayout. The constructor reads styled attributes, adds one inner vertical LinearLayout with
 * fixed padding, and puts a hint TextView in it. addText, addImage and addVideo then insert blocks
 * into that container at a child index the caller gives, and getLastIndex returns the index that
 * appends. Style fields are read each time a block is built, so the setters only affect blocks
 * added after the call. Image taps go through one shared listener to the registered
 * OnImageClickListener, along with the tapped image's path.
 */
package com.zaltevex.corelibrary.ui.richtext;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.LogUtils;

public class RichTextView extends FrameLayout {

    /**
     * Default for imageBottom, applied as raw pixels of bottom padding; the constructor also
     * converts it from dp for the first text view's paddingTop argument.
     */
    public static final int DEFAULT_BOTTOM_MARGIN = 10;                                                        //默认图片下方留白

    public LayoutInflater inflater;                                                                          //布局加载
    public LinearLayout container;

    public LayoutTransition transition;                                                                      //布局变化动画

    /**
     * Collects each non-empty path passed to addImage in call order, whatever the insert location;
     * clearAll does not empty it.
     */
    public ArrayList<String> imagePaths;
    /**
     * Shared by text, image and video creation and incremented on each, so every block built by
     * this instance gets a distinct increasing integer tag starting at 1.
     */
    public int tagCounter = 1;

    public int horizontalPadding = 0;
    public int topPadding = 0;

    public int imageHeight = 0;
    public int imageBottom = DEFAULT_BOTTOM_MARGIN;
    public String textInitHint = "没有内容";
    /**
     * Pixel size, not sp: createTextView applies it with COMPLEX_UNIT_PX.
     */
    public int textSize = 16;
    public int textColor = Color.parseColor("#757575");
    public int textLineSpace = 8;

    public TextView initialTextView;
    public View.OnClickListener itemClickListener;

    public OnImageClickListener imageClickListener;
    /**
     * Regex used by addText to highlight matches; null or empty turns highlighting off.
     */
    public String keywords;

    /**
     * 自定义点击接口
     */
    public interface OnImageClickListener {
        void onImageClick(View v, String imagePath);
    }

    /**
     * The click handler reads the field through this at tap time, so a listener set after images
     * were added still receives their clicks.
     */
    public static OnImageClickListener getImageClickListener(RichTextView richTextView) {
        return richTextView.imageClickListener;
    }

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // imageHeight and imageBottom are read as plain integers and used as pixels, while size
        // and line space are dimensions resolved to pixels; the hint comes from getString, which
        // gives null when the attribute is absent, replacing the field's initial value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        imageHeight = ta.getInteger(R.styleable.RichTextView_rt_view_image_height, 0);
        imageBottom = ta.getInteger(R.styleable.RichTextView_rt_view_image_bottom, DEFAULT_BOTTOM_MARGIN);

        textSize = ta.getDimensionPixelSize(R.styleable.RichTextView_rt_view_text_size, 16);
        textLineSpace = ta.getDimensionPixelSize(R.styleable.RichTextView_rt_view_text_line_space, 8);
        textColor = ta.getColor(R.styleable.RichTextView_rt_view_text_color, Color.parseColor("#757575"));
        textInitHint = ta.getString(R.styleable.RichTextView_rt_view_text_init_hint);

        ta.recycle();


        //初始化容器
        imagePaths = new ArrayList<String>();
        inflater = LayoutInflater.from(context);

        // All blocks live in this container, not directly in the FrameLayout; its 50/15 pixel
        // padding is fixed and independent of horizontalPadding and topPadding.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setPadding(50, 15, 50, 15);

        addView(container, containerLp);

        // 图片点击回调
        itemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof DataImageView) {
                    DataImageView imageView = (DataImageView) v;
                    if (getImageClickListener(RichTextView.this) != null)
                        getImageClickListener(RichTextView.this).onImageClick(imageView, imageView.getAbsolutePath());
                }
            }
        };

        //初始化第一个文本
        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        // The hint view is the first child, so the container is never empty after construction and
        // index 0 inserts above it.
        initialTextView = createTextView(textInitHint, dpToPx(context, DEFAULT_BOTTOM_MARGIN));
        container.addView(initialTextView, firstEditParam);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 before truncating
     * gives 5.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Inflated without a parent, so the root's XML layout params are dropped and container.addView
     * uses LinearLayout defaults (full width, wrapped height). The close and loading views are
     * hidden, leaving only the image, which gets the shared click listener.
     */
    private RelativeLayout createImageItem() {
        //noinspection ConstantConditions
        RelativeLayout imageLayout = (RelativeLayout) inflater.inflate(R.layout.edit_imageview, null);
        imageLayout.setTag(tagCounter++);
        imageLayout.setPadding(0, 0, 0, imageBottom);
        View closeView = imageLayout.findViewById(R.id.image_close);
        View loadingView = imageLayout.findViewById(R.id.view_loading);
        loadingView.setVisibility(GONE);
        closeView.setVisibility(GONE);
        //noinspection ConstantConditions
        DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        imageView.setOnClickListener(itemClickListener);
        return imageLayout;
    }

    /**
     * The player, not the wrapper layout, receives the tag; Glide loads the thumbnail only when
     * img is non-empty.
     */
    public RelativeLayout createVideoItem(String url, String title, String img) {
        RelativeLayout videoLayout = (RelativeLayout) inflater.inflate(R.layout.rich_video, null);
        videoLayout.setPadding(0, 0, 0, imageBottom);
        JzvdStd jzVideo = (JzvdStd) videoLayout.findViewById(R.id.video_jzvd);
        View loadingView = videoLayout.findViewById(R.id.view_loading);
        loadingView.setVisibility(GONE);
        jzVideo.setTag(tagCounter++);
        jzVideo.setUp(url, title);
        ImageView thumbImg = jzVideo.thumbImageView;
        if (!TextUtils.isEmpty(img)) {
            Glide.with(getContext()).load(img).into(thumbImg);
        }
        return videoLayout;
    }

    /**
     * Only the hint varies per call; padding is horizontalPadding on both sides, zero on top and
     * imageBottom below, and size, spacing and color come from the current fields.
     */
    public TextView createTextView(String hint, int paddingTop) {

        TextView textView = (TextView) inflater.inflate(R.layout.rich_textview, null);
        textView.setTag(tagCounter++);
        textView.setPadding(horizontalPadding, 0, horizontalPadding, imageBottom);
        textView.setHint(hint);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setLineSpacing(textLineSpace, 1);
        textView.setTextColor(textColor);
        return textView;
    }
    /**
     * Installs a 300 ms LayoutTransition on the container so that child additions and removals
     * animate.
     */
    private void initLayoutTransition() {
        transition = new LayoutTransition();
        container.setLayoutTransition(transition);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                transition.isRunning();
            }
        });
        transition.setDuration(300);
    }

    /**
     *
     * 设置关键字
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Null or empty paths do nothing; otherwise the path is recorded before the block is built,
     * ImageLoader sizes the image using imageHeight, and the block goes in at location.
     */
    public void addImage(int location, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        this.imagePaths.add(imagePath);
        RelativeLayout imgLayout = createImageItem();
        if (imgLayout == null) {
            return;
        }

        DataImageView imageView = (DataImageView) imgLayout.findViewById(R.id.edit_imageView);
        imageView.setAbsolutePath(imagePath);
        //图片大小适配
        ImageLoader.getInstance().loadImage(imagePath, imageView, imageHeight);
        container.addView(imgLayout, location);
    }

    /**
     * Text goes into a new block with an empty hint, as highlighted spans when keywords is set.
     * Any exception, such as a null textStr while keywords is set or a location past the child
     * count, is logged and nothing is added.
     */
    public void addText(int location, CharSequence textStr) {
        try {
            TextView textView = createTextView("", 10);
            if (!TextUtils.isEmpty(keywords)) {
                textView.setText(highlightKeywords(textStr.toString(), keywords));
            } else {
                textView.setText(textStr);
            }
            container.addView(textView, location);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());

        }
    }

    /**
     * 关键字高亮显示
     *
     * @param context       要处理的字符串
     * @param keywordString 关键字
     * @return spannableString
     */
    public static SpannableStringBuilder highlightKeywords(String context, String keywordString) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context);
        try {
            // keywordString is compiled as a regular expression, so characters such as "." or "("
            // act as regex syntax; an invalid pattern is caught and logged and the text comes back
            // without spans.
            Pattern p = Pattern.compile(keywordString);
            Matcher m = p.matcher(context);
            // Each match gets its own red span: for "abcab" and "ab", spans cover 0–2 and 3–5.
            while (m.find()) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), m.start(), m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } catch (Exception e) {
            LogUtils.error(e.getMessage());

        }
        return spannableStringBuilder;
    }

    /**
     * The block gets full width and a fixed height from R.dimen.x200 before insertion, and its
     * close button is hidden; failures are logged and skip the insertion.
     */
    public void addVideo(int location, String videoPath, String videoTitle, String imagePath) {
        try {
            RelativeLayout videoLayout = createVideoItem(videoPath, videoTitle, imagePath);
            videoLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x200)));
            videoLayout.findViewById(R.id.image_close).setVisibility(GONE);
            container.addView(videoLayout, location);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());

        }
    }

    /**
     * Counts the initial hint view too; passing this as location appends at the end.
     */
    public int getLastIndex() {
        return container.getChildCount();
    }

    /**
     * 清除所有的View
     */
    public void clearAll() {
        // Removes every block, the hint view included; imagePaths and tagCounter keep their
        // values.
        container.removeAllViews();
    }

    /**
     * Two decode passes: the first reads only the bounds, then inSampleSize becomes outWidth /
     * width + 1 when the file is wider than width. For a 1000 px file and width 300 that is 3 + 1
     * = 4, giving about 250 px. A null or empty path returns null.
     */
    public Bitmap decodeSampledBitmap(String filePath, int width) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int rate = 1;
            if (options.outWidth > width)
                rate = (options.outWidth / width) + 1;
            options.inJustDecodeBounds = false;
            options.inSampleSize = rate;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returning false means this view consumes no touches itself; image taps are handled by their
     * own click listeners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.debug("RichTextView onTouchEvent");
        return false;
    }

    /**
     * Like the other style setters below, this affects only blocks created after the call.
     */
    public void setRtImageHeight(int height) {
        this.imageHeight = height;
    }

    public int getRtImageHeight() {
        return imageHeight;
    }

    public void setRtImageBottom(int bottom) {
        this.imageBottom = bottom;
    }

    public int getRtImageBottom() {
        return this.imageBottom;
    }

    public void setRtTextInitHint(String initHint) {
        this.textInitHint = initHint;
    }

    public String getRtTextInitHint() {
        return textInitHint;
    }

    public void setRtTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getRtTextSize() {
        return textSize;
    }

    public void setRtTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getRtTextColor() {
        return this.textColor;
    }

    public void setRtTextLineSpace(int lineSpace) {
        this.textLineSpace = lineSpace;
    }

    public int getRtTextLineSpace() {
        return this.textLineSpace;
    }

    public void setOnRtImageClickListener(OnImageClickListener onRtImageClickListener) {
        this.imageClickListener = onRtImageClickListener;
    }

}
