/*
 * Sends the request taken from the context's config once, when run is called. run returns at once
 * if cancel came first; otherwise it adds any stored cookies and hands the request over with a
 * DegradedRequestCallback, which writes status codes back into lastStatusCode. cancel sets the
 * flag and also cancels cancelable once that has been assigned.
 */
package unnamed;

import android.text.TextUtils;

import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.util.StringUtils;

public class DegradedRequestTask implements Task {

    public RequestContext context;
    public Request request;
    /**
     * volatile so that a cancel made on another thread is seen by run.
     */
    public volatile boolean cancelled = false;
    /**
     * Stays null until assigned. While it is null, cancel relies only on the flag, which has no
     * effect once run has passed its check.
     */
    public volatile Cancelable cancelable = null;
    public int lastStatusCode = 0;
    public int retryCount = 0;

    public DegradedRequestTask(RequestContext context) {
        this.context = context;
        request = context.config.getAwcnRequest();
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public void run() {
        // A task cancelled before it runs sends nothing.
        if (cancelled) {
            return;
        }

        // Stored cookies are appended after any Cookie header already on the request, joined by ";
        // ".
        if (context.config.isCookieEnabled()) {
            // Cookies are looked up in the WebView cookie store by the config's URL string, and
            // only when the config enables them.
            String cookie = CookieHelper.getCookie(context.config.getUrlString());

            if (!TextUtils.isEmpty(cookie)) {
                Request.Builder builder = request.newBuilder();
                String orign = request.getHeaders().get("Cookie");
                if (!TextUtils.isEmpty(orign)) {
                    // Example: an existing "a=1" and a stored "b=2" give the header "a=1; b=2".
                    cookie = StringUtils.concatString(orign, "; ", cookie);
                }
                builder.addHeader("Cookie", cookie);
                // Replaces the field so that the request sent below carries the cookies.
                request = builder.build();
            }
        }

        request.a.degraded = 2;
        request.a.sendBeforeTime = System.currentTimeMillis() - request.a.reqStart;

        anet.channel.session.b.a(request,  new DegradedRequestCallback(this));

    }
}
