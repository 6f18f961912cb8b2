/*
 * Handles the reply to a posted moment comment by changing both the shared MomentBean and the
 * holder's input field.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.holder.moment.MomentHolder;

import java.util.ArrayList;

/**
 * After a comment is posted from a moment card: clears the input, adds the new comment to the
 * moment and tells the listener the moment changed.
 */
public class CommentResultCallback extends RequestResultCallback<MomentBean.CommentsBean> {
    public final MomentHolder holder;
    public final MomentBean moment;
    public final MomentHolder.MomentActionListener listener;

    public CommentResultCallback(MomentHolder holder, MomentBean moment, MomentHolder.MomentActionListener listener) {
        this.holder = holder;
        this.moment = moment;
        this.listener = listener;
    }

    @Override
    public void onData(MomentBean.CommentsBean data) {
        holder.edtMomentComment.setText("");
        // A moment loaded without comments gets an empty list first, so the add below never meets
        // null.
        if (moment.getComments() == null) {
            moment.setComments(new ArrayList<>());
        }
        moment.getComments().add(data);
        // The listener is optional; without one the moment still changes, but nothing is told
        // about it.
        if (listener != null) {
            listener.onMomentUpdated(moment);
        }
    }
}
