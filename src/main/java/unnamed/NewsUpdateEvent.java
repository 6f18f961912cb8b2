/*
 * Event carrying a ContentDetailBean.NewsBean in a public field; getNews returns it, and this type
 * differs from the imported top-level NewsBean.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.news.NewsBean;

public class NewsUpdateEvent {

    public ContentDetailBean.NewsBean news;

    public ContentDetailBean.NewsBean getNews() {
        return news;
    }
}
