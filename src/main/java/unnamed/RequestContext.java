/*
 * Wraps one Config, which pairs a network-library Request with a flag saying whether cookies are
 * used. The getters read those fields directly.
 */
package unnamed;

import anet.channel.request.Request;

/**
 * What a DegradedRequestTask sends: the network request and whether stored cookies go with it.
 */
public class RequestContext {

    public static class Config {
        public final Request request;
        public final boolean cookieEnabled;

        public Config(Request request, boolean cookieEnabled) {
            this.request = request;
            this.cookieEnabled = cookieEnabled;
        }

        /**
         * Returns the same Request object that was passed in.
         */
        public Request getAwcnRequest() {
            return request;
        }

        public boolean isCookieEnabled() {
            return cookieEnabled;
        }

        /**
         * Delegates to the request, so a null request throws here.
         */
        public String getUrlString() {
            return request.getUrlString();
        }
    }

    public final Config config;

    public RequestContext(Config config) {
        this.config = config;
    }
}
