/*
 * View holder for a gift pack's info block: createView inflates the layout, finds the five views
 * and passes the icon to LuckyLibaoDialogs.applyCircleHierarchy, and bindData fills the views from
 * a LiBaoDetailBean, so createView must run before bindData or release. The views are public so
 * that a subclass such as GiftInfoHolder can rewrite them after binding.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;

/**
 * Info block of a coin gift pack: icon, name, exclusive text, coin price and time text.
 */
public class InfoHolder extends ContentHolder<LiBaoDetailBean> {

    public SimpleDraweeView icon;
    public TextView liBaoName;
    public TextView libaoExclusive;
    public TextView useCoin;
    public TextView beginTime;

    public InfoHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_libao_in_info, null);
        icon = view.findViewById(R.id.icon);
        liBaoName = view.findViewById(R.id.li_bao_name);
        libaoExclusive = view.findViewById(R.id.libao_exclusive);
        useCoin = view.findViewById(R.id.use_coin);
        beginTime = view.findViewById(R.id.begin_time);
        LuckyLibaoDialogs.applyCircleHierarchy(icon);
        return view;
    }

    @Override
    public void bindData(LiBaoDetailBean data) {
        icon.setImageURI(Uri.parse(data.getIcon()));
        liBaoName.setText(data.getName());
        libaoExclusive.setText(data.getDedicated());
        // The bare coin number, which a subclass may overwrite after calling super.
        useCoin.setText(String.valueOf(data.getCoin()));
        beginTime.setText(data.getTime());
    }

    public void release() {
        // Clearing the controller detaches the icon from its image request.
        icon.setController(null);
    }
}
