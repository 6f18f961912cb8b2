/*
 * Follow toggle for the author of an answer, built from the answer's bean and the view holder that
 * shows it.
 */
package unnamed;

import com.zaltevex.corelibrary.adapter.qa.AnswerDetailAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;

/**
 * Follows the answer's author, or unfollows when already followed.
 */
public class FollowTask extends FollowRequest {
    public final AnswerDetailAdapter.AnswerDetailViewHolder holder;
    public final AnswerBean answerBean;

    public FollowTask(AnswerDetailAdapter.AnswerDetailViewHolder holder, AnswerBean answerBean) {
        this.holder = holder;
        this.answerBean = answerBean;
    }

    @Override
    public String getInterfaceKey() {
        // The key is picked from the bean's is_followed flag each time it is asked for, one key
        // per state.
        return answerBean.isIs_followed() ? "djMvYWNjb3VudC91bmZvbGxvdw==" : "djMvYWNjb3VudC9mb2xsb3c=";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        // The author's uid goes out as following_uid on top of the base params.
        params.put("following_uid", String.valueOf(answerBean.getUid()));
        return params;
    }
}
