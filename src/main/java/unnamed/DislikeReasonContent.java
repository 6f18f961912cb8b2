/*
 * Extends DislikeReasonBinder for questions. The binder gets the listener's onNotInterested as its
 * submit action, and this class adds a close button that reports onCancel.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zaltevex.corelibrary.R;

import java.util.List;

/**
 * The dislike-reason page of a question: submitting reports "not interested", closing reports a
 * cancel.
 */
public class DislikeReasonContent extends DislikeReasonBinder {
    public final DislikeReasonListener reasonListener;

    public DislikeReasonContent(Context context, List<String> reasons, String itemIds, int channelId, DislikeReasonListener reasonListener) {
        // The method reference is evaluated here, before the field is assigned, so a null listener
        // throws NullPointerException at construction.
        super(context, reasons, itemIds, channelId, reasonListener::onNotInterested);
        this.reasonListener = reasonListener;
    }

    @Override
    public void bindView(View convertView, int position, CommentSortPopup popup) {
        // The parent binding runs first, and this only adds the close action. The bound layout
        // must contain close_select_dislike_reason, or the lookup yields null.
        super.bindView(convertView, position, popup);
        convertView.findViewById(R.id.close_select_dislike_reason).setOnClickListener(v -> reasonListener.onCancel());
    }

    public interface DislikeReasonListener {
        void onNotInterested();

        void onCancel();
    }
}
