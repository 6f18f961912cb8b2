/*
 * Request whose only parameter is the news id from the owning activity's detail, read when
 * getParams is called rather than at construction.
 */
package unnamed;

import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiPacketListActivity2;

public class NewsParamsRequest extends ApiRequest {
    public final EmojiPacketListActivity2 owner;

    public NewsParamsRequest(EmojiPacketListActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("news_id", EmojiPacketListActivity2.getDetail(owner).getNews().getId());
        return params;
    }
}
