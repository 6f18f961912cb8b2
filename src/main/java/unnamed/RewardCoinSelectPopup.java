/*
 * Fills a popup's root view with a three-column grid of reward amounts and preselects the current
 * amount. A picked amount goes to the listener, and then the popup is dismissed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.adapter.qa.QuestionRewardNumSelectListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reward coin choice for a question: fixed amounts plus a custom one (last cell). A chosen amount
 * goes to the listener and closes the popup.
 */
public class RewardCoinSelectPopup implements CommentSortPopup.PopupCallback {

    public interface RewardCoinSelectListener {
        void onCoinItemClick(String coin);
    }

    /**
     * Six cells make two rows of three, with the custom cell last.
     */
    public static final List<String> AMOUNTS = Arrays.asList("10", "20", "50", "100", "200", "自定义");

    public Context context;
    public String coin;
    public RewardCoinSelectListener listener;

    public RewardCoinSelectPopup(Context context, String coin, RewardCoinSelectListener listener) {
        this.context = context;
        // The value is trimmed so that " 50 " still matches its cell; null becomes empty.
        this.coin = coin == null ? "" : coin.trim();
        this.listener = listener;
    }

    @Override
    public void bindView(View view, int layoutResId, CommentSortPopup popup) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        QuestionRewardNumSelectListAdapter adapter = new QuestionRewardNumSelectListAdapter(context, new ArrayList<>(AMOUNTS));
        // indexOf gives -1 for an amount that is not in the list, such as 30, and that -1 becomes
        // the adapter's selectedPosition.
        adapter.selectedPosition = AMOUNTS.indexOf(coin);
        adapter.setOnRewardCoinNumChangeListener(rewardCoinNum -> {
            // A blank or null value is ignored, and the popup stays open.
            if (!StringFormatter.isBlankOrNull(rewardCoinNum)) {
                if (listener != null) {
                    listener.onCoinItemClick(rewardCoinNum);
                }
                // Dismisses even when no listener was given.
                popup.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        ((ViewGroup) view).addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
