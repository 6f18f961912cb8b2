/*
 * Record list adapter that gets each following page through the draw-records task's loader and
 * keeps that task's page counter in step.
 */
package unnamed;

import android.app.Activity;

import com.zaltevex.corelibrary.adapter.gashapon.GashaponRecordsAdapter;
import com.zaltevex.corelibrary.bean.gashapon.UserRecordBean;

import java.util.List;

/**
 * Gashapon draw records; further pages come from the records task's loader.
 */
public class RecordsAdapter extends GashaponRecordsAdapter {

    public GashaponDialogHelper.DrawRecordsTask task;

    public RecordsAdapter(GashaponDialogHelper.DrawRecordsTask task, Activity activity, List<UserRecordBean> records) {
        super(activity, records);
        this.task = task;
    }

    @Override
    public List<UserRecordBean> loadNextPage() throws Exception {
        // The counter moves only after loadData returns, so a fetch that throws leaves pageNo
        // unchanged and the same page is asked for next time.
        List<UserRecordBean> records = task.loader.loadData(task.pageNo + 1, false).getD();
        task.pageNo++;
        return records;
    }
}
