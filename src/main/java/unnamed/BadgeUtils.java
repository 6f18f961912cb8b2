package unnamed;

import android.view.View;

import cn.jpush.im.android.api.JMessageClient;

import com.zaltevex.corelibrary.bean.push.BadgeTargetBean;
import com.zaltevex.corelibrary.ui.MaterialBadgeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BadgeUtils {

    public static final String ROOT_KEY = "Root";
    public static final String MY_LIBAO_KEY = "MyLibao";
    public static final String MY_ORDERS_KEY = "MyOrders";
    public static final String MY_AWARDS_KEY = "MyAwards";
    public static final String MY_MESSAGE_KEY = "MyMessage";
    public static final String MY_COLLECTION_KEY = "MyCollection";
    public static final String MY_LEVEL_KEY = "MyLevel";
    public static final String EXTRA_REWARD_KEY = "ExtraReward";
    public static final String MY_ORDER_ON_GOING_KEY = "MyOrderOnGoing";
    public static final String MY_ORDER_COMPLETED_KEY = "MyOrderCompleted";
    public static final String MY_ORDER_OTHER_KEY = "MyOrderOther";
    public static final String MY_COMMODITY_ON_SELLING_KEY = "MyCommodityOnSelling";
    public static final String MY_COMMODITY_IN_REVIEW_KEY = "MyCommodityInReview";
    public static final String MY_COMMODITY_OFF_SELLING_KEY = "MyCommodityOffSelling";
    public static final String MY_MOMENTS_ZAN_AND_COMMENT_KEY = "MyMomentsZanAndComment";
    public static final String MY_APP_MESSAGE_KEY = "MyAppMessage";
    public static final String MY_VIEWED_CONTACT_BADGE_NUM_KEY = "MyViewedContactBadgeNum";
    public static final String MY_IM_UNREAD_MESSAGE_KEY = "MyIMUnreadMessage";
    public static final String MY_RECEIVED_ZAN_KEY = "MyReceivedZan";
    public static final String MY_RECEIVED_COMMENT_KEY = "MyReceivedComment";

    public static HashMap<String, BadgeManager.CellPosition> BADGE_SLOTS = new HashMap<>();

    static {
        //Root
        BADGE_SLOTS.put(ROOT_KEY, new BadgeManager.CellPosition(0, 0));

        //My Page Layout - Row 1
        BADGE_SLOTS.put(MY_LIBAO_KEY, new BadgeManager.CellPosition(1, 0));
        BADGE_SLOTS.put(MY_ORDERS_KEY, new BadgeManager.CellPosition(1, 1));
        BADGE_SLOTS.put(MY_AWARDS_KEY, new BadgeManager.CellPosition(1, 2));
        BADGE_SLOTS.put(MY_MESSAGE_KEY, new BadgeManager.CellPosition(1, 3));
        BADGE_SLOTS.put(MY_COLLECTION_KEY, new BadgeManager.CellPosition(1, 4));
        BADGE_SLOTS.put(MY_LEVEL_KEY, new BadgeManager.CellPosition(1, 5));
        BADGE_SLOTS.put(EXTRA_REWARD_KEY, new BadgeManager.CellPosition(1, 6));
        //My Page Layout - Row 2
        BADGE_SLOTS.put(MY_ORDER_ON_GOING_KEY, new BadgeManager.CellPosition(2, 0));
        BADGE_SLOTS.put(MY_ORDER_COMPLETED_KEY, new BadgeManager.CellPosition(2, 1));
        BADGE_SLOTS.put(MY_ORDER_OTHER_KEY, new BadgeManager.CellPosition(2, 2));
        BADGE_SLOTS.put(MY_MOMENTS_ZAN_AND_COMMENT_KEY, new BadgeManager.CellPosition(2, 3));
        BADGE_SLOTS.put(MY_APP_MESSAGE_KEY, new BadgeManager.CellPosition(2, 4));
        BADGE_SLOTS.put(MY_IM_UNREAD_MESSAGE_KEY, new BadgeManager.CellPosition(2, 5));
        BADGE_SLOTS.put(MY_VIEWED_CONTACT_BADGE_NUM_KEY, new BadgeManager.CellPosition(2, 6));
        //My Page Layout - Row 3
        BADGE_SLOTS.put(MY_RECEIVED_COMMENT_KEY, new BadgeManager.CellPosition(3, 0));
        BADGE_SLOTS.put(MY_RECEIVED_ZAN_KEY, new BadgeManager.CellPosition(3, 1));
        //My Commodity - Row 4
        BADGE_SLOTS.put(MY_COMMODITY_ON_SELLING_KEY, new BadgeManager.CellPosition(4, 0));
        BADGE_SLOTS.put(MY_COMMODITY_IN_REVIEW_KEY, new BadgeManager.CellPosition(4, 1));
        BADGE_SLOTS.put(MY_COMMODITY_OFF_SELLING_KEY, new BadgeManager.CellPosition(4, 2));
    }

    public static List<List<LayoutConfig>> buildBadgeGroups(BadgeTargetBean badgeTargetBean) {
        List<List<LayoutConfig>> multiGroups = new ArrayList<>();

        //Root - A
        List<LayoutConfig> rootGroup = new ArrayList<>();
        //My Page Layout - Row 1 - B
        List<LayoutConfig> myPageGroup = new ArrayList<>();
        //My Page Layout - Row 2 - C
        List<LayoutConfig> subSectionA = new ArrayList<>();
        //My Page Layout - Row 3 - D
        List<LayoutConfig> subSectionB = new ArrayList<>();

        //Root Group - A - Root Total RedPoint
        LayoutConfig rootLayout = new LayoutConfig();
        rootLayout.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getTotal())));
        rootLayout.setOffsets(new LayoutConfig.Offsets(0, 6));
        rootGroup.add(rootLayout);

        //My Page Layout - Row 3 - D
        LayoutConfig myCommentRL = new LayoutConfig();
        myCommentRL.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getComment_action_badge_num())));
        myCommentRL.setOffsets(new LayoutConfig.Offsets(-1, -1));

        LayoutConfig myZanRL = new LayoutConfig();
        myZanRL.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getZan_action_badge_num())));
        myZanRL.setOffsets(new LayoutConfig.Offsets(-1, -1));

        subSectionB.add(myCommentRL); //MY_RECEIVED_COMMENT_KEY
        subSectionB.add(myZanRL); //MY_RECEIVED_ZAN_KEY

        //My Page Layout - Row 2 - C
        //My Order
        LayoutConfig myOrderOnGoodsOrders = new LayoutConfig();
        myOrderOnGoodsOrders.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getCommodity_proceed_order_badge_num())));
        myOrderOnGoodsOrders.setOffsets(new LayoutConfig.Offsets(-1, -1));

        LayoutConfig myOrderCompleted = new LayoutConfig();
        myOrderCompleted.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getCommodity_finished_order_badge_num())));
        myOrderCompleted.setOffsets(new LayoutConfig.Offsets(-1, -1));

        LayoutConfig myOrderOther = new LayoutConfig();
        myOrderOther.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getCommodity_other_order_badge_num())));
        myOrderOther.setOffsets(new LayoutConfig.Offsets(-1, -1));

        LayoutConfig myMomentsZanAndComment = new LayoutConfig();
        myMomentsZanAndComment.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getMoment_action_badge_num())));
        myMomentsZanAndComment.setOffsets(new LayoutConfig.Offsets(0, 1));

        LayoutConfig myAppMessage = new LayoutConfig();
        myAppMessage.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getApp_message())));
        myAppMessage.setOffsets(new LayoutConfig.Offsets(-1, -1));

        LayoutConfig myIMUnreadMessage = new LayoutConfig();
        myIMUnreadMessage.setSpec(new LayoutConfig.LayoutSpec(JMessageClient.getAllUnReadMsgCount() == -1 ? 0 : JMessageClient.getAllUnReadMsgCount()));
        myIMUnreadMessage.setOffsets(new LayoutConfig.Offsets(-1, -1));

        LayoutConfig myViewedContactBadgeNum = new LayoutConfig();
        myViewedContactBadgeNum.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getViewed_contact_badge_num())));
        myViewedContactBadgeNum.setOffsets(new LayoutConfig.Offsets(-1, -1));

        subSectionA.add(myOrderOnGoodsOrders); //MY_ORDER_ON_GOING_KEY
        subSectionA.add(myOrderCompleted); //MY_ORDER_COMPLETED_KEY
        subSectionA.add(myOrderOther); //MY_ORDER_OTHER_KEY
        subSectionA.add(myMomentsZanAndComment); //MY_MOMENTS_ZAN_AND_COMMENT_KEY
        subSectionA.add(myAppMessage); //MY_APP_MESSAGE_KEY
        subSectionA.add(myIMUnreadMessage); //MY_IM_UNREAD_MESSAGE_KEY
        subSectionA.add(myViewedContactBadgeNum); //MY_VIEWED_CONTACT_BADGE_NUM_KEY

        //My Page Layout - Row 1
        LayoutConfig coinRL = new LayoutConfig();
        LayoutConfig.LayoutSpec taoCodeSpec = new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getTao_code_badge_num())+Integer.parseInt(badgeTargetBean.getCatch_code_badge_num()));
        coinRL.setSpec(taoCodeSpec);
        coinRL.setOffsets(new LayoutConfig.Offsets(-1, -1));

        //My Orders
        LayoutConfig orderRL = new LayoutConfig();
        orderRL.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getCommodity_order_badge_num())));
        orderRL.setOffsets(new LayoutConfig.Offsets(0, 2));
        //My Awards
        LayoutConfig awardRL = new LayoutConfig();
        awardRL.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getWin_awards_badge_num())+Integer.parseInt(badgeTargetBean.getPrize_badge_num())));
        awardRL.setOffsets(new LayoutConfig.Offsets(-1, -1));
        //My Message
        LayoutConfig messageRL = new LayoutConfig();
        LayoutConfig.LayoutSpec messageSpec = new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getMoment_action_badge_num())+Integer.parseInt(badgeTargetBean.getApp_message())+JMessageClient.getAllUnReadMsgCount()+Integer.parseInt(badgeTargetBean.getViewed_contact_badge_num()));
        messageRL.setSpec(messageSpec);
        messageRL.setOffsets(new LayoutConfig.Offsets(3, 6));
        //My Collection
        LayoutConfig collectionRL = new LayoutConfig();
        collectionRL.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getCollect_news_badge_num())));
        collectionRL.setOffsets(new LayoutConfig.Offsets(-1, -1));
        //My Level
        LayoutConfig myLevelRL = new LayoutConfig();
        myLevelRL.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getLevel_upgrade_badge_num())));
        myLevelRL.setOffsets(new LayoutConfig.Offsets(-1, -1));
        //My Extra Reward
        LayoutConfig myExtraRewardRL = new LayoutConfig();
        myExtraRewardRL.setSpec(new LayoutConfig.LayoutSpec(Integer.parseInt(badgeTargetBean.getExtra_reward_badge_num())));
        myExtraRewardRL.setOffsets(new LayoutConfig.Offsets(-1, -1));


        myPageGroup.add(coinRL); //MY_LIBAO_KEY
        myPageGroup.add(orderRL); //MY_ORDERS_KEY
        myPageGroup.add(awardRL); //MY_AWARDS_KEY
        myPageGroup.add(messageRL); //MY_MESSAGE_KEY
        myPageGroup.add(collectionRL); //MY_COLLECTION_KEY
        myPageGroup.add(myLevelRL); //MY_LEVEL_KEY
        myPageGroup.add(myExtraRewardRL); //EXTRA_REWARD_KEY

        multiGroups.add(rootGroup);

        multiGroups.add(myPageGroup);
        multiGroups.add(subSectionA);
        multiGroups.add(subSectionB);
        //My Commodity - Row 4 - E: the badge target carries no commodity counts, so these start
        //at zero and only change through BadgeManager
        List<LayoutConfig> commodityGroup = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LayoutConfig commodityRL = new LayoutConfig();
            commodityRL.setSpec(new LayoutConfig.LayoutSpec(0));
            commodityRL.setOffsets(new LayoutConfig.Offsets(-1, -1));
            commodityGroup.add(commodityRL);
        }
        multiGroups.add(commodityGroup);
        return multiGroups;
    }

    public static void applyBadge(MaterialBadgeTextView redPoint, LayoutConfig.LayoutSpec layoutSpec) {
        if (redPoint != null && layoutSpec != null) {
            if (layoutSpec.isEnabled() == 0) {
                redPoint.setVisibility(View.GONE);
            } else if (layoutSpec.isEnabled() == 1){
                redPoint.setVisibility(View.VISIBLE);
                if (layoutSpec.getCount() == 1) {
                    // show the number
                    redPoint.setBadgeCount(layoutSpec.getType(), true);
                    redPoint.invalidate();
                } else if (layoutSpec.getCount() == 0){
                    // show only a dot
                    redPoint.showDot();
                    redPoint.invalidate();
                }
            }
        } else {
            if (redPoint != null)
                redPoint.setVisibility(View.GONE);
        }

    }

    public static void setBadgeCount(LayoutConfig.LayoutSpec layoutSpec, int num) {
        if (layoutSpec != null && num >= 0) {
            layoutSpec.setType(num);
            if (num == 0)
                layoutSpec.setEnabled(0);
            else
                layoutSpec.setEnabled(1);
        }
    }

}
