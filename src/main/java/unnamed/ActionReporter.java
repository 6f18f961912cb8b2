/*
 * Sends user-action reports for content items as enqueued content requests. Both reportAction and
 * reportItemIds funnel into sendEvent, which drops the report when the id string fails the blank
 * check or no user is logged in.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.List;

public class ActionReporter {

    public static final String SHOW = "show";

    public static final String DETAIL_PAGE_SHOW = "detailPageShow";

    public static final String COLLECT = "collect";

    public static final String LIKE = "like";

    public static final String DISLIKE = "dislike";

    public static final String SHARE = "share";

    /**
     * Reports with an empty scene string.
     */
    public static void reportAction(String itemIds, String action, String channelId) {
        sendEvent(itemIds, "", action, channelId);
    }

    public static void sendEvent(final String itemIds, final String scene, final String action, final String channelId) {
        if (StringFormatter.isBlankOrNull(itemIds)) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // The anonymous request overrides getParams to add the four values onto the base request's
        // parameters instead of building a fresh set.
        RequestManager.getInstance().enqueue(new RequestTask<>(new ContentRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("item_ids", itemIds);
                params.put("action", action);
                params.put("scene", scene);
                params.put("channel_id", channelId);
                return params;
            }
        }, new RequestResultCallback()));
    }

    /**
     * Joins ids with commas and reports them as a show action with the "individuation" scene; for
     * example, ids 5, 8, 13 give "5,8,13". An empty list yields an empty string for sendEvent's
     * blank check.
     */
    public static void reportItemIds(List<ContentAllTypeListBean.DataBean> items, String channelId) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i != 0) stringBuilder.append(",");
            stringBuilder.append(items.get(i).getId());
        }
        sendEvent(stringBuilder.toString(),"individuation", SHOW, channelId);
    }

}
