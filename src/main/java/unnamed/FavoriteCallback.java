/*
 * Handles the result of a follow request for an answer. On data it flips the answer's followed
 * flag, refreshes the holder's favorite view and broadcasts the new state; on finish it makes the
 * given view clickable again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zaltevex.corelibrary.adapter.qa.AnswerDetailAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.user.UserFavoriteBean;

public class FavoriteCallback extends RequestResultCallback<UserFavoriteBean> {

    public final AnswerDetailAdapter.AnswerDetailViewHolder holder;
    public final AnswerBean answer;
    public final Context context;
    public final View view;

    public FavoriteCallback(AnswerDetailAdapter.AnswerDetailViewHolder holder, AnswerBean answer, Context context, View view) {
        this.holder = holder;
        this.answer = answer;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onFinish() {
        view.setClickable(true);
    }

    @Override
    public void onData(UserFavoriteBean data) {
        answer.setIs_followed(!answer.isIs_followed());
        AnswerDetailAdapter.AnswerDetailViewHolder.updateFavorite(holder, answer.isIs_followed());
        // Sends 1 when the answer is now followed and 0 when it is not; for example, an answer
        // that was unfollowed becomes followed and sends 1.
        UserFavoriteBroadcaster.sendFollowBroadcast(context, data, answer.getUid(), answer.isIs_followed() ? 1 : 0);
    }
}
