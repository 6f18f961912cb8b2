/*
 * Turns one order entry from a JSON object into a download item, reusing a stored record's
 * download model when one exists, and always attaches a fixed event config. Only orders whose
 * status equals STATUS_1 get a download model, so for other statuses downloadModel stays null.
 * getKey joins biz type and order id into one lookup key, and toRecord turns the item back into an
 * OrderRecord stamped with the current time.
 */
package unnamed;

import android.text.TextUtils;

import com.ss.android.download.api.model.DeepLink;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDownloadItem {
    public String bizType;
    public String orderId;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatus {
        /**
         * STATUS_1 is the only status that fromJson treats specially; it is the one that triggers
         * building the download model.
         */
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderResultCode {
        int CODE_MINUS_TWO = -2;
        int CODE_MINUS_ONE = -1;
        int CODE_ZERO = 0;
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
    }
    /**
     * Read with optInt, so a missing or non-numeric order_status leaves 0, which matches no
     * declared status.
     */
    public int orderStatus;
    /**
     * Filled from the next_time key of the order JSON and copied unchanged into the record by
     * toRecord.
     */
    public long nextRequestInterval;

    public AdDownloadModel downloadModel;
    public AdDownloadEventConfig eventConfig;

    /**
     * 是否需要下载
     */
    public boolean enableDownload = false;

    /**
     * 传入Json解析Item
     */
    public static OrderDownloadItem fromJson(String bizType, JSONObject jsonObject){
        // A null JSON object gives null rather than an item, so callers must check before use.
        if (jsonObject == null) {
            return null;
        }
        OrderDownloadItem item = new OrderDownloadItem();
        // Stays false unless a stored record says otherwise; it is declared outside the try so the
        // event config below can still be built after a parse failure.
        boolean isEnableV3 = false;
        try {
            item.bizType = bizType;
            item.orderId = jsonObject.optString("order_id");
            item.orderStatus = jsonObject.optInt("order_status");
            item.nextRequestInterval = com.ss.android.download.api.f.b.a(jsonObject, "next_time");
            //init downloadModel
            if (item.orderStatus == OrderStatus.STATUS_1) {
                String appName = jsonObject.optString("app_name");

                StringBuilder showToast = new StringBuilder();
                showToast.append("您预约的游戏");
                if (!TextUtils.isEmpty(appName)) {
                    showToast.append("");
                    showToast.append(appName);
                    showToast.append("");
                }
                showToast.append("");

                // Any positive need_wifi enables the download, while setNeedWifi below needs
                // exactly 1; for example need_wifi = 2 gives enableDownload true but needWifi
                // false.
                item.enableDownload = jsonObject.optInt("need_wifi", 0) > 0;
                // Reusing the stored model keeps settings from an earlier parse; only the new
                // extra object is merged into the model's existing extra, and the remaining fields
                // are overwritten below.
                OrderRecord record = OrderRecordStore.findRecord(item.bizType, item.orderId);
                if (record != null && record.downloadModel != null) {
                    item.downloadModel = record.downloadModel;
                    item.downloadModel.setExtra(SchemeUtils.mergeJson(jsonObject.optJSONObject("extra"), item.downloadModel.getExtra()));
                } else {
                    // No stored record, or one without a model, starts from an empty model.
                    item.downloadModel = new AdDownloadModel.Builder()
                            .build();
                }
                isEnableV3 = record != null ? record.enableV3Event : false;
                item.downloadModel.setId(com.ss.android.download.api.f.b.a(jsonObject, ""));
                item.downloadModel.setIsAd("".equals(bizType));
                item.downloadModel.setLogExtra(jsonObject.optString("log_extra"));
                item.downloadModel.setDownloadUrl(jsonObject.optString("download_url"));
                // Backup URLs are set only for a non-empty array, so a reused model keeps its
                // earlier backup list when the new JSON has none.
                JSONArray backUpArray = jsonObject.optJSONArray("backup_urls");
                if (backUpArray != null && backUpArray.length() > 0) {
                    List<String> backUpUrls = new ArrayList<>();
                    for (int i = 0; i < backUpArray.length(); i++) {
                        backUpUrls.add(backUpArray.optString(i));
                    }
                    item.downloadModel.setBackupUrls(backUpUrls);
                }
                item.downloadModel.setPackageName(jsonObject.optString("package_name"));
                item.downloadModel.setAppName(appName);
                item.downloadModel.setAppIcon(jsonObject.optString("app_icon"));
                item.downloadModel.setExpectFileLength(com.ss.android.download.api.f.b.a(jsonObject, "file_length"));
                item.downloadModel.setMd5(jsonObject.optString(""));
                item.downloadModel.setNeedWifi(jsonObject.optInt("need_wifi", 0) == 1);
                item.downloadModel.setDeepLink(new DeepLink(jsonObject.optString("open_url"), null, null));
                item.downloadModel.setStartToast(showToast.toString());
                item.downloadModel.setSdkMonitorScene(jsonObject.optString("sdk_monitor_scene"));
            }
        } catch (Exception e) {
            // Any exception is only printed; the partly filled item is still returned with
            // whatever fields were set before the failure.
            e.printStackTrace();
        }

        // Built for every non-null input, including orders that are not STATUS_1, with click
        // events turned off and V3 events taken from the stored record.
        item.eventConfig = new AdDownloadEventConfig.Builder()
                .setClickButtonTag("order_download")
                .setClickItemTag("order_download")
                .setIsEnableV3Event(isEnableV3)
                .setIsEnableClickEvent(false)
                .build();

        return item;
    }

    public String getKey() {
        // Plain concatenation with no separator, so biz type "ab" with order "c" and biz type "a"
        // with order "bc" give the same key; a null field appears as "null".
        return bizType + orderId;
    }

    public OrderRecord toRecord() {
        // Copies only biz type, order id and interval; the download model and V3 flag are not
        // carried over, and createTime is the moment of the call.
        OrderRecord record = new OrderRecord();
        record.bizType = bizType;
        record.orderId = orderId;
        record.nextRequestInterval = nextRequestInterval;
        record.createTime = System.currentTimeMillis();
        return record;
    }

    @Override
    public String toString() {
        return "OrderDownloadItem{" +
                "bizType='" + bizType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderStatus=" + orderStatus +
                ", nextRequestInterval=" + nextRequestInterval +
                ", downloadModel=" + downloadModel +
                ", eventConfig=" + eventConfig +
                ", enableDownload=" + enableDownload +
                '}';
    }
}
