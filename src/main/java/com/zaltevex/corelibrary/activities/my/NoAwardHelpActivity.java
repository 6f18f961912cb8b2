/*
 * A help page with a list of reasons and a hint line. Tapping row 0 opens MyAwardActivity with
 * myDrawAward set and closes this page, and row 1 opens the customer-service dialog; other rows do
 * nothing. The hint's tail is restyled as a link coloured color_3ab1ff without underline.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.NoAwardReasonsAdapter;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.CustomerServiceDialog;
import unnamed.LinkClickableSpan;
import unnamed.ResourceUtils;

public class NoAwardHelpActivity extends LoadingBaseActivity {
    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_award_no_award_hint);
    }

    @Override
    public View createContentView() throws Exception {
        View mView = View.inflate(this, R.layout.activity_no_award_help, null);
        RecyclerView noAwardReasonList = (RecyclerView) mView
                .findViewById(R.id.no_award_reason_list);
        TextView otherReasonHint = (TextView) mView
                .findViewById(R.id.other_reason_hint);
        // The list's own size does not depend on its adapter contents, which lets RecyclerView
        // skip re-measuring when items change.
        noAwardReasonList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noAwardReasonList.setLayoutManager(linearLayoutManager);
        NoAwardReasonsAdapter noAwardReasonsAdapter = new NoAwardReasonsAdapter() {
            @Override
            public void onItemClick(int position, View view) {
                switch (position) {
                    case 0:
                        Intent intent=new Intent(NoAwardHelpActivity.this,MyAwardActivity.class);
                        intent.putExtra("myDrawAward",true);
                        startActivity(intent);
                        // Finishing after starting the award screen means back navigation does not
                        // return to this help page.
                        finish();
                        break;
                    case 1:
                        CustomerServiceDialog.showQqDialog(NoAwardHelpActivity.this);
                        break;
                }
            }
        };
        noAwardReasonList.setAdapter(noAwardReasonsAdapter);
        // style the hint text from index 9 to the end as a link
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
                otherReasonHint.getText());
        // Click behaviour comes from LinkClickableSpan; this override only sets the colour and
        // removes the underline. The hint must be at least 9 characters long, or setSpan throws.
        spanBuilder.setSpan(new LinkClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
                ds.setUnderlineText(false);
            }
        }, 9, otherReasonHint.getText().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        otherReasonHint.setText(spanBuilder);
        // LinkMovementMethod is what lets the text view pass taps to the clickable span inside it.
        otherReasonHint.setMovementMethod(LinkMovementMethod.getInstance());
        return mView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Nothing is loaded, so the page always reports SUCCESS and shows its content at once.
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }
}
