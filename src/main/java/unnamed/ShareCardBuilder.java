/*
 * Builds a share card as a vertical view in code, fills it from an Intent, and draws it into a
 * bitmap for saving or sharing. The constructor makes the layout once, bindData fills the medal,
 * name line and time, and createBitmap draws whatever the views hold at that moment. bindData
 * should run before createBitmap. Glide loads the medal asynchronously, so a bitmap taken right
 * after bindData may not contain the medal yet.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;

/**
 * 等级勋章分享卡片：勋章、"昵称的专属等级名"和获得时间，可画成图片保存或分享。
 * Intent 带 "Lv"（int）和 "createTime"（String）。
 */
public class ShareCardBuilder {

    public final Activity activity;
    public final LinearLayout cardView;
    public final ImageView medalImage;
    public final TextView nameText;
    public final TextView timeText;

    public ShareCardBuilder(Activity activity) {
        this.activity = activity;
        cardView = new LinearLayout(activity);
        cardView.setOrientation(LinearLayout.VERTICAL);
        cardView.setGravity(Gravity.CENTER_HORIZONTAL);
        cardView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
        int padding = ResourceUtils.dp2px(16);
        cardView.setPadding(padding, padding, padding, padding);
        medalImage = new ImageView(activity);
        int medalSize = ResourceUtils.dp2px(120);
        // The medal is a fixed 120dp square. The name and time texts use the default wrap-content
        // params, so the card's width follows the widest child plus the 16dp padding.
        cardView.addView(medalImage, new LinearLayout.LayoutParams(medalSize, medalSize));
        nameText = new TextView(activity);
        nameText.setGravity(Gravity.CENTER);
        cardView.addView(nameText);
        timeText = new TextView(activity);
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextColor(ResourceUtils.getColor(R.color.gray_99));
        cardView.addView(timeText);
    }

    public View getView() {
        return cardView;
    }

    public void bindData(Intent intent) {
        // A missing Lv counts as 1. The medal index is lv - 1, so Lv 3 reads entry 2 of the common
        // medal list. Lv must therefore be at least 1 and no larger than that list's size, or get
        // throws.
        int lv = intent.getIntExtra("Lv", 1);
        Glide.with(activity).load(LevelUtils.getMedalUrls().getCommon().get(lv - 1)).into(medalImage);
        // The line is the nickname, then the exclusive string, then the level name, all joined
        // with no separators. Its text color comes from the same level.
        nameText.setText(UserSession.getNickName(activity) + ResourceUtils.getString(R.string.exclusive) + LevelUtils.getLevelName(lv));
        nameText.setTextColor(LevelUtils.getLevelTextColor(lv));
        timeText.setText(intent.getStringExtra("createTime"));
    }

    /**
     * Draws the card as it is shown; a card not laid out yet is measured at its own size first.
     */
    public Bitmap createBitmap() {
        // A width or height of 0 means the card has never been laid out, for example when it was
        // never attached to a window. UNSPECIFIED lets the card take its content size, and layout
        // at 0,0 makes getWidth and getHeight return that size. Without this step
        // Bitmap.createBitmap would get a zero size and throw.
        if (cardView.getWidth() == 0 || cardView.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            cardView.measure(spec, spec);
            cardView.layout(0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 400x300 card needs 480,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
        cardView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
