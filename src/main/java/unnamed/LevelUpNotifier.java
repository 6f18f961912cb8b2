/*
 * Opens LevelUpgradeActivity with the given level-up records as an extra, or does nothing for a
 * null or empty list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zaltevex.corelibrary.activities.my.level.LevelUpgradeActivity;
import com.zaltevex.corelibrary.bean.my.level.LevelUpRecordsBean;

import java.io.Serializable;
import java.util.List;

public class LevelUpNotifier {

    /**
     * Shows the level-up dialog for unread level-up records; nothing for none.
     */
    public static void show(List<LevelUpRecordsBean.RecordsBean> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        Context context = ResourceUtils.getContext();
        Intent intent = new Intent(context, LevelUpgradeActivity.class);
        // The list must be Serializable, as ArrayList is, or this cast throws.
        intent.putExtra("levelUpgradeRecords", (Serializable) records);
        // NEW_TASK lets the start succeed from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
