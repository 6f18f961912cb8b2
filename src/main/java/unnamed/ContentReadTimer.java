/*
 * Counts seconds spent reading one piece of content and claims coin rewards from the server. The
 * static init seeds stored counters, and start restores the per-cycle, per-day and per-content
 * counts, clearing the day state when the date string has changed. A Timer then fires TickTask
 * once a second. Each tick asks the StateListener whether to count, bumps the three counters in
 * readTimeBean and runs checkRewards, which may enqueue reward requests whose callbacks adjust
 * pendingCoins and the counters. stop writes the counters back to storage and cancels the timer.
 */
package unnamed;

import android.content.Context;

import com.zaltevex.corelibrary.bean.content.ContentReadTimeBean;
import com.zaltevex.corelibrary.bean.content.ContentWelfareBean;
import com.zaltevex.corelibrary.http.content.ContentWelfareProtocol;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class ContentReadTimer {
    public static final String TAG = "ContentReadTimeTimer";
    public static final int ONE_SECOND_MS = 1000;
    public static final int COIN_CYCLE_SECONDS = 60; // 一个金币周期 1分钟
    public static final int MAX_CONTENT_SECONDS = 10 * 60; // 单文阅读超过了 10分钟 不再增加金币
    public static final int FIVE_MIN_SECONDS = 5 * 60; // 单问阅读超过 五分钟 增加时长
    public static final int HALF_HOUR_SECONDS = 30 * 60; // 半个小时奖励一次
    public static final int RETENTION_DAYS = 7;
    public static final String KEY_COUNT_CYCLE = "readTimeCountCycle";
    public static final String KEY_COUNT_DAY = "readTimeCountDay";
    public static final String KEY_LAST_CONTENT_ID = "readLastContentId";
    public static final String KEY_COUNT_LAST_CONTENT = "readTimeCountLastContent";
    public static final String KEY_COUNT_DAY_LAST = "readTimeCountDayLast";
    public static final String KEY_DATA = "readTimeData";
    public Timer timer;
    public boolean enabled = true;

    /**
     * Set only by init, and start returns early while it is false; being static, one init covers
     * every instance.
     */
    public static boolean initialized = false;
    /**
     * A gate for counting rather than a coin balance: each reward attempt subtracts coinReward and
     * each successful response adds it back, and TickTask counts only while it is at least 0.
     * Example: it goes from 0 to -10 when the 60-second cycle fires, and back to 0 in onData, so
     * counting pauses while the request is outstanding.
     */
    public int pendingCoins = 0;
    /**
     * Bookkeeping unit for pendingCoins only; the amount shown to the user comes from the
     * response's award value.
     */
    public final int coinReward = 10;
    public TickListener tickListener;
    public StateListener stateListener;
    public String contentId;
    /**
     * Sent as biz_type with the per-cycle reward: "more_30_sec" after start, "single_more_5_min"
     * from 300 content seconds, and "no_add_coin" from 600, which also suppresses that reward.
     */
    public String bizType = "more_30_sec";
    public ContentReadTimeBean readTimeBean = new ContentReadTimeBean();

    public interface StateListener {
        /**
         * 开始计时时触发
         */
        void onStart2(ContentReadTimeBean readTimeBean);

        /**
         * 每次定时器计时会触发
         */
        void onTickStart(ContentReadTimeBean readTimeBean);

        /**
         * Checked on every tick after onTickStart; returning false leaves all counters unchanged
         * for that second.
         */
        boolean canCount(ContentReadTimeBean readTimeBean);
    }

    public class TickTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own background thread, so both listeners are called off the main
            // thread.
            stateListener.onTickStart(readTimeBean);
            if (stateListener.canCount(readTimeBean) && pendingCoins >= 0) {
                readTimeBean.setReadTimeCountCycle(readTimeBean.getReadTimeCountCycle() + 1);
                readTimeBean.setReadTimeCountContent(readTimeBean.getReadTimeCountContent() + 1);
                readTimeBean.setReadTimeCountDay(readTimeBean.getReadTimeCountDay() + 1);
                checkRewards();
            }

            // Notified every second, even when counting was skipped.
            if (tickListener != null) {
                tickListener.onTick(readTimeBean);
            }

        }
    }

    public interface TickListener {
        void onTick(ContentReadTimeBean readTimeBean);
    }

    private void checkRewards() {
        // Reaching 600 content seconds subtracts coinReward with no request to restore it, so
        // pendingCoins drops below 0 and TickTask stops counting until the next start clears it.
        if (readTimeBean.getReadTimeCountContent() >= MAX_CONTENT_SECONDS) {
            bizType = "no_add_coin";
            pendingCoins -= coinReward;
        } else if (readTimeBean.getReadTimeCountContent() >= FIVE_MIN_SECONDS) {
            bizType = "single_more_5_min";
        }

        // 1. 每1分钟奖励一次
        if (readTimeBean.getReadTimeCountCycle() >= COIN_CYCLE_SECONDS && !bizType.equals("no_add_coin")) {
            // The cycle count is reset only in onData, so after a failed request or while logged
            // out it stays at 60 or more and pendingCoins stays negative until start clears it.
            pendingCoins -= coinReward;
            if (UserSession.isLoggedIn(ResourceUtils.getContext())) {
                RequestDispatcher.getInstance().enqueue(new RequestTask<>(new ContentWelfareProtocol() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams ps = super.getParams();
                        ps.put("news_id", contentId);
                        ps.put("biz_type", bizType);
                        return ps;
                    }
                }, new RequestResultCallback<ContentWelfareBean>() {
                    @Override
                    public void onData(ContentWelfareBean data) {
                        readTimeBean.setReadTimeCountCycle(0);

                        pendingCoins += coinReward;
                        UserSession.setCoin(ResourceUtils.getContext(), data.getCurrency().getCoin());
                        ToastUtils.show("阅读" + COIN_CYCLE_SECONDS + "秒获得" + data.getAward_coin() + "金币");
                    }
                }));
            } else {
                // This branch runs on the Timer thread, so the toast is posted to the main thread.
                ResourceUtils.runOnMain(() -> {
                    ToastUtils.show("登录后阅读才能获得金币~");
                });
            }
        }
        // 2. 当天阅读时长每满30分钟奖励一次
        if (readTimeBean.getReadTimeCountDay() % HALF_HOUR_SECONDS == 0
                && readTimeBean.getReadTimeCountDay() > ReadTimeStorage.getLastRewardDay()) {
            // Both rewards can fire on the same tick, taking pendingCoins to -20, and each success
            // adds 10 back. Example: a day count of 1800 with a last reward day of 0 qualifies;
            // after success the stored 1800 blocks a repeat until the count reaches 3600.
            pendingCoins -= coinReward;
            if (UserSession.isLoggedIn(ResourceUtils.getContext())) {
                RequestDispatcher.getInstance().enqueue(new RequestTask<>(new ContentWelfareProtocol() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams ps = super.getParams();
                        ps.put("news_id", contentId);
                        ps.put("biz_type", "more_30_min");
                        return ps;
                    }
                }, new RequestResultCallback<ContentWelfareBean>() {
                    @Override
                    public void onData(ContentWelfareBean data) {
                        ReadTimeStorage.setLastRewardDay(readTimeBean.getReadTimeCountDay());
                        pendingCoins += coinReward;
                        UserSession.setCoin(ResourceUtils.getContext(), data.getCurrency().getCoin());
                        ToastUtils.show("阅读" + HALF_HOUR_SECONDS / 60 + "分钟获得" + data.getAward_coin() + "金币");
                    }
                }));
            }
        }
    }

    /**
     * Writes defaults only for keys not yet stored, so repeated calls keep existing counts; it
     * must run before start.
     */
    public static void init(Context context) {
        String date = DataCache.getString(KEY_DATA);
        if (date == null) {
            DataCache.putString(KEY_DATA, new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));
            DataCache.putInt(KEY_COUNT_DAY, 0);
            DataCache.putInt(KEY_COUNT_CYCLE, 0);
            DataCache.putInt(KEY_COUNT_DAY_LAST, 0);
        }

        String lastId = DataCache.getString(KEY_LAST_CONTENT_ID);
        if (lastId == null) {
            DataCache.putString(KEY_LAST_CONTENT_ID, "");
            DataCache.putInt(KEY_COUNT_LAST_CONTENT, 0);
        }
        initialized = true;
    }

    private void startTimer() {
        // A cancelled Timer cannot be scheduled again, so stop nulls the field and a fresh Timer
        // is created here on the next start.
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick comes after one second, then one per second at a fixed delay, each
        // counting as one read second.
        timer.schedule(new TickTask(), ONE_SECOND_MS, ONE_SECOND_MS);

    }

    public void start(Context context, String newsId, TickListener tickListener, StateListener stateListener) {
        if (!initialized) {
            LogUtils.warn("Please init first.");
            return;
        }
        this.contentId = newsId;
        bizType = "more_30_sec";
        pendingCoins = 0;
        long currentTime = System.currentTimeMillis();
        String curr = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
        String date = ReadTimeStorage.getDate();
        // Dates are compared as yyyy-MM-dd strings in the default time zone, so any change,
        // forward or back, counts as a new day.
        if (!curr.equals(date)) {
            // 跨天了 天计数 & 跨度 重置为0
            readTimeBean.setReadTimeCountDay(0);
            ReadTimeStorage.setDayCount(0);
            ReadTimeStorage.setDate(curr);
            ReadTimeStorage.resetCycle(0);
            ReadTimeStorage.setLastRewardDay(0);
        } else { // 没跨天 跨天时长不清零
            readTimeBean.setReadTimeCountDay(ReadTimeStorage.getDayCount());
        }
        // The cycle count carries over between sessions and contents, so partial minutes add up
        // toward the next reward.
        readTimeBean.setReadTimeCountCycle(ReadTimeStorage.getCycleCount());

        // 新的内容ID 单文阅读时长归零
        String lastNewsId = ReadTimeStorage.getLastContentId();
        // Reopening the same content resumes its count, so the 5- and 10-minute thresholds apply
        // across sessions; a different id starts from 0 and becomes the stored last id.
        if (lastNewsId.equals(newsId)) {
            readTimeBean.setReadTimeCountContent(ReadTimeStorage.getContentCount());
        } else {
            readTimeBean.setReadTimeCountContent(0);
            ReadTimeStorage.setLastContentId(newsId);
        }
        readTimeBean.setReadTimeCountStop(0);
        this.stateListener = stateListener;
        // onStart2 sees the restored counters before the timer starts.
        stateListener.onStart2(readTimeBean);
        this.tickListener = tickListener;
        startTimer();
    }

    public void stop(Context context) {
        // Saving here is what lets the next start resume the cycle, day and content counts.
        ReadTimeStorage.setCycleCount(readTimeBean.getReadTimeCountCycle());
        ReadTimeStorage.setDayCount(readTimeBean.getReadTimeCountDay());
        ReadTimeStorage.setContentCount(readTimeBean.getReadTimeCountContent());
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    public ContentReadTimeBean getReadTimeBean() {
        return readTimeBean;
    }

}
