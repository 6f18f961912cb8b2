/*
 * Builds the login agreement line as one spannable text in which each title is a tappable link
 * that opens its own page. setupAgreementText assembles the pieces in order, and appendLink
 * attaches a span to only the piece it appends. The TextView then needs LinkMovementMethod so that
 * taps reach the spans.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.PersonInfoServiceActivity;
import com.zaltevex.corelibrary.activities.my.PrivacyPolicyActivity;

/**
 * 服务协议与隐私政策的文字链接
 */
public class AgreementUtils {

    /**
     * Gives the same fixed title whatever context is passed.
     */
    public static CharSequence buildServiceAgreementText(Context context) {
        return "《服务协议》";
    }

    /**
     * "登录即代表同意《服务协议》和《隐私政策》", each title opening its page.
     */
    public static void setupAgreementText(Context context, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder("登录即代表同意");
        appendLink(builder, context, buildServiceAgreementText(context), PersonInfoServiceActivity.class);
        builder.append("和");
        appendLink(builder, context, "《" + context.getString(R.string.privacy_policy) + "》", PrivacyPolicyActivity.class);
        textView.setText(builder);
        // Without this movement method, ClickableSpan.onClick is never called for taps on the
        // text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a pressed link from showing a background block.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public static void appendLink(SpannableStringBuilder builder, Context context, CharSequence text, Class<?> target) {
        // start is taken before the append so that the span covers exactly the new text. After
        // 登录即代表同意 (7 chars) and 《服务协议》 (6 chars), the span runs from 7 to 13.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, target));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link colour and the missing underline are applied every time the span is
                // drawn.
                ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
