/*
 * Creates one gashapon page per tab position on first request and reuses it afterwards; the type
 * id at that position in the constructor's list decides the page class.
 */
package unnamed;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.bean.gashapon.GashaponTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.gashapon.GashaponFreeFragment;
import com.zaltevex.corelibrary.fragment.gashapon.GashaponPaidFragment;

import java.util.List;

/**
 * Gashapon pages by type: "0" 高级扭蛋, "1" 免费扭蛋.
 */
public class GashaponFragmentProvider {
    public List<GashaponTypeBean> types;
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public GashaponFragmentProvider(List<GashaponTypeBean> types) {
        this.types = types;
    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            // Only type id "1" gives the free page; any other id, null included, gives the paid
            // one.
            if ("1".equals(types.get(position).getType_id())) {
                fragment = new GashaponFreeFragment();
            } else {
                fragment = new GashaponPaidFragment();
            }
            fragments.put(position, fragment);
        }
        return fragment;
    }
}
