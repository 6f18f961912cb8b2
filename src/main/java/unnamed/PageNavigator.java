/*
 * Maps numeric page and section codes to app screens. Each call builds one Intent with
 * FLAG_ACTIVITY_NEW_TASK and starts it from ResourceUtils.getContext(). navigate and launchPage
 * both hand off to launchPageWithData and differ only in the data argument; launchSection hands
 * off to launchSectionWithData. Both switch methods load the switch configuration from
 * MainActivity.loadSwitchBean() before branching. Some cases check that configuration or
 * UserSession.isLoggedIn() to choose between a feature screen, the login screen, a MainActivity
 * tab chosen by boolean extras, or a toast. A few cases go through helpers that take
 * BaseActivity.getCurrentActivity() instead, and codes with no case launch nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.net.Uri;

import com.zaltevex.corelibrary.activities.RewardVideoAdActivity;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentAvatarDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentSmallVideoDetailActivity;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.activities.my.AppMessageActivity;
import com.zaltevex.corelibrary.activities.my.FriendInvitationActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.activities.my.MyLevelActivity;
import com.zaltevex.corelibrary.activities.my.MyMomentsActivity;
import com.zaltevex.corelibrary.activities.my.MyOrderActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.activities.my.level.MyLevelListActivity;
import com.zaltevex.corelibrary.activities.news.BangDanActivity;
import com.zaltevex.corelibrary.activities.news.GirlPicActivity;
import com.zaltevex.corelibrary.activities.news.HeroSkinPicsActivity;
import com.zaltevex.corelibrary.activities.news.RaiderDetailActivity;
import com.zaltevex.corelibrary.activities.news.RaidersActivity;
import com.zaltevex.corelibrary.activities.news.VideoDetailActivity;
import com.zaltevex.corelibrary.activities.news.VideosActivity;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.activities.subindex.HotLiBaoActivity;
import com.zaltevex.corelibrary.adapter.gashapon.GashaponListActivity;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.fragment.discover.QuestionAnswerActivity;
import com.zaltevex.corelibrary.fragment.discover.SquareActivity;

/**
 * Holds only static methods and no fields, so each call builds its own Intent and shares nothing
 * with other calls.
 */
public class PageNavigator {


    /**
     * Opens the screen for a server redirect type. target is also passed as data, which only the
     * external web page type reads.
     */
    public static void navigate(int redirectType, String target) {
        // Example: navigate(31, "57") calls launchPageWithData(31, "57", "57"); case 31 parses
        // "57" into the int extra newsId = 57 and ignores the data copy.
        launchPageWithData(redirectType, target, target);
    }

    /**
     * Passes empty data, so it behaves the same as navigate for every case except 1000, the only
     * case that reads data.
     */
    public static void launchPage(int pageId, String target) {
        launchPageWithData(pageId,target,"");
    }

    /**
     * pageId picks the case, target carries an id or tab index for the cases that read it, and
     * data is read only by case 1000.
     */
    public static void launchPageWithData(int pageId, String target, String data) {

        // startActivity from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, and
        // every branch that uses this intent starts it from ResourceUtils.getContext().
        Intent intent = new Intent();
        intent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);




