/*
 * Renders a fixed award-delivery explanation as two clickable, partly coloured texts plus a banner
 * image and a contact button. setupData fills ten text segments. createContentView joins segments
 * 1–5 and 6–10 into two SpannableStringBuilders and places colour and click spans at offsets
 * summed from segment lengths, so it needs setupData to have run first. The banner bitmap is
 * decoded into a field so onDestroy can recycle it.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.ui.CopyAndClickTextView;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.CustomerServiceDialog;
import unnamed.LinkMovementHelper;
import unnamed.ResourceUtils;

public class AwardDistributionIllustrationActivity extends LoadingBaseActivity {

    /**
     * Segments are concatenated in order, and their lengths are the only span boundaries. Each
     * span starts at the summed length of the segments before it, so editing a segment's text
     * moves the spans along with it.
     */
    public String textSegment1;
    public String textSegment2;
    public String textSegment3;
    public String textSegment4;
    public String textSegment5;
    public String textSegment6;
    public String textSegment7;
    public String textSegment8;
    public String textSegment9;
    public String textSegment10;
    public Context context = this;
    /**
     * Held in a field only so onDestroy can free it.
     */
    public Bitmap bannerBitmap;

    @Override
    public View createContentView() throws Exception {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_award_distribution_illustration, null);
        CopyAndClickTextView illustrationContent1 = contentView.findViewById(R.id.tv_illustration_content_1);
        ImageView ivQqRechargeBanner = contentView.findViewById(R.id.iv_qq_recharge_banner);
        CopyAndClickTextView illustrationContent2 = contentView.findViewById(R.id.tv_illustration_content_2);
        Button btnContactService = contentView.findViewById(R.id.btn_contact_service);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(textSegment1).append(textSegment2).append(textSegment3).append(textSegment4).append(textSegment5);

        //设置颜色
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)),
                textSegment1.length(),
                textSegment1.length() + textSegment2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours segment 4 the same way the span above colours segment 2. With segments of 10, 5,
        // 8 and 6 characters, segment 2 spans 10–15 and this span covers 23–29.
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff5b5b)),
                textSegment1.length() + textSegment2.length() + textSegment3.length(),
                textSegment1.length() + textSegment2.length() + textSegment3.length() + textSegment4.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置点击事件
        builder.setSpan(new ContactServiceSpan(), textSegment1.length() + textSegment2.length() + textSegment3.length() + textSegment4.length() +
                textSegment5.length(), textSegment1.length() + textSegment2.length() + textSegment3.length() + textSegment4.length() +
                textSegment5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        illustrationContent1.setMovementMethod(LinkMovementHelper.getInstance());
        illustrationContent1.setTextIsSelectable(true);
        illustrationContent1.setText(builder);

        // A fresh builder for the second text, so offsets restart at 0 with segment 6.
        builder = new SpannableStringBuilder();
        builder.append(textSegment6).append(textSegment7).append(textSegment8).append(textSegment9).append(textSegment10);
        //设置点击事件
        // The pay link covers segment 6 up to its first line break: the recharge step.
        builder.setSpan(new QQPaySpan(), 0, textSegment6.indexOf('\n'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Segment 7 becomes the article link: it starts right after segment 6 and ends after its
        // own length.
        builder.setSpan(new ArticleLinkSpan(), textSegment6.length(), textSegment6.length() + textSegment7.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Segment 9 opens the customer-service dialog; its start skips segments 6, 7 and 8.
        builder.setSpan(new ContactServiceSpan(), textSegment6.length() + textSegment7.length() + textSegment8.length(),
                textSegment6.length() + textSegment7.length() + textSegment8.length() + textSegment9.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        illustrationContent2.setMovementMethod(LinkMovementHelper.getInstance());
        illustrationContent2.setTextIsSelectable(true);
        illustrationContent2.setText(builder);

        // 加载位图
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha instead of 4 for ARGB_8888, halving the
        // banner's memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bannerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qq_recharge_banner, options);
        ivQqRechargeBanner.setImageBitmap(bannerBitmap);
        // The button and ContactServiceSpan open the same dialog through showByConfig.
        btnContactService.setOnClickListener(v -> CustomerServiceDialog.showByConfig(this.context));
        return contentView;
    }

    @Override
    public void setupData() {
        // Segment 6 must keep at least one line break, because the pay span ends at the first one;
        // without one, indexOf returns -1 and setSpan rejects the range.
        textSegment1 = "1.    所有奖品（包括皮肤、点券等）是以点券方式由系统自动派发的。您收到点券后，";
        textSegment2 = "进入游戏中选择支付方式为“QQ钱包支付“或“微信支付”购买点券/皮肤哦，";
        textSegment3 = "这样就不影响您的贵族等级啦。祝您游戏愉快哦~\n\n2.    请准确填写收货地址里的手机号码和QQ号，";
        textSegment4 = "若手机号码或QQ号填写有误，可能会导致收不到奖品。\n";
        textSegment5 = "\n3.    金币奖品需用户自行点击“领取金币”按钮领取；\n\n4.    所有奖品都将在1个工作日内送达，请耐心等待；\n\n5.    若1个工作日内未收到奖品，请检查收货地址里" +
                "的手机号码和QQ号是否填写正确。若填写错误，请自行在收货地址修改您的手机号码或QQ号。\n\n6.    使用零钱充值王者荣耀点券的方法：";
        textSegment6 = "打开王者荣耀充值点劵页面，选择“QQ钱包支付”或“微信支付”方式支付\n\n7.    其他问题请查看";
        textSegment7 = "常见问题";
        textSegment8 = "页面；\n\n8.    如果以上说明未能解决您的问题，请";
        textSegment9 = "联系客服";
        textSegment10 = "，客服在线时间为周一至周五09:00-18:00。周末客服同学要打排位赛，所以不在线。\n";
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Everything shown is built locally, so no request is made and the state is always
        // SUCCESS.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.award_distribution_illustration);
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before createContentView decoded the banner;
        // after recycle the bitmap's pixels can no longer be drawn.
        if (bannerBitmap != null) {
            bannerBitmap.recycle();
        }
    }

    /**
     * Opens its fixed pay page with an ACTION_VIEW intent, letting the system pick the app that
     * handles the link.
     */
    public class QQPaySpan extends ClickableSpan {
        public final String url = "https://pay.qq.com/ipay/mobile-game/index.shtml?game=wzry";

        @Override
        public void onClick(@NonNull View widget) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Not calling super replaces ClickableSpan's default link styling; all three spans in
            // this class draw in color_3ab1ff with an underline.
            ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            // 下划线
            ds.setUnderlineText(true);
        }
    }

    public class ContactServiceSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            CustomerServiceDialog.showByConfig(AwardDistributionIllustrationActivity.this.context);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            // 下划线
            ds.setUnderlineText(true);
        }
    }

    public class ArticleLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Opens ContentArticleDetailActivity with the fixed value "491643" followed by three
            // empty strings.
            BaseContentDetailLongScrollActivity.startDetailActivity(
                    AwardDistributionIllustrationActivity.this.context,
                    ContentArticleDetailActivity.class,
                    "491643",
                    "",
                    "",
                    "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            // 下划线
            ds.setUnderlineText(true);
        }
    }
}
