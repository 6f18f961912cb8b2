/*
 * createView makes the WebView and must run before bindData and the lifecycle methods, since each
 * of them uses the webView field it sets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zaltevex.corelibrary.bean.content.ContentDetailBean;

/**
 * Body of an article detail page: the article's HTML (news.attach) in a WebView that follows the
 * page's lifecycle.
 */
public class ArticleView extends ContentHolder<ContentDetailBean> {

    public WebView webView;

    public ArticleView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setVerticalScrollBarEnabled(false);
        return webView;
    }

    @Override
    public void bindData(ContentDetailBean data) {
        // If any level of the bean is missing, the WebView keeps whatever it showed before.
        if (data == null || data.getNews() == null || data.getNews().getAttach() == null) {
            return;
        }
        // With a null base URL the HTML loads as data, so relative links inside it have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, data.getNews().getAttach(), "text/html", "utf-8", null);
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
