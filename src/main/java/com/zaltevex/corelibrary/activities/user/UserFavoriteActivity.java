/*
 * Hosts one UserFavoriteUserFragment, titled with the favorite string. The caller's "userId"
 * intent extra is copied into the fragment's arguments.
 */
package com.zaltevex.corelibrary.activities.user;

import android.os.Bundle;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseFragmentActivity;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.user.UserFavoriteUserFragment;

import unnamed.ResourceUtils;

public class UserFavoriteActivity extends BaseFragmentActivity {

	@Override
	public BaseFragment createFragment() {
		Bundle args = new Bundle();
		// A missing extra is forwarded as 0.
		args.putInt("userId", getIntent().getIntExtra("userId", 0));
		UserFavoriteUserFragment userFavoriteUserFragment = new UserFavoriteUserFragment();
		userFavoriteUserFragment.setArguments(args);
		return userFavoriteUserFragment;
	}

	@Override
	public String getPageTitle() {
		return ResourceUtils.getString(R.string.favorite);
	}
}
