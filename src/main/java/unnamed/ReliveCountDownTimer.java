/*
 * A CountDownTimer that drives the label and clickability of one button. The constructor locks the
 * button, each tick relabels it, and onFinish unlocks it and only then installs the click handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Keeps the give-up button of the give-up-relive dialog locked while it counts down; afterwards
 * giving up closes the dialog and leaves the challenge.
 */
public class ReliveCountDownTimer extends CountDownTimer {
    public final Activity activity;
    public final Button giveUpButton;
    public final Dialog dialog;

    public ReliveCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, Button giveUpButton, Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.giveUpButton = giveUpButton;
        this.dialog = dialog;
        // The button is locked from construction, even before start is called.
        giveUpButton.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 999 rounds up, so 4001 ms left shows 5s and 1 ms left shows 1s, never 0s.
        giveUpButton.setText("放弃复活(" + (millisUntilFinished + 999) / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        giveUpButton.setText("放弃复活");
        giveUpButton.setClickable(true);
        giveUpButton.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
    }
}
