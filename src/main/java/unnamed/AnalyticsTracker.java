/*
 * Declares the analytics calls the app makes: events, user properties, screens, timings, purchases
 * and errors, plus session start and flush.
 */
package unnamed;

public interface AnalyticsTracker {
    void reportEvent(String category, String action, String l1, String l2);

    void setUserProperty(String property, String value);

    void logScreen(String screenName);

    void reportTiming(String timeName, String timeValue, String screenName);

    void flush();

    void startSession();

    void reportPurchase(String transId, String affiliation, String price, String productCategory,
            String revenue);

    void reportError(String appScreen, String exceptionString);
}
