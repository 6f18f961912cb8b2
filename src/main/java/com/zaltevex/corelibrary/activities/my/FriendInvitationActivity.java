/*
 * Loads the user's invitation data on the loading pager, then builds a page from it: a banner,
 * three holder-backed sections fed from the same invitation bean and the step strings, and a
 * reward description. getLoadingState must run and succeed before createContentView, because the
 * view code reads invitationResult and steps set there. A broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, patches today's invitation count in the shared bean and
 * re-binds only the my-invitation section.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyInvitationBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.AppConstants;
import unnamed.FriendInvitationHolder;
import unnamed.InvitationProcessHolder;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.MyInvitationHolder;
import unnamed.MyInvitationRequest;
import unnamed.ResourceUtils;
import unnamed.ZoomDisablingImageListener;

public class FriendInvitationActivity extends LoadingBaseActivity{
    /**
     * Set by getLoadingState; createContentView unwraps its data with no null check, so it must
     * come from a load that did not throw.
     */
    public RequestResult<MyInvitationBean> invitationResult;
    public String[] steps;
    public MyInvitationBean invitation;
    public InvitationReceiver receiver=new InvitationReceiver();
    /**
     * Kept as a field, unlike the other holders, because the receiver re-binds it when the count
     * changes.
     */
    public MyInvitationHolder myInvitationView;

    @Override
    public LoadingPager.PageState getLoadingState() {
        LoadingPager.PageState state;
        //获取数据
        steps = ResourceUtils.getStringArray(R.array.friend_invitation_step);
        JsonRequest<RequestResult<MyInvitationBean>> request=new MyInvitationRequest();

        try {
            invitationResult = request.loadData(0, false);
            // resolveState maps the result to a page state; any exception from loading or
            // resolving becomes ERROR instead of crashing.
            state = resolveState(invitationResult);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            state=LoadingPager.PageState.ERROR;
        }

        return state;
    }

    @Override
    public View createContentView() throws Exception {

        invitation=invitationResult.getD();

        View contentView=View.inflate(this, R.layout.activity_friend_invitation,null);
        contentView.setBackgroundResource(R.color.normal_bg_dark);

        BigImageView logo=contentView.findViewById(R.id.pic_banner);
        FrameLayout layout0=contentView.findViewById(R.id.my_invitation_fl);
        FrameLayout layout1=contentView.findViewById(R.id.friend_invitation_fl);
        FrameLayout layout2=contentView.findViewById(R.id.invitation_process_fl);
        FrameLayout layout3=contentView.findViewById(R.id.invitation_reward_desc);

        logo.setImageLoaderCallback(new ZoomDisablingImageListener(logo));
        logo.showImage(Uri.parse(invitation.getBanner_url()));

        myInvitationView=new MyInvitationHolder(this);
        myInvitationView.setData(invitation);
        // Each container is cleared before its holder's root view is added, so it holds one child
        // even if the view is rebuilt.
        layout0.removeAllViews();
        layout0.addView(myInvitationView.getRootView());

        FriendInvitationHolder invitationView=new FriendInvitationHolder(this);
        invitationView.setData(invitation);
        layout1.removeAllViews();
        layout1.addView(invitationView.getRootView());

        layout2.removeAllViews();
        InvitationProcessHolder processView=new InvitationProcessHolder(this);
        processView.setData(steps);
        layout2.addView(processView.getRootView());


        layout3.removeAllViews();
        View rewardView=View.inflate(this, R.layout.invitation_rewards,null);
        TextView textView=rewardView.findViewById(R.id.textView2);
        textView.setText(ResourceUtils.formatString(R.string.inviting_reward_desc, invitation.getInvitation_reward_coin()));
        layout3.addView(rewardView);

        return contentView;
    }

    @Override
    public void onInitTitleBar() {
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.invite_friend);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //增加监听器
        IntentFilter filter=new IntentFilter();
        filter.addAction(AppConstants.updateFriendsInvitationDataAction);
        registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消监听器
        unregisterReceiver(receiver);
    }

    public class InvitationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
                // Both fields stay null until createContentView runs, so broadcasts arriving
                // earlier are ignored.
                if (invitation == null || myInvitationView == null) {
                    return;
                }
                //更新好友数据展示页面
                invitation.setToday_invitation_num(intent.getIntExtra("todayInvitationNum",invitation.getToday_invitation_num()));
                myInvitationView.setData(invitation);
        }
    }

    @Override
    public void setupData() {

    }
}
