/*
 * Tapping this span starts PersonInfoAdviceActivity from the tapped widget's context. Taps reach
 * it only when the TextView has a movement method such as LinkMovementMethod.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

import com.zaltevex.corelibrary.activities.my.PersonInfoAdviceActivity;

/**
 * "Other reason" link of the no-award help: opens the feedback page.
 */
public class LinkClickableSpan extends ClickableSpan {

    @Override
    public void onClick(@NonNull View widget) {
        widget.getContext().startActivity(new Intent(widget.getContext(), PersonInfoAdviceActivity.class));
    }
}
