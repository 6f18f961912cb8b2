package unnamed;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.user.UserInfoAnswerFragment;
import com.zaltevex.corelibrary.fragment.user.UserInfoMomentCommentFragment;
import com.zaltevex.corelibrary.fragment.user.UserInfoMomentFragment;

/**
 * A single shared cache, created on the first getInstance() call.
 */
public class UserInfoFragmentCache {
    public static UserInfoFragmentCache instance;

    public SparseArrayCompat<BaseFragment> fragments;

    public static UserInfoFragmentCache getInstance() {
        if (null == instance) {
            instance = new UserInfoFragmentCache();
        }

        return instance;
    }

    public UserInfoFragmentCache() {
        fragments = new SparseArrayCompat<>();
    }

    public void clearFragments() {
        fragments.clear();
    }

    /**
     * 获取fragment
     */
    public BaseFragment getFragment(int fragmentType, int userId) {
        // Fragments are keyed by type only. A later call with a different userId gets the fragment
        // built for the first userId until clearFragments() is called.
        BaseFragment fragment = fragments.get(fragmentType);
        if (null != fragment) {
            return fragment;
        }

        // 创建新fragment
        Bundle args = new Bundle();
        args.putInt("userId", userId);

        // Types other than 0, 1 and 2 produce no fragment, so no arguments are set and null is
        // returned.
        switch (fragmentType) {
            case 0:
                fragment = new UserInfoAnswerFragment();
                break;
            case 1:
                fragment = new UserInfoMomentFragment();
                break;
            case 2:
                fragment = new UserInfoMomentCommentFragment();
                break;
        }

        if (null != fragment) {
            fragment.setArguments(args);
        }

        // 缓存fragment
        fragments.append(fragmentType, fragment);

        return fragment;
    }
}
