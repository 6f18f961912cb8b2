/*
 * Static getters and setters over DataCache, one pair per key. When nothing is stored, ints
 * default to 0 and strings to an empty string. Several methods are second names for the same
 * write: resetCycle, setLastContentCount, setDayLastCount and setReadTimeData each just call the
 * matching setter. Nothing is cached here, so every call goes to DataCache.
 */
package unnamed;

/**
 * The reading-time counters, kept in DataCache under ContentReadTimer's keys. The last content's
 * count is the count of the current content; the last day count is the day count last rewarded.
 */
public class ReadTimeStorage {

    public static int getCycleCount() {
        return DataCache.getInt(ContentReadTimer.KEY_COUNT_CYCLE, 0);
    }

    public static void setCycleCount(int count) {
        DataCache.putInt(ContentReadTimer.KEY_COUNT_CYCLE, count);
    }

    /**
     * Performs the same write as setCycleCount, so the count passed in becomes the new cycle
     * value; resetCycle(0), for example, sets it back to 0.
     */
    public static void resetCycle(int count) {
        setCycleCount(count);
    }

    public static int getDayCount() {
        return DataCache.getInt(ContentReadTimer.KEY_COUNT_DAY, 0);
    }

    public static void setDayCount(int count) {
        DataCache.putInt(ContentReadTimer.KEY_COUNT_DAY, count);
    }

    public static String getLastContentId() {
        return DataCache.getString(ContentReadTimer.KEY_LAST_CONTENT_ID, "");
    }

    public static void setLastContentId(String contentId) {
        DataCache.putString(ContentReadTimer.KEY_LAST_CONTENT_ID, contentId);
    }

    /**
     * Tied to getLastContentId: the count stored here belongs to whichever content id is stored
     * there.
     */
    public static int getContentCount() {
        return DataCache.getInt(ContentReadTimer.KEY_COUNT_LAST_CONTENT, 0);
    }

    public static void setContentCount(int count) {
        DataCache.putInt(ContentReadTimer.KEY_COUNT_LAST_CONTENT, count);
    }

    public static void setLastContentCount(int count) {
        setContentCount(count);
    }

    /**
     * Reads KEY_COUNT_DAY_LAST, a separate key from the one getDayCount reads. It returns 0 when
     * no day has been stored.
     */
    public static int getLastRewardDay() {
        return DataCache.getInt(ContentReadTimer.KEY_COUNT_DAY_LAST, 0);
    }

    public static void setLastRewardDay(int dayCount) {
        DataCache.putInt(ContentReadTimer.KEY_COUNT_DAY_LAST, dayCount);
    }

    public static void setDayLastCount(int dayCount) {
        setLastRewardDay(dayCount);
    }

    /**
     * The day (yyyy-MM-dd) the counters belong to.
     */
    public static String getDate() {
        // Returns an empty string until a date has been stored.
        return DataCache.getString(ContentReadTimer.KEY_DATA, "");
    }

    public static void setDate(String date) {
        DataCache.putString(ContentReadTimer.KEY_DATA, date);
    }

    public static void setReadTimeData(String date) {
        setDate(date);
    }
}
