/*
 * Creates a FrameLayout with a generated id as the page container and places the cached list
 * fragment into it. The fragment comes from UserInfoFragmentCache by type and numeric user id, so
 * the same fragment object is reused whenever a page is rebuilt. The context must be a
 * FragmentActivity and the user id must parse as an int, or the constructor throws.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zaltevex.corelibrary.fragment.BaseFragment;

/**
 * A page of a user's profile: holds the list fragment UserInfoFragmentCache gives for the page's
 * type (1 moments for the first page, 0 answers, 2 moment comments) and user.
 */
public class ProfileTabFirst extends ContentHolder<Object> {

    public ProfileTabFirst(Context context, String userId) {
        // The two-argument form picks type 1.
        this(context, userId, 1);
    }

    public ProfileTabFirst(Context context, String userId, int fragmentType) {
        super(context);
        BaseFragment fragment = UserInfoFragmentCache.getInstance().getFragment(fragmentType, Integer.parseInt(userId));
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // A fragment id of 0 means it has never been placed in a container, so replace puts it
        // into this one.
        if (fragment.getId() != 0) {
            // A page the pager built again: the kept fragment takes this container under its id and builds its view anew.
            view.setId(fragment.getId());
            transaction.detach(fragment).attach(fragment).commitAllowingStateLoss();
        } else {
            transaction.replace(view.getId(), fragment).commitAllowingStateLoss();
        }
        // As BaseFragmentActivity does for its fragment: the page loads once the commit has run.
        new Handler().postDelayed(fragment::reloadPager, 500);
    }

    @Override
    public View createView() {
        FrameLayout container = new FrameLayout(getContext());
        container.setId(View.generateViewId());
        return container;
    }
}
