/*
 * Request callback that hands control back to a MomentSquareFragment. A result with data calls
 * fetchOrShowTags, and onFinish re-enables fabQuestionAdd whenever the fragment still holds that
 * button.
 */
package unnamed;

import com.zaltevex.corelibrary.fragment.moment.MomentSquareFragment;

/**
 * When the user may publish, goes on to the tag step of a new post; the button works again either
 * way.
 */
public class PublishCallback extends RequestResultCallback<Object> {
    public final MomentSquareFragment fragment;

    public PublishCallback(MomentSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(Object data) {
        fragment.fetchOrShowTags();
    }

    @Override
    public void onFinish() {
        // If the fragment has no button at this point, the re-enable is skipped.
        if (fragment.fabQuestionAdd != null) {
            fragment.fabQuestionAdd.setClickable(true);
        }
    }
}
