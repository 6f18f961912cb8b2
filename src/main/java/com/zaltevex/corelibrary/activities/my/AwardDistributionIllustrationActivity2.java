/*
 * Shows a single explanation text built from the award_distribution string resource, after the
 * customer-service WeChat id has been fetched. getLoadingState loads a CustomerServiceNumBean and
 * createContentView reads it, so createContentView must run after a successful load. The text is
 * parsed from HTML, and then the link words are searched for in the rendered text and given click
 * spans. The first and last contact wording open the customer-service dialog, and the FAQ wording
 * opens an article.
 */
package com.zaltevex.corelibrary.activities.my;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.bean.my.CustomerServiceNumBean;
import com.zaltevex.corelibrary.ui.CopyAndClickTextView;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.CustomerServiceDialog;
import unnamed.CustomerServiceNumRequest;
import unnamed.LinkMovementHelper;
import unnamed.ResourceUtils;

public class AwardDistributionIllustrationActivity2 extends LoadingBaseActivity {

    /**
     * Literal text inside the award_distribution string that is replaced by the fetched WeChat id.
     */
    public String placeholder = "sample_wechat_id";
    /**
     * Searched for in the rendered text; both its first and its last occurrence become contact
     * links.
     */
    public String firstLinkText = "联系客服";
    public String secondLinkText = "常见问题";
    public CustomerServiceNumBean customerServiceNum;
    /**
     * One span instance is created with the activity and reused; it opens the same article as
     * AwardDistributionIllustrationActivity.
     */
    public ClickableSpan articleSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            BaseContentDetailLongScrollActivity.startDetailActivity(
                    AwardDistributionIllustrationActivity2.this,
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
    };

    @Override
    public void setupData() {

    }

    @Override
    public View createContentView() throws Exception {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_award_distribution_illustration2, null);
        CopyAndClickTextView illustrationContent1 = contentView.findViewById(R.id.tv_illustration_content_1);
        // The replacement is done on the raw HTML before parsing, so the WeChat value is parsed as
        // HTML too. String.replace throws NullPointerException if getWechat returns null.
        Spanned spanned = Html.fromHtml(getResources().getString(R.string.award_distribution).replace(placeholder, customerServiceNum.getWechat()));
        int firstStart = spanned.toString().indexOf(firstLinkText);
        int firstEnd = firstStart + firstLinkText.length();
        // If the contact text appears once, the first and last occurrence give the same range and
        // both spans cover it. If it is absent, the index is -1 and setSpan rejects the range.
        // Example: occurrences at 40 and 120 give spans 40–44 and 120–124.
        int lastStart = spanned.toString().lastIndexOf(firstLinkText);
        int lastEnd = lastStart + firstLinkText.length();
        int secondStart = spanned.toString().indexOf(secondLinkText);
        int secondEnd = secondStart + secondLinkText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Appending the Spanned keeps the spans that fromHtml created, and the new spans can use
        // the searched offsets because the builder starts empty.
        builder.append(spanned);
        //设置点击事件
        builder.setSpan(new ContactSpan(), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//SPAN_EXCLUSIVE_EXCLUSIVE代表非包含
        builder.setSpan(new ContactSpan(), lastStart, lastEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(articleSpan, secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        illustrationContent1.setMovementMethod(LinkMovementHelper.getInstance());
        illustrationContent1.setTextIsSelectable(true);
        illustrationContent1.setText(builder);
        return contentView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        try {
            CustomerServiceNumRequest loader = new CustomerServiceNumRequest();
            // Passes page argument 0; resolveState judges the fetched bean, and any exception
            // gives ERROR after the stack trace is printed.
            customerServiceNum = loader.loadData(0, false).getD();
            return resolveState(customerServiceNum);
        } catch (Exception e) {
            e.printStackTrace();
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public String getTitleText() {
        return "发奖说明";
    }

    @Override
    public void onInitTitleBar() {

    }

    public class ContactSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            CustomerServiceDialog.showByConfig(AwardDistributionIllustrationActivity2.this);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            // 下划线
            ds.setUnderlineText(true);
        }
    }
}
