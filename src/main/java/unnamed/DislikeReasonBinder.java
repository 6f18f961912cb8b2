/*
 * Fills in the dislike-reason popup, lets the user toggle reasons, and posts the chosen ones to
 * the server. bindView lays out one tag view per reason in a flow layout, marks each one
 * unselected, and wires the tag, close and submit clicks. The toggles and the submit handler share
 * selectedReasons. The submitted request carries the item ids, the channel id and a bracketed,
 * quoted list of reasons, and the listener is told only when data comes back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.ui.AutoLineFeedViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the dislike-reason popup page. Each reason is shown as a tag that can be toggled, and the
 * chosen reasons are submitted. selectedReasons is a field, and it is cleared on each bind call
 * so it matches the freshly unselected tags.
 */
public class DislikeReasonBinder implements CommentSortPopup.PopupCallback {
    /**
     * Labels in display order; index i matches child i of the flow layout and is the value stored
     * in selectedReasons.
     */
    public List<String> reasons;
    public List<String> selectedReasons = new ArrayList<>();
    /**
     * Sent unchanged as item_ids; channelId is sent as its decimal string.
     */
    public String itemIds;
    public int channelId;
    public Context context;
    public DislikeSubmitListener listener;

    public DislikeReasonBinder(Context context,List<String> reasons,String itemIds,int channelId,DislikeSubmitListener listener){
        this.context = context;
        this.reasons = reasons;
        this.itemIds = itemIds;
        this.channelId = channelId;
        this.listener = listener;
    }
    @Override
    public void bindView(View convertView, int position, CommentSortPopup popup) {
        AutoLineFeedViewGroup flowLayout = convertView
                .findViewById(R.id.alf_dislike_reason_choose);

        Button btn_dislike = convertView.findViewById(R.id.btn_dislike);
        convertView.measure(0, 0);
        flowLayout.setPossibleWidth(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x306));
        int padding_left_right = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x10);
        int padding_top_down = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x5);
        int margin_left_right = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x11);
        flowLayout.setListWithColor(reasons, context,
                ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x12),
                R.drawable.dislike_reason_no_select, ResourceUtils.getColor(R.color.color_e8e8e8),
                padding_left_right, padding_top_down, padding_left_right,
                padding_top_down, 0, 0, margin_left_right, margin_left_right);
        selectedReasons.clear();
        // The click handler casts the item_select tag to boolean, so every child needs a tag
        // first; this assumes setListWithColor made one child per reason, in order.
        for (int i = 0; i < reasons.size(); i++) {
            flowLayout.getChildAt(i).setTag(R.id.item_select, false);
        }
        // The item_select tag decides the branch: a selected tag gets the unselected background
        // and its reason removed, otherwise the selected background and the reason added, which
        // keeps the tags and the list in step.
        flowLayout.setMarkClickListener((position1)-> {
                if ((boolean) flowLayout.getChildAt(position1).getTag(
                        R.id.item_select)) {
                    flowLayout
                            .getChildAt(position1)
                            .setBackgroundResource(
                                    R.drawable.dislike_reason_no_select);
                    selectedReasons.remove(reasons.get(position1));
                    flowLayout
                            .getChildAt(position1)
                            .setTag(R.id.item_select, false);
                } else {
                    flowLayout.getChildAt(position1).setBackgroundResource(
                            R.drawable.dislike_reson_select);
                    selectedReasons.add(reasons.get(position1));
                    flowLayout.getChildAt(position1).setTag(R.id.item_select,
                            true);
                }
        });
        ImageView imageView = convertView.findViewById(R.id.close_select_dislike_reason);
        imageView.setOnClickListener(v-> {
                // With a null popup the close icon does nothing.
                if(popup!=null){
                    popup.dismiss();
                }
        });
        Button submitButton = btn_dislike;
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If nothing is picked, no request is sent and a prompt toast is shown instead.
                if (selectedReasons.size() > 0) {
                    // The button stays unclickable until onFinish runs, so repeated taps cannot
                    // queue a second request while one is pending.
                    submitButton.setClickable(false);
                    RequestTask task = new RequestTask(new BaseApiRequest() {
                        @Override
                        public RequestParams getParams() {
                            RequestParams params = super.getParams();
                            params.put("item_ids", itemIds);
                            params.put("channel_id", String.valueOf(channelId));
                            StringBuilder builder = new StringBuilder();
                            builder.append("[");
                            // Quotes a copy so selectedReasons keeps bare labels: picks a and b
                            // become "a" and "b", the join gives "a","b", and dislike_reason is
                            // ["a","b"].
                            List singleLevelList = new ArrayList(selectedReasons);
                            for (int i=0;i<singleLevelList.size();i++){
                                singleLevelList.set(i,"\""+singleLevelList.get(i)+"\"");
                            }
                            // This local string hides the reasons field inside getParams.
                            String reasons = StringFormatter.join(",", singleLevelList);
                            params.put("dislike_reason","["+reasons+"]");
                            return params;
                        }
                    },new RequestResultCallback<Object>(){
                        @Override
                        public void onFinish() {
                            submitButton.setClickable(true);
                        }

                        @Override
                        public void onData(Object data) {
                            ToastUtils.show(context,
                                    "将减少类似内容出现");
                            if(listener!=null){
                                listener.onSubmitted();
                            }
                        }
                    });
                    RequestManager.getInstance().enqueue(task);
                } else {
                    ToastUtils.show(context, "请选择理由");
                }
            }
        });
    }


    /**
     * Called after a submission returns data.
     */
    public interface DislikeSubmitListener{
        void onSubmitted();
    }
}
