/*
 * Implements the gashapon panel's DrawCallback for one knob view. onDraw animates that view on
 * GashaponDetailActivity with the chosen count, and onRecharged sets the activity's gotoLogin to
 * ACTION_ONE.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.zaltevex.corelibrary.activities.gashapon.GashaponDetailActivity;

/**
 * Answers the gashapon draw panel: a chosen draw turns the tapped knob, and a recharge makes the
 * page wait for the balance broadcast.
 */
public class DrawAction implements GashaponDialogHelper.DrawCallback {

    public GashaponDetailActivity activity;
    public View view;

    public DrawAction(GashaponDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRecharged() {
        // Only the flag is set here; what follows depends on how the activity reads gotoLogin.
        activity.gotoLogin = GashaponDetailActivity.ACTION_ONE;
    }

    @Override
    public void onDismiss(Boolean hasDrawCanceled) {
        // The page keeps its state; a started draw reports through onDraw.
    }

    @Override
    public void onDraw(int times) {
        // view must be an ImageView, or this cast throws ClassCastException.
        activity.startAnim((ImageView) view, times);
    }
}
