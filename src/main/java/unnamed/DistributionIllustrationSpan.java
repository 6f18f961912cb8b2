/*
 * A ClickableSpan whose tap opens AwardDistributionIllustrationActivity through the tapped view's
 * context, with the text drawn in color_3ab1ff and no underline.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.AwardDistributionIllustrationActivity;

/**
 * Link to the award distribution notes.
 */
public class DistributionIllustrationSpan extends ClickableSpan {

    @Override
    public void onClick(@NonNull View widget) {
        // The Intent names the activity class directly and carries no extras.
        widget.getContext().startActivity(new Intent(widget.getContext(), AwardDistributionIllustrationActivity.class));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
        // This overrides ClickableSpan's default underline, so only the colour marks the link.
        ds.setUnderlineText(false);
    }
}
