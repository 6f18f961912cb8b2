/*
 * Wraps a LotteryGrid whose callbacks route back to this class. The grid takes its draw
 * description and adapter from the abstract methods, and a win goes to onDrawResult, then by
 * default to onDrawSuccess. draw sends the request from createDrawRequest through RequestManager,
 * and when data with info arrives the grid spins to it; the grid never builds a pay request of its
 * own. A subclass must override createDrawRequest or createProtocol, or draw throws.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zaltevex.corelibrary.adapter.draw.DrawAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;
import com.zaltevex.corelibrary.bean.draw.DrawDescBean;
import com.zaltevex.corelibrary.bean.draw.LotteryItem;

import java.util.List;

/**
 * A draw page's lottery board: lays out the items, sends a draw and runs the selection to the won
 * award. Subclasses give the request for a number of draws (createDrawRequest or createProtocol)
 * and take the result (onDrawResult or onDrawSuccess).
 */
public abstract class DrawHelper {
    public final FragmentActivity activity;
    public final LotteryGrid grid;

    public DrawHelper(FragmentActivity activity) {
        this.activity = activity;
        grid = new LotteryGrid(activity) {
            @Override
            public void onWin(DrawBean.InfoBean bean) {
                // Going through onDrawResult lets a subclass override either that method or the
                // simpler onDrawSuccess.
                onDrawResult(bean);
            }

            @Override
            public DrawDescBean getDrawDesc() {
                return DrawHelper.this.getDrawDesc();
            }

            @Override
            public BaseRequest<RequestResult<DrawBean>> createPayRequest(int payTimes) {
                // DrawHelper sends its draws itself, see draw.
                throw new UnsupportedOperationException();
            }

            @Override
            public DrawAdapter createAdapter(Context context, List<LotteryItem> grids) {
                return DrawHelper.this.createAdapter(context, grids);
            }
        };
    }

    public abstract DrawDescBean getDrawDesc();

    public abstract DrawAdapter createAdapter(Context context, List<LotteryItem> lotteryItems);

    /**
     * By default this defers to createProtocol, whose base version throws.
     */
    public JsonRequest<RequestResult<DrawBean>> createDrawRequest(int times) {
        return createProtocol(times);
    }

    public JsonRequest<RequestResult<DrawBean>> createProtocol(int times) {
        throw new UnsupportedOperationException("createDrawRequest or createProtocol must be overridden");
    }

    public void onDrawResult(DrawBean.InfoBean info) {
        onDrawSuccess(info);
    }

    public void onDrawSuccess(DrawBean.InfoBean info) {
    }

    /**
     * Draws times times; done runs when the request ends, whatever its result.
     */
    public void draw(int times, Runnable done) {
        // createDrawRequest is called right here, so a subclass that implements neither request
        // method throws before anything is sent. Example: draw(10, done) asks for a request for
        // ten draws.
        RequestManager.getInstance().execute(new RequestTask<>(createDrawRequest(times), new RequestResultCallback<DrawBean>() {
            @Override
            public void onData(DrawBean data) {
                // A reply without data or info leaves the grid still, though done still runs in
                // onFinish.
                if (data != null && data.getInfo() != null) {
                    grid.spinTo(data.getInfo());
                }
            }

            @Override
            public void onFinish() {
                // done may be null.
                if (done != null) {
                    done.run();
                }
            }
        }));
    }

    public void refresh() {
        grid.refresh();
    }

    public void setLotteryItems(List<LotteryItem> items) {
        grid.setItems(items);
    }

    public Context getHostContext() {
        return activity;
    }

    /**
     * getRootView and getView both return the grid's content view.
     */
    public View getRootView() {
        return grid.getContentView();
    }

    public View getView() {
        return grid.getContentView();
    }
}
