/*
 * Fixes two draw settings of GashaponDrawProtocol. getNum is always 0, and getDrawType reads the
 * activity that is current at the moment of each call.
 */
package unnamed;

import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.http.gashapon.GashaponDrawProtocol;

/**
 * The free try-it draw of a gashapon machine: num is 0, and the draw type is the "gashapon_type"
 * extra of the machine page that is showing.
 */
public abstract class MachineIdProvider extends GashaponDrawProtocol {

    @Override
    public int getNum() {
        return 0;
    }

    @Override
    public String getDrawType() {
        // getStringExtra returns null when the page has no "gashapon_type" extra.
        return BaseActivity.getCurrentActivity().getIntent().getStringExtra("gashapon_type");
    }
}
