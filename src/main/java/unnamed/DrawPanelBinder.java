/*
 * Holds everything the gashapon draw panel needs until its AlertDialog exists, then hands it all,
 * with the dialog, to GashaponDialogHelper.bindSwitchButtons. It does no work of its own: the
 * buttons, texts and price values are passed on unchanged, in the same order the constructor takes
 * them.
 */
package unnamed;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.util.dialog.GashaponDialogUtil;

/**
 * Binds the 1/3/10 draw switches and the confirm actions of the gashapon draw panel once its
 * dialog exists.
 */
public class DrawPanelBinder implements OnDialogCreatedListener {

    public final Activity activity;
    public final GashaponDialogHelper.DrawCallback callback;
    public final boolean various;
    public final GashaponDialogUtil.Controller controller;
    /**
     * Boxed, so it may be null, and it is passed on without a check.
     */
    public final Double price;
    /**
     * A primitive, unlike price, so it always has a value.
     */
    public final double balance;
    public final String title;
    public final Button one;
    /**
     * An array, so code that shares it can replace the element and have the change seen through
     * this reference.
     */
    public final Double[] realPrice;
    public final Button three;
    public final Button ten;
    public final TextView cost;
    public final TextView balanceHint;

    public DrawPanelBinder(Activity activity, GashaponDialogHelper.DrawCallback callback, boolean various,
                           GashaponDialogUtil.Controller controller, Double price, double balance, String title,
                           Button one, Double[] realPrice, Button three, Button ten, TextView cost, TextView balanceHint) {
        this.activity = activity;
        this.callback = callback;
        this.various = various;
        this.controller = controller;
        this.price = price;
        this.balance = balance;
        this.title = title;
        this.one = one;
        this.realPrice = realPrice;
        this.three = three;
        this.ten = ten;
        this.cost = cost;
        this.balanceHint = balanceHint;
    }

    @Override
    public void onDialogCreated(AlertDialog dialog) {
        // This runs only once the dialog exists, because the binding takes the dialog as its last
        // argument.
        GashaponDialogHelper.bindSwitchButtons(activity, callback, various, controller, price, balance, title,
                one, realPrice, three, ten, cost, balanceHint, dialog);
    }
}
