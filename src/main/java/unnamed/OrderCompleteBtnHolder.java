/*
 * Builds a right-aligned row of three buttons for a finished order and, on each bind, relabels
 * them and wires them to that order. createView must run before bindData, because bindData writes
 * to the buttons that createView creates. The click listener can be set at any time, since every
 * click reads the field when it happens. Each bind replaces the old click handlers, so a reused
 * row reports only the order it was last bound to.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;

/**
 * Buttons of a completed order: the other party's home page, the commodity, and the evaluation
 * while the order can still be evaluated.
 */
public class OrderCompleteBtnHolder extends ContentHolder<MyCommodityOrderBean> {

    public interface OnBtnClickListener {
        void onUserClick(MyCommodityOrderBean data, View view);

        void onCommodityClick(MyCommodityOrderBean data, View view);

        void onEvaluateClick(MyCommodityOrderBean data, View view);
    }

    public Button userButton;
    public Button commodityButton;
    public Button evaluateButton;
    /**
     * May stay null; clicks are then ignored.
     */
    public OnBtnClickListener onBtnClickListener;

    public OrderCompleteBtnHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        userButton = new Button(getContext());
        commodityButton = new Button(getContext());
        commodityButton.setText("查看商品");
        evaluateButton = new Button(getContext());
        evaluateButton.setText("评价");
        layout.addView(userButton);
        layout.addView(commodityButton);
        layout.addView(evaluateButton);
        return layout;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void bindData(MyCommodityOrderBean data) {
        // An is_sell of 0 shows "商家主页"; any other value shows "买家主页".
        userButton.setText(data.getIs_sell() == 0 ? "商家主页" : "买家主页");
        userButton.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onUserClick(data, v);
            }
        });
        commodityButton.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onCommodityClick(data, v);
            }
        });
        // Shown only when is_can_evaluate is exactly 1; any other value hides it and also frees
        // its space (GONE).
        evaluateButton.setVisibility(data.getIs_can_evaluate() == 1 ? View.VISIBLE : View.GONE);
        evaluateButton.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onEvaluateClick(data, v);
            }
        });
    }
}
