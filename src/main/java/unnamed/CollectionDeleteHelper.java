/*
 * Shows a two-button confirm dialog through DialogHelper and, on confirm, sends an
 * UnCollectRequest for the item id. On success it closes the dialog and removes the given row from
 * the adapter's items; whatever the outcome, the confirm button is enabled again when the request
 * finishes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;

/**
 * Removes an item from the user's collection after a confirm dialog, then drops its row.
 */
public class CollectionDeleteHelper {

    /**
     * The index is fixed when the dialog opens; the row removed is whichever sits at that index
     * when the reply arrives.
     */
    public void showDeletePopup(Context context, View anchor, String itemId, BaseListAdapter adapter, int index) {
        DialogHelper.showTwoButtonDialog(context, "删除收藏", new DialogHelper.TwoButtonCallback() {
            @Override
            public void fillContent(FrameLayout content) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, content, false);
                ((TextView) view.findViewById(R.id.tv_hint)).setText("确定取消收藏吗？");
                content.addView(view);
            }

            @Override
            public void bindCancelButton(Button btn, FrameLayout content, AlertDialog dialog) {
                btn.setOnClickListener(v -> dialog.dismiss());
            }

            @Override
            public void bindConfirmButton(Button btn, FrameLayout content, AlertDialog dialog) {
                btn.setOnClickListener(v -> {
                    // Disabled until onFinish so repeated taps cannot send the request twice.
                    btn.setClickable(false);
                    // An anonymous UnCollectRequest whose parameters are replaced by news_id
                    // alone.
                    RequestManager.getInstance().execute(new RequestTask<>(new UnCollectRequest() {
                        @Override
                        public RequestParams getParams() {
                            RequestParams params = new RequestParams();
                            params.put("news_id", itemId);
                            return params;
                        }
                    }, new RequestResultCallback<Object>() {
                        @Override
                        public void onData(Object data) {
                            // The dialog is dismissed only on success; otherwise it stays open
                            // with the button enabled again.
                            dialog.dismiss();
                            // Out-of-range indexes, for example after the list shrank, skip the
                            // removal instead of throwing.
                            if (index >= 0 && index < adapter.getItems().size()) {
                                adapter.getItems().remove(index);
                                // Redraws every row rather than only the removed one.
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFinish() {
                            btn.setClickable(true);
                        }
                    }));
                });
            }
        });
    }
}
