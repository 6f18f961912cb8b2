/*
 * Puts a user button and a 查看商品 button in a LinearLayout aligned to the end. bindData labels the
 * user button by role and passes the bound bean to the listener on each tap. The listener is read
 * at tap time, so it can be set before or after binding.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;

/**
 * Buttons of a closed or refunded order: the other party's home page and the commodity.
 */
public class OrderCommodityView {

    public interface OnOperateListener {
        void onUserClick(MyCommodityOrderBean bean, View view);

        void onCommodityClick(MyCommodityOrderBean bean, View view);
    }

    public LinearLayout view;
    public Button userButton;
    public Button commodityButton;
    public OnOperateListener operateListener;

    public OrderCommodityView(Context context) {
        view = new LinearLayout(context);
        view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        userButton = new Button(context);
        commodityButton = new Button(context);
        // The commodity label never changes, so it is set once here; only the user button's text
        // depends on the order.
        commodityButton.setText("查看商品");
        view.addView(userButton);
        view.addView(commodityButton);
    }

    public View getView() {
        return view;
    }

    public void setOperateListener(OnOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void bindData(MyCommodityOrderBean bean) {
        // is_sell 0 labels it 商家主页 and any other value 买家主页, so the button always points at the
        // other party.
        userButton.setText(bean.getIs_sell() == 0 ? "商家主页" : "买家主页");
        userButton.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (operateListener != null) {
                operateListener.onUserClick(bean, v);
            }
        });
        commodityButton.setOnClickListener(v -> {
            if (operateListener != null) {
                operateListener.onCommodityClick(bean, v);
            }
        });
    }
}
