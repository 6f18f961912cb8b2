/*
 * Persists records of type b as JSON strings in the SharedPreferences file "sp_ad_download_event",
 * keyed by the decimal string of each record's b() value, behind a single instance created on
 * first use. saveAll and deleteByIds hand their edits to ExecutorHelper and commit with apply, so
 * they return before the data is written. queryByKey and loadAll read synchronously on the
 * caller's thread, so a read right after a save may not see it yet.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.a.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadEventStore {
    public static class InstanceHolder {
        public static DownloadEventStore instance = new DownloadEventStore();

        public static DownloadEventStore getInstance() {
            return instance;
        }
    }

    public static DownloadEventStore obtain() {
        return InstanceHolder.getInstance();
    }

    /**
     * Builds keys in the format saveAll writes, so the result suits deleteByIds; it returns null,
     * not an empty list, for null or empty input and skips null elements.
     */
    public static List<String> toIdStrings(List<b> value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (b model : value) {
            if (model != null) {
                result.add(String.valueOf(model.b()));
            }
        }
        return result;
    }

    private SharedPreferences getPreferences() {
        return AdDownloadContext.getContext().getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE);
    }

    public b queryById(long downloadId) {
        return queryByKey(String.valueOf(downloadId));
    }

    public b queryByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        b model = null;
        try {
            // A missing key yields the empty default and so null; malformed JSON is caught and
            // also yields null.
            String value = getPreferences().getString(key, "");
            if (!TextUtils.isEmpty(value)) {
                model = b.b(new JSONObject(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public void save(b value) {
        List<b> model = new ArrayList<>();
        model.add(value);
        saveAll(model);
    }

    /**
     * synchronized covers only handing the work to the executor, not the writes. Null records and
     * those whose b() is 0 are skipped, so 0 never becomes a key.
     */
    public synchronized void saveAll(final Collection<b> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        ExecutorHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getPreferences().edit();
                for (b model : values) {
                    if (model == null) {
                        continue;
                    }
                    if (model.b() == 0) {
                        continue;
                    }
                    editor.putString(String.valueOf(model.b()), model.al().toString());
                }
                editor.apply();
            }
        }, true);
    }

    /**
     * Never returns null; an empty store gives an empty map.
     */
    @NonNull
    public ConcurrentHashMap<Long, b> loadAll() {
        ConcurrentHashMap<Long, b> result = new ConcurrentHashMap<>();
        Map<String, ?> records = getPreferences().getAll();
        if (records == null) {
            return result;
        }
        // Each entry is parsed on its own and failures are only printed, so a bad entry drops only
        // itself. Non-numeric keys throw and are skipped, and ids of 0 or below and null parse
        // results are left out.
        for (Map.Entry<String, ?> record : records.entrySet()) {
            if (record.getValue() == null) {
                continue;
            }
            try {
                long id = Long.valueOf(record.getKey());
                JSONObject model = new JSONObject(String.valueOf(record.getValue()));
                b download;
                download = b.b(model);
                if (id > 0 && download != null) {
                    result.put(id, download);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Removes the keys exactly as given, with no parsing; a null or empty list does nothing.
     */
    public void deleteByIds(final List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        ExecutorHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getPreferences().edit();
                for (String key : keys) {
                    editor.remove(key);
                }
                editor.apply();
            }
        }, true);
    }
}
