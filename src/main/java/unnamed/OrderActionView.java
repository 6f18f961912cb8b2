/*
 * Wraps two buttons in a LinearLayout aligned to the end. bindOrder sets their labels and
 * listeners from the bean, and setActionListener can come before or after binding, because the
 * listener is read when a button is tapped. Callers add the view to their own layout through
 * getView and call bindOrder again for each order.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;

/**
 * Buttons of an ongoing order (status 1 to pay, 2 to send, 3 to receive): contact the other
 * party, and pay (buyer, status 1) or confirm (seller at 2, buyer at 3).
 */
public class OrderActionView {

    public interface OnActionListener {
        void onPay(MyCommodityOrderBean bean, View clickView);

        void onConfirm(MyCommodityOrderBean bean, View clickView);

        void onContact(MyCommodityOrderBean bean, View clickView);
    }

    public LinearLayout view;
    public Button contactButton;
    public Button actionButton;
    public OnActionListener actionListener;

    public OrderActionView(Context context) {
        view = new LinearLayout(context);
        view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        contactButton = new Button(context);
        actionButton = new Button(context);
        view.addView(contactButton);
        view.addView(actionButton);
    }

    public View getView() {
        return view;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void bindOrder(MyCommodityOrderBean bean) {
        // is_sell 0 is treated as the buyer's view of the order; any other value counts as the
        // seller's.
        boolean buyer = bean.getIs_sell() == 0;
        contactButton.setText(buyer ? "联系商家" : "联系买家");
        contactButton.setOnClickListener(v -> {
            // Checked at tap time, so a tap with no listener set does nothing.
            if (actionListener != null) {
                actionListener.onContact(bean, v);
            }
        });
        int status = bean.getPurchase_status();
        // Made visible first because the same view may be rebound to another order after an
        // earlier bind hid the button.
        actionButton.setVisibility(View.VISIBLE);
        // For example, status 1 shows 立即付款 only to the buyer; status 2 shows 确认发货 to the seller;
        // status 3 shows 确认收货 to the buyer.
        if (status == 1 && buyer) {
            actionButton.setText("立即付款");
            actionButton.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onPay(bean, v);
                }
            });
        } else if ((status == 2 && !buyer) || (status == 3 && buyer)) {
            // The buyer flag separates the two confirm cases that reach this branch: the seller at
            // status 2 and the buyer at status 3.
            actionButton.setText(buyer ? "确认收货" : "确认发货");
            actionButton.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onConfirm(bean, v);
                }
            });
        } else {
            // Any other status or role, such as status 1 for a seller or 2 for a buyer, hides the
            // button entirely.
            actionButton.setVisibility(View.GONE);
        }
    }
}