        // Runs before the switch for every pageId, including ones that never read it. Only cases
        // 117, 118, 119, 122 and 127 use accountBean, to choose between a feature screen and a
        // MainActivity fallback.
        SwitchBean.TabBean.AccountBean accountBean = MainActivity.loadSwitchBean().getTab().getAccount();
        switch (pageId) {

            case 1000://外部网页
                // No class is set here, so this is an implicit view intent and the system picks
                // whichever app handles the Uri parsed from data.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data));
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 31://视频详情页
                intent.setClass(ResourceUtils.getContext(), VideoDetailActivity.class);
                // Integer.parseInt throws NumberFormatException when target is not a decimal int,
                // so callers must pass a numeric id here. Case 80 below, by contrast, passes
                // target through as a String.
                intent.putExtra("newsId", Integer.parseInt(target));
                ResourceUtils.getContext().startActivity(intent);
                break;

            case 30://列表视频页
                intent.setClass(ResourceUtils.getContext(), VideosActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;

            case 80://商品详情页
                intent.setClass(ResourceUtils.getContext(), CommodityDetailActivity.class);
                intent.putExtra("commodityId", target);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 71://抽赏列表页
                intent.setClass(ResourceUtils.getContext(), GashaponListActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            // 100, 102 and 103 all open MainActivity with no extras. Only 102 also reads target.
            case 103:
            case 100://回到首页
            case 102:
                intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                // For 102, target must parse as an int tab index. The TabSelectEvent is passed to
                // EventBus post before startActivity runs.
                if (102 == pageId) {
                    EventBus.getDefault().post(new TabSelectEvent(Integer.parseInt(target)));
                }
                ResourceUtils.getContext().startActivity(intent);
                // Logs only after startActivity has returned for any of the three codes.
                LogUtils.logInfo("友盟测试 跳到首页");
                break;
            case 20:
                intent.setClass(ResourceUtils.getContext(), HotLiBaoActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 21:
                intent.setClass(ResourceUtils.getContext(), LiBaoDetailsActivity.class);
                // The id stays a String under the key GoodsLiBaoId; no parsing is done, so any
                // text is accepted here.
                intent.putExtra("GoodsLiBaoId", target);
                ResourceUtils.getContext().startActivity(intent);
                break;

            case 40://攻略列表
                intent.setClass(ResourceUtils.getContext(), RaidersActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 41://攻略正文页

                intent.setClass(ResourceUtils.getContext(), RaiderDetailActivity.class);
                // Same numeric rule as case 31: target must parse as an int or the call throws
                // before the screen starts.
                intent.putExtra("newsId", Integer.parseInt(target));
                ResourceUtils.getContext().startActivity(intent);
                break;

            case 106://跳转到抽赏tab页面
                intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                // Instead of a separate screen, MainActivity gets a boolean extra. Cases 110, 50,
                // 53, 122 and 127, and the fallbacks of 117 to 119, do the same with other keys.
                intent.putExtra("DrawPage", true);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 42:
                //新闻
                intent.setClass(ResourceUtils.getContext(), ContentArticleDetailActivity.class);
                // The article screen gets target as contentId plus three empty-string extras
                // (scene, context, channel_id), so those keys are always present.
                intent.putExtra("contentId", target);
                intent.putExtra("scene", "");
                intent.putExtra("context", "");
                intent.putExtra("channel_id", "");
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 43:
                //视频
                intent.setClass(ResourceUtils.getContext(), ContentSmallVideoDetailActivity.class);
                // Unlike 42 and 44, which use contentId, this case passes target under the key
                // contentChannelId.
                intent.putExtra("contentChannelId", target);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 44:
                //相册
                intent.setClass(ResourceUtils.getContext(), ContentAvatarDetailActivity.class);
                intent.putExtra("contentId", target);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 107:
                //美女图片
                intent.setClass(ResourceUtils.getContext(), GirlPicActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 108:
                //榜单
                intent.setClass(ResourceUtils.getContext(), BangDanActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 109:
                //皮肤壁纸
                intent.setClass(ResourceUtils.getContext(), HeroSkinPicsActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 110://资源页
                intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                intent.putExtra("ContentPage", true);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 50://社区广场
                intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                // Two flags are set together: MomentPage plus a sub-page flag. Case 53 pairs
                // MomentPage with MomentQAPage instead.
                intent.putExtra("MomentPage", true);
                intent.putExtra("MomentSquarePage", true);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 51://动态详情页
                intent.setClass(ResourceUtils.getContext(), MomentDetailActivity.class);
                intent.putExtra("momentId", target);
                ResourceUtils.getContext().startActivity(intent);
                break;

            case 52://个人信息动态列表
                intent.setClass(ResourceUtils.getContext(), MyMomentsActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 53://社区问答
                intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                intent.putExtra("MomentPage", true);
                intent.putExtra("MomentQAPage", true);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 111://金币详情页 未登录跳转到登录页

                // The login check only picks the target class. The same flagged intent is started
                // either way, so a logged-out user lands on LoginActivity with no extra telling it
                // where to go next.
                if(UserSession.isLoggedIn()) {
                    intent.setClass(ResourceUtils.getContext(), PersonInfoCoinInstructionActivity.class);
                }else{
                    intent.setClass(ResourceUtils.getContext(), LoginActivity.class);
                }
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 112://邀请好友
                if (UserSession.isLoggedIn()) {
                    intent.setClass(ResourceUtils.getContext(), FriendInvitationActivity.class);
                } else {
                    intent.setClass(ResourceUtils.getContext(), LoginActivity.class);
                }
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 121://跳转到升级奖励列表页
                intent.setClass(ResourceUtils.getContext(), MyLevelListActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 113://升级页面
                intent.setClass(ResourceUtils.getContext(), MyLevelActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 114://播放激励视频
                // Does not use the prepared intent; the reward video starts from whatever
                // BaseActivity.getCurrentActivity() returns.
                RewardVideoAdActivity.start(BaseActivity.getCurrentActivity());
                break;
            case 115://全部订单
                intent.setClass(ResourceUtils.getContext(), MyOrderActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 116://全部消息
                // The toast is shown before the message list is started, on every call with 116.
                ToastUtils.show("收到系统通知");
                intent.setClass(ResourceUtils.getContext(), AppMessageActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 117://跳转到金币乐园页
                // With coin_draw status true, FunctionBarItemActivity opens the coin park item.
                // Otherwise MainActivity gets DrawPage, CoinDrawPage and ClosePersonInfo. Cases
                // 118 and 119 follow the same pattern with lucky_draw and gashapon_draw.
                if(accountBean.getCoin_draw().isStatus()){
                    FunctionBarItemActivity.start(BaseActivity.getCurrentActivity(),
                            FunctionBarItemActivity.ItemType.GOLD_COIN_PARK);
                }else {

                    intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                    intent.putExtra("DrawPage", true);
                    intent.putExtra("CoinDrawPage", true);
                    intent.putExtra("ClosePersonInfo", true);
                    ResourceUtils.getContext().startActivity(intent);
                }
                break;
            case 118://跳转到幸运抽奖页
                // Checks the lucky_draw flag on the account tab only. The explore tab is not
                // consulted here, unlike section type 6.
                if(accountBean.getLucky_draw().isStatus()){
                    FunctionBarItemActivity.start(BaseActivity.getCurrentActivity(),
                            FunctionBarItemActivity.ItemType.LUCKY_DRAW);
                }else {

                    intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                    intent.putExtra("DrawPage", true);
                    intent.putExtra("LuckyDrawPage", true);
                    intent.putExtra("ClosePersonInfo", true);
                    ResourceUtils.getContext().startActivity(intent);
                }
                break;
            case 119://跳转到扭蛋页
                // Same split as 117 and 118; the fallback extra is GashaponPage.
                if(accountBean.getGashapon_draw().isStatus()){
                    FunctionBarItemActivity.start(BaseActivity.getCurrentActivity(),
                            FunctionBarItemActivity.ItemType.GASHAPON);
                }else {

                    intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                    intent.putExtra("DrawPage", true);
                    intent.putExtra("GashaponPage", true);
                    intent.putExtra("ClosePersonInfo", true);
                    ResourceUtils.getContext().startActivity(intent);
                }

                break;
            case 120://跳转到APP评价页
                // Shows a dialog on the current activity instead of starting a screen.
                DialogHelper.showWriteAppCommentDialog(BaseActivity.getCurrentActivity());
                break;
            case 122://跳转到金币轮盘
                // Uses the same coin_draw flag as 117, but opens through startCoinPark, and its
                // fallback sets only CoinStorePage.
                if (accountBean.getCoin_draw().isStatus()) {
                    FunctionBarItemActivity.startCoinPark(BaseActivity.getCurrentActivity());
                }else
                {
                    intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                    intent.putExtra("CoinStorePage", true);
                    ResourceUtils.getContext().startActivity(intent);
                }
                break;
            case 104:
                // Shares MyAwardActivity with section type 19.
                intent.setClass(ResourceUtils.getContext(), MyAwardActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;

            // The mini_game flag picks between the FunctionBarItemActivity mini game item and a
            // MainActivity fallback with ShoppingPage set.
            case 127://首页小游戏
                //查询配置是否可以进入小游戏页面
                if (accountBean.getMini_game().isStatus()) {
                    FunctionBarItemActivity.start(BaseActivity.getCurrentActivity(),
                            FunctionBarItemActivity.ItemType.MINI_GAME);
                }else{
                    intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                    intent.putExtra("ShoppingPage", true);
                    ResourceUtils.getContext().startActivity(intent);
                }
           break;
        }
    }

    /**
     * Passes empty data, so it behaves the same as calling launchSectionWithData directly with "".
     */
    public static void launchSection(int type, String title){
        launchSectionWithData(type,title,"");
    }
    /**
     * Section types use their own numbering, separate from page ids. For example, type 20 here
     * opens the MainActivity content page, while pageId 20 opens HotLiBaoActivity.
     */
    public static void launchSectionWithData(int type, String title, String data) {
        Intent intent = new Intent();
        intent
                .addFlags(intent.FLAG_ACTIVITY_NEW_TASK);


        // switchBean is used for explore-tab checks, and accountBean comes from a second
        // loadSwitchBean call. Both are dereferenced for every type before the switch.
        SwitchBean switchBean = MainActivity.loadSwitchBean();
        SwitchBean.TabBean.AccountBean accountBean = MainActivity.loadSwitchBean().getTab().getAccount();
        switch (type) {
            // Same behaviour as pageId 114: the intent is unused and the reward video starts from
            // the current activity.
            case 4:
                RewardVideoAdActivity.start(BaseActivity.getCurrentActivity());
                break;
            case 9://APP评价
                DialogHelper.showWriteAppCommentDialog(BaseActivity.getCurrentActivity());
                break;
            case 10://邀请好友
                if (UserSession.isLoggedIn()) {
                intent.setClass(ResourceUtils.getContext(), FriendInvitationActivity.class);
            } else {
                intent.setClass(ResourceUtils.getContext(), LoginActivity.class);
            }
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 11://礼包列表
                intent.setClass(ResourceUtils.getContext(), HotLiBaoActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 14:
                intent.setClass(ResourceUtils.getContext(), MyLevelListActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            // Five type codes share one outcome: MainActivity with ContentPage set.
            case 1:
            case 2:
            case 17:
            case 18:
            case 20:
                intent.setClass(ResourceUtils.getContext(), MainActivity.class);
                intent.putExtra("ContentPage", true);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 5://扭蛋
                // Opens when either the account gashapon flag is on, or both the explore tab and
                // its gashapon flag are on. Example: account false, explore true, explore gashapon
                // true opens it; with explore false and account false it shows the toast, whatever
                // the explore gashapon flag says.
                if(accountBean.getGashapon_draw().isStatus() ||
                        (switchBean.getTab().getExplore().isStatus() && switchBean.getTab().getExplore().getGashapon_draw().isStatus())){
                    FunctionBarItemActivity.start(BaseActivity.getCurrentActivity(),
                            FunctionBarItemActivity.ItemType.GASHAPON);
                }else{
                    ToastUtils.show("暂未开放哦~");
                }

                break;
            case 6://幸运抽奖
                // Same two-way rule as type 5, applied to the lucky_draw flags.
                if(accountBean.getLucky_draw().isStatus() ||
                        (switchBean.getTab().getExplore().isStatus() && switchBean.getTab().getExplore().getLucky_draw().isStatus())){
                    FunctionBarItemActivity.start(BaseActivity.getCurrentActivity(),
                            FunctionBarItemActivity.ItemType.LUCKY_DRAW);
                }else{
                    ToastUtils.show("暂未开放哦~");
                }

                break;
            case 12://金币乐园
                // Same rule again with coin_draw. Type 16 checks the same operands in the opposite
                // order but opens through startCoinPark.
                if(accountBean.getCoin_draw().isStatus() ||
                        (switchBean.getTab().getExplore().isStatus() && switchBean.getTab().getExplore().getCoin_draw().isStatus())){
                    FunctionBarItemActivity.start(BaseActivity.getCurrentActivity(),
                            FunctionBarItemActivity.ItemType.GOLD_COIN_PARK);
                }else{
                    ToastUtils.show("暂未开放哦~");
                }

                break;
            case 19://全部奖品
                intent.setClass(ResourceUtils.getContext(), MyAwardActivity.class);
                ResourceUtils.getContext().startActivity(intent);
                break;
            case 25:
                // Type 25 always shows the toast and launches nothing.
                ToastUtils.show("暂未开放哦~");
                break;
            case 16://金币轮盘
                // Because of ||, an account coin_draw flag that is true opens the coin park even
                // when the explore tab is off.
                if ((switchBean.getTab().getExplore().isStatus() && switchBean.getTab().getExplore().getCoin_draw().isStatus()) || accountBean.getCoin_draw().isStatus()) {
                    FunctionBarItemActivity.startCoinPark(BaseActivity.getCurrentActivity());
                }else{
                    ToastUtils.show("暂未开放哦~");
                }
                break;
            case 7:
            case 13:
            case 15:
                // Types 7, 13 and 15 need both the explore tab and its moment flag; no account-tab
                // flag can open the square here.
                if (switchBean.getTab().getExplore().isStatus() && switchBean.getTab().getExplore().getMoment().isStatus() ) {
                    intent.setClass(ResourceUtils.getContext(), SquareActivity.class);
                    ResourceUtils.getContext().startActivity(intent);
                }else{
                    ToastUtils.show("暂未开放哦~");
                }
                break;
            case 21:
            case 22:
            case 23:
            case 24:
                // Types 21 to 24 follow the same explore-only rule, using the qa_community flag.
                if (switchBean.getTab().getExplore().isStatus() && switchBean.getTab().getExplore().getQa_community().isStatus()) {
                    intent.setClass(ResourceUtils.getContext(), QuestionAnswerActivity.class);
                    ResourceUtils.getContext().startActivity(intent);
                }else{
                    ToastUtils.show("暂未开放哦~");
                }
                break;
            case 26:
                // Launches nothing. It reads the pending value and sets the static pendingRefresh
                // to true for any nonzero result, so 3 gives true and 0 gives false.
                int instruction_type = CoinHelper.readPendingRefresh(BaseActivity.getCurrentActivity());
                PersonInfoCoinInstructionActivity.pendingRefresh = instruction_type != 0;
                break;
        }
    }

}
