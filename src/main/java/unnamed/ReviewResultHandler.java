/*
 * Success callback for claiming the review reward on the coin-instruction screen.
 */
package unnamed;

import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;

/**
 * After the review reward is claimed: the task is marked done and the coin tasks redraw.
 */
public class ReviewResultHandler extends RequestResultCallback<Object> {
    public final PersonInfoCoinInstructionActivity activity;

    public ReviewResultHandler(PersonInfoCoinInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        // The flag is set before refresh is queued, so the redraw sees the task as done.
        activity.isEvaluated = 1;
        // Refresh runs on the UI thread, whichever thread delivers onData.
        activity.runOnUiThread(activity::refresh);
    }
}
