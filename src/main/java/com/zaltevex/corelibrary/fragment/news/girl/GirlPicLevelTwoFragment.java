/*
 * Level-two picture tab, asking the list request for LEVEL_TWO_TYPE pictures. On a 401 or 403
 * answer, the base fragment shows this page in place of the grid. The page has the level-two
 * no-permission image, the permission hint filled in with a level name, and a button that leads
 * onward.
 */
package com.zaltevex.corelibrary.fragment.news.girl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.MyLevelActivity;

import unnamed.ResourceUtils;
import unnamed.LevelUtils;
import unnamed.UserPrefs;

public class GirlPicLevelTwoFragment extends BaseGirlPicFragment {
    @Override
    public View createEmptyView() {
        // No parent is given, since the base fragment returns this view as its entire content.
        View emptyView = View.inflate(getContext(), R.layout.girl_pic_no_permission, null);
        ImageView noPermissionPic = emptyView.findViewById(R.id.no_permission_pic);
        noPermissionPic.setImageResource(R.drawable.girl_pic_level_2_no_permission_page);
        TextView noPermissionTips = emptyView.findViewById(R.id.no_permission_hint);
        // Formats the hint with entry 4 of LevelUtils.LEVEL_NAMES, where the level three tab uses
        // entry 10.
        String hint = String.format(ResourceUtils.getString(R.string.girl_pic_no_permission_hit), LevelUtils.LEVEL_NAMES[4]);
        noPermissionTips.setText(hint);
        // The button checks login at click time: without a login it opens LoginActivity, otherwise
        // MyLevelActivity, so one button serves both states.
        View goLevelNow = emptyView.findViewById(R.id.btn_go_level_now);
        goLevelNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPrefs.isLoggedIn(getContext())) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), MyLevelActivity.class);
                    startActivity(intent);
                }
            }
        });
        return emptyView;
    }

    @Override
    public int getLevelType() {
        return LEVEL_TWO_TYPE;
    }
}
