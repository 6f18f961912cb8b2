/*
 * Looks up the views of a QuestionDetailActivity by resource id, assigns them to its fields, and
 * nulls them again on unbind. The one-argument constructor uses the activity's window decor view
 * as the search root and hands off to the two-argument constructor, which does the lookups. unbind
 * can succeed only once per binding.
 */
package com.zaltevex.corelibrary.activities.qa;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, then becomes null, which is how a second unbind is
     * detected.
     */
    public QuestionDetailActivity target;

    @UiThread
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
        // Searches from the decor view, so the activity's content must already be set when this
        // runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing and names the field in the message. The AsType
        // variants also cast the view to the field's class.
        target.bgHomeStatusBar = Utils.findRequiredView(source, R.id.bg_home_status_bar, "field 'bgHomeStatusBar'");
        target.pageBack = Utils.findRequiredViewAsType(source, R.id.page_back, "field 'pageBack'", LinearLayout.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
        target.pageExtensionLl = Utils.findRequiredViewAsType(source, R.id.page_extension_ll, "field 'pageExtensionLl'", LinearLayout.class);
        // The list is bound from the swipe_target id, not from an id named after the list.
        target.rvQuestionDetailList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvQuestionDetailList'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.btnInvitationAnswer = Utils.findRequiredViewAsType(source, R.id.btn_invitation_answer, "field 'btnInvitationAnswer'", Button.class);
        target.btnMeAnswer = Utils.findRequiredViewAsType(source, R.id.btn_me_answer, "field 'btnMeAnswer'", Button.class);
        target.btnAttentionProblem = Utils.findRequiredViewAsType(source, R.id.btn_attention_problem, "field 'btnAttentionProblem'", Button.class);
        target.problemBottom = Utils.findRequiredViewAsType(source, R.id.problem_bottom, "field 'problemBottom'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionDetailActivity target = this.target;
        // Clearing target before the fields means a repeated call fails at this check instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgHomeStatusBar = null;
        target.pageBack = null;
        target.pageTitle = null;
        target.pageExtensionLl = null;
        target.rvQuestionDetailList = null;
        target.swipeToLoadLayout = null;
        target.btnInvitationAnswer = null;
        target.btnMeAnswer = null;
        target.btnAttentionProblem = null;
        target.problemBottom = null;
    }
}
