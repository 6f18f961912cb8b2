/*
 * Captures the arguments of one GashaponDialogHelper.loadAvatar call so that the call can be
 * handed to an executor or thread as a Runnable.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.zaltevex.corelibrary.bean.gashapon.GashaponWinnersBean;

import java.util.List;

/**
 * Loads one winner's avatar into the winners marquee, off the main thread.
 */
public class AvatarLoadTask implements Runnable {

    public final List<GashaponWinnersBean.CircleBean> circleList;
    public final int index;
    public final int avatarSize;
    public final SpannableStringBuilder ssb;
    public final int start;
    public final String congratulations;
    public final String icTag;
    public final TextView view;

    /**
     * The list, builder and view are kept by reference, so changes the caller makes to them before
     * run are what loadAvatar sees.
     */
    public AvatarLoadTask(List<GashaponWinnersBean.CircleBean> circleList, int index, int avatarSize, SpannableStringBuilder ssb, int start, String congratulations, String icTag, TextView view) {
        this.circleList = circleList;
        this.index = index;
        this.avatarSize = avatarSize;
        this.ssb = ssb;
        this.start = start;
        this.congratulations = congratulations;
        this.icTag = icTag;
        this.view = view;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this task; every stored value is passed through
        // unchanged.
        GashaponDialogHelper.loadAvatar(circleList, index, avatarSize, ssb, start, congratulations, icTag, view);
    }
}
