/*
 * Callback with a single method that receives the NewsDetailBean once news detail has loaded.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.news.NewsDetailBean;

public interface NewsDetailCallback {
    void onNewsDetailLoaded(NewsDetailBean newsDetail);
}
