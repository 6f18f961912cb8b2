/*
 * Event reporting a content item's like state: the item, its list position and a type string. Data
 * and position have getters; type is read through its public field.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

public class LikeStateEvent {

    public ContentAllTypeListBean.DataBean data;
    public int position;
    public String type;

    public LikeStateEvent(ContentAllTypeListBean.DataBean data, int position, String type) {
        this.data = data;
        this.position = position;
        this.type = type;
    }

    public ContentAllTypeListBean.DataBean getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
