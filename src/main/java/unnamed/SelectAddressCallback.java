/*
 * Runs on a successful set-default reply for the address at the given position.
 */
package unnamed;

import com.zaltevex.corelibrary.adapter.my.PersonInfoMyAddressAdapter;

/**
 * After another address is made the default: moves the default mark to it and redraws the list.
 */
public class SelectAddressCallback extends RequestResultCallback<Object> {
    public final PersonInfoMyAddressAdapter adapter;
    public final int position;

    public SelectAddressCallback(PersonInfoMyAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onData(Object data) {
        // Every item is rewritten, so exactly one ends with defaultX 1; position 2 of 4 gives 0,
        // 0, 1, 0.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItem(i).defaultX = i == position ? 1 : 0;
        }
        // selectedPosition is updated together with the flags before one full redraw.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
