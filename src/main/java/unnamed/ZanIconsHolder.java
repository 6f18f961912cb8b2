/*
 * Binds a MomentBean to one TextView built in createView. The view shows the like count and opens
 * MomentZanListActivity with the moment's id when tapped. With no likers the view is GONE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.activities.moment.MomentZanListActivity;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

/**
 * How many people liked a moment; a tap opens the list of likers. Hidden while nobody has.
 */
public class ZanIconsHolder extends ContentHolder<MomentBean> {

    public TextView zanText;

    public ZanIconsHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        zanText = new TextView(getContext());
        // 6 dp of vertical padding, converted to pixels, on the top and bottom edges only.
        int padding = ResourceUtils.dp2px(6);
        zanText.setPadding(0, padding, 0, padding);
        return zanText;
    }

    @Override
    public void bindData(MomentBean moment) {
        // A null liker list counts as zero.
        int count = moment.getZan_people() == null ? 0 : moment.getZan_people().size();
        if (count == 0) {
            // The early return leaves any earlier click listener in place, but the view is gone,
            // so it cannot be tapped.
            zanText.setVisibility(View.GONE);
            return;
        }
        // VISIBLE is set again because a reused holder may have been hidden by an earlier bind.
        zanText.setVisibility(View.VISIBLE);
        zanText.setText(count + "人觉得很赞");
        // Each bind replaces the listener, so a tap always opens the list for the moment bound
        // last.
        zanText.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MomentZanListActivity.class);
            intent.putExtra("momentId", moment.getMoment_id());
            getContext().startActivity(intent);
        });
    }
}
