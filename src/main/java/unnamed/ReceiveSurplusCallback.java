/*
 * Holds the view holder, award record, tapped view and position given when the claim is sent. Only
 * onData is overridden, so on failure neither the record nor the button changes.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMyDrawAwardAdapter;
import com.zaltevex.corelibrary.bean.my.MyAwardBean;

/**
 * After the surplus diamonds are claimed: the record becomes received (state 2) and the tapped
 * button shows the received style.
 */
public class ReceiveSurplusCallback extends RequestResultCallback<Object> {
    public final PersonInfoMyDrawAwardAdapter.AwardViewHolder holder;
    public final MyAwardBean data;
    public final View button;
    public final int position;

    public ReceiveSurplusCallback(PersonInfoMyDrawAwardAdapter.AwardViewHolder holder, MyAwardBean data, View button, int position) {
        this.holder = holder;
        this.data = data;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onData(Object result) {
        // The bean is changed in place, so anything reading this MyAwardBean later sees state 2.
        data.setIs_receive_surplus(2);
        // The tapped view must be a Button; otherwise the cast throws ClassCastException.
        Button diamondButton = (Button) button;
        // Made unclickable, so the claim cannot be sent again from this button.
        diamondButton.setClickable(false);
        diamondButton.setBackgroundResource(R.drawable.gray_problem_button);
        diamondButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        diamondButton.setText(R.string.my_draw_award_has_received_coin);
    }
}
