/*
 * Shows the app's service agreement as a dark-themed HTML page in a WebView, under a title line.
 * setupData reads the app_name string resource and the BuildSettings company name and footer, then
 * stores the finished title and HTML in two public fields. createContentView inflates the layout,
 * writes the title into tv_title and hands the HTML to the WebView. It only reads those fields, so
 * setupData must already have run for the page to have content. getLoadingState always answers
 * SUCCESS because nothing is fetched, and the static start method opens the screen from any caller
 * that holds a Context.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import unnamed.ResourceIdUtil;
import unnamed.ResourceUtils;
import unnamed.BuildSettings;

/**
 * Fills in the hooks that LoadingBaseActivity declares: content view, loading state, title bar and
 * title text, plus data setup. Its only instance state is the two strings below. They are written
 * once in setupData and read once in createContentView, and neither hook does network or disk work
 * of its own.
 */
public class PersonInfoServiceActivity extends LoadingBaseActivity {

    /**
     * Builds an explicit intent with no extras, so nothing about the page depends on the caller.
     * Everything comes from resources and BuildSettings inside setupData. No
     * FLAG_ACTIVITY_NEW_TASK is added, and Android requires that flag when startActivity is called
     * from a non-Activity context. Callers should therefore pass an Activity.
     */
    public static void start(Context context){
        // An explicit component intent targets this class directly, so no intent filter is
        // involved in resolving it.
        Intent intent = new Intent(context,PersonInfoServiceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Complete HTML for the WebView: one styled div wrapping every paragraph, ending with the
     * agreement footer. It is null until setupData assigns it. Because the field is public and
     * non-final, any assignment made before createContentView runs replaces what the WebView will
     * show.
     */
    public String agreementHtml;
    /**
     * App name followed by a fixed suffix, shown in tv_title. This is a separate value from
     * getTitleText, so the two headings can differ. Like agreementHtml, it stays null until
     * setupData runs.
     */
    public String title;

    /**
     * Turns the two fields into the visible page. The title and HTML must already be set, because
     * nothing here computes them.
     */
    @Override
    public View createContentView() {
        // Passing null as the parent returns the layout's root view itself, unattached. The caller
        // that receives the return value is the one that places it on screen.
        View view = LayoutInflater.from(this).inflate(R.layout.person_info_web_view, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // The cast assumes the webView id in person_info_web_view is a WebView or a subclass. Any
        // other view type there fails with a ClassCastException when the page is built.
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // loadDataWithBaseURL takes the markup as a raw string. Plain loadData expects the data to
        // be encoded, and an unescaped '#' would be read as the start of a URL fragment. The
        // inline CSS here uses '#' colour values and the text is non-ASCII, so passing it raw
        // keeps both intact. A null base URL gives the page the about:blank base, so relative
        // links in the HTML would not resolve to any site.
        webView.loadDataWithBaseURL(null, agreementHtml, "text/html", "utf-8", null);
        // Uses the same colour as the div's inline background. Any WebView area the div does not
        // cover, such as space below a short page, then matches the content instead of showing the
        // WebView's default white.
        webView.setBackgroundColor(Color.parseColor("#0F1621"));
        // Returns the inflated root so tv_title and the WebView appear together as one content
        // view.
        return view;
    }

    /**
     * Loading-state hook. This screen never enters an empty or error state.
     */
    @Override
    public LoadingPager.PageState getLoadingState() {
        // SUCCESS is a constant because the content is assembled in memory from resources and
        // BuildSettings. No request can fail or come back empty, so there is no other state to
        // report.
        return LoadingPager.PageState.SUCCESS;
    }

    /**
     * Deliberately empty, so the base class's title-bar handling runs with no extra configuration
     * from this screen. Any custom title-bar buttons would have to be added here.
     */
    @Override
    public void onInitTitleBar() {

    }

    /**
     * Supplies the base class's title text from resources. It is independent of the app-name title
     * built in setupData.
     */
    @Override
    public String getTitleText() {
        // Looked up on every call rather than cached, so it follows the current locale's value of
        // person_info_service each time the base class asks.
        String titleText = getResources().getString(R.string.person_info_service);
        return titleText;
    }

    /**
     * Builds both strings once per call from values read at that moment: the app name,
     * BuildSettings's company name at every insertion point, and its agreement footer at the end. If
     * any of those values change later, the page is not updated until setupData runs again. name
     * has to be resolved before the HTML is built, because the title and most paragraphs of the
     * agreement concatenate it.
     */
    @Override
    public void setupData() {
        // The lookups use the context from ResourceUtils rather than this activity. The app name
        // therefore comes from whatever resources that helper's context exposes.
        Context context = ResourceUtils.getContext();
        // Resolves the string by its name, "app_name", instead of by a generated R constant. A
        // result of 0 is treated as "no such string", and that case leaves the name empty rather
        // than throwing.
        int resId = ResourceIdUtil.getStringResId(context, "app_name");
        // Starting from "" rather than null matters because Java string concatenation renders a
        // null reference as the four letters null. With a missing app_name, the title would
        // otherwise read null followed by the suffix, and the same word would appear throughout
        // the agreement wherever name is joined.
        String name = "";
        // Guards the getString call. Asking for resource id 0 would not find a string, so the
        // lookup runs only when the id is non-zero.
        if(resId!= 0){
            // Only this branch gives name real text. The name then flows into the title and into
            // every place the HTML concatenates it after the company name.
            name = ResourceUtils.getString(resId);
        }
        // For example, if app_name resolves to Demo, title becomes Demo followed by the fixed
        // suffix. If the resource id was 0, title is just the suffix, since name is the empty
        // string. The value is written before agreementHtml, but neither string depends on the
        // other.
        title = name + "服务协议";
        // The agreement text names the operating company wherever getCompanyName() is inserted
        agreementHtml =
                "<div style=\"color: #e8e8e8; background: #0F1621\"><p>欢迎您使用"+name+"软件及服务！" +
                        " 为使用" + BuildSettings.getInstance().getCompanyName() + name + "软件（以下简称“本软件”）及服务，您应当阅读并遵守《" +
                        BuildSettings.getInstance().getCompanyName() + name + "软件许可及服务协议》（以下简称“本协议”）。请您务必审慎阅读、充分理解各条款内容，特别是免除或者限制责任的条款，以及开通或使用某项服务的单独协议，并选择接受或不接受。限制、免责条款可能以加粗形式提示您注意。</p><p>除非您已阅读并接受本协议所有条款，否则您无权下载、安装或使用本软件及相关服务。您的下载、安装、使用、获取" +
                        BuildSettings.getInstance().getCompanyName() + name + "帐号、登录等行为即视为您已阅读并同意上述协议的约束。</p>" +
                        "<p>如果您未满18周岁，请在法定监护人的陪同下阅读本协议及其他上述协议，并特别注意未成年人使用条款。</p><p>一、协议的范围</p><p>1.1 协议适用主体范围</p><p>本协议是您（以下也称 “用户 ”）与" +
                        BuildSettings.getInstance().getCompanyName() +
                        "之间关于您下载、安装、使用、复制本软件，以及使用" + BuildSettings.getInstance().getCompanyName() + "相关服务所订立的协议。</p><p>1.2 协议关系及冲突条款</p><p>本协议内容同时包括" +
                        BuildSettings.getInstance().getCompanyName() +
                        "可能不断发布的关于本服务的相关协议、业务规则等内容。上述内容一经正式发布，即为本协议不可分割的组成部分，您同样应当遵守。</p><p>二、关于本服务</p><p>2.1 本服务的内容</p><p>本服务内容是指" + BuildSettings.getInstance().getCompanyName() + "基于本软件（以下简称“" + BuildSettings.getInstance().getCompanyName() + name + "”）向用户提供的网络资讯社交讨论平台服务，" + BuildSettings.getInstance().getCompanyName() +
                        "可通过本软件向用户提供包括但不限于手游礼包、游戏资讯、活动、社交通信、评论分享、游戏攻略即时通讯、关系链拓展、便捷工具、图片上传、视频上传、阅读等功能或服务（以下简称“本服务”），具体服务的内容、种类、形式等以" + BuildSettings.getInstance().getCompanyName() + "提供的为准。</p><p>2.2 本服务的形式</p>"
                        +
                        "<p>您使用本服务需要下载" + BuildSettings.getInstance().getCompanyName() + name +
                        "客户端软件，对于这些软件，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "给予您一项个人的、不可转让及非排他性的许可。</p><p>2.3 本服务许可的范围</p><p>2.3.1 " +
                        BuildSettings.getInstance().getCompanyName() +
                        "给予您一项个人的、不可转让及非排他性的许可，以使用本软件。您可以为非商业目的在单一台终端设备上安装、使用、显示、运行本软件。</p><p>2.3.2 您可以为使用本软件及服务的目的复制本软件的一个副本，仅用作备份。备份副本必须包含原软件中含有的所有著作权信息。</p><p>2.3.3 本条及本协议其他条款未明示授权的其他一切权利仍由" +
                        BuildSettings.getInstance().getCompanyName() + "保留，您在行使这些权利时须另外取得" +
                        BuildSettings.getInstance().getCompanyName() + "的书面许可。" + BuildSettings.getInstance().getCompanyName() + "如果未行使前述任何权利，并不构成对该权利的放弃。</p><p>三、软件的获取</p><p>3.1 您可以直接从" + BuildSettings.getInstance().getCompanyName() + "的网站上获取本软件，也可以从得到" +
                        BuildSettings.getInstance().getCompanyName() +
                        "授权的第三方获取。</p><p>3.2 如果您从未经" +
                        BuildSettings.getInstance().getCompanyName() + "授权的第三方获取本软件或与本软件名称相同的安装程序，" + BuildSettings.getInstance().getCompanyName() +
                        "无法保证该软件能够正常使用，并对因此给您造成的损失不予负责。</p><p>四、软件的安装与卸载</p><p>4.1 " +
                        BuildSettings.getInstance().getCompanyName() + "可能为不同的终端设备开发了不同的软件版本，您应当根据实际情况选择下载合适的版本进行安装。</p><p>4.2 下载安装程序后，您需要按照该程序提示的步骤正确安装。</p><p>4.3 为提供更加优质、安全的服务，在本软件安装时" +
                        BuildSettings.getInstance().getCompanyName() + "可能推荐您安装其他软件，您可以选择安装或不安装。</p><p>4.4 如果您不再需要使用本软件或者需要安装新版软件，可以自行卸载。如果您愿意帮助" +
                        BuildSettings.getInstance().getCompanyName() + "改进产品服务，请通过软件内-个人中心-意见反馈，告知卸载的原因。</p><p>五、软件的更新</p><p>5.1 为了改善用户体验、完善服务内容，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "将不断努力开发新的服务，并为您不时提供软件更新（这些更新可能会采取软件替换、修改、功能强化、版本升级等形式）。</p><p>5.2 为了保证本软件及服务的安全性和功能的一致性，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "有权不经向您特别通知而对软件进行更新，或者对软件的部分功能效果进行改变或限制。</p><p>5.3 本软件新版本发布后，旧版本的软件可能无法使用。" +
                        BuildSettings.getInstance().getCompanyName() +
                        "不保证旧版本软件继续可用及相应的客户服务，请您随时核对并下载最新版本。</p><p>六、用户个人信息保护</p><p>6.1 保护用户个人信息是" +
                        BuildSettings.getInstance().getCompanyName() +
                        "的一项基本原则，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "将会采取合理的措施保护用户的个人信息。除法律法规及本协议另有规定的情形外，未经用户许可" +
                        BuildSettings.getInstance().getCompanyName() +
                        "不会向第三方公开、透露、使用用户个人信息。</p><p>6.2 您在注册帐号或使用本服务的过程中，需要提供一些必要的信息，例如：为向您提供帐号注册服务或进行用户身份识别，需要您提供手机号码或QQ帐号或微信账号；交友等功能（如有）需要您同意使用您所在的地理位置信息。同时，基于本软件或本服务的某些功能或为了更好地为您提供较好的用户体验，<strong><u>" +
                        BuildSettings.getInstance().getCompanyName() +
                        "可能会收集、使用您的收货地址、手机号码及您的设备的存储、电话、定位、麦克风、相机及其他权限信息</u></strong>。若您不提供或提供的信息不完整，则可能无法使用本服务或在使用过程中受到限制。</p><p>6.3 一般情况下，您可随时浏览、修改自己提交的信息，但出于安全性和身份识别（如号码申诉服务）的考虑，您可能无法修改注册时提供的初始注册信息。</p><p>6.4 " +
                        BuildSettings.getInstance().getCompanyName() +
                        "将运用各种安全技术和程序建立完善的管理制度来保护您的个人信息，以免遭受未经授权的访问、使用或披露。</p><p>6.5您理解并同意：鉴于本软件提供的为网络社交服务平台部分社交互动及其他相关服务，为改善用户体验，" +
                        BuildSettings.getInstance().getCompanyName() + "可以：</p><p>（1）对您提交的信息进行使用，该使用结果可能不准确，请您在使用相关服务时谨慎独立判断；</p><p>（2）通过本服务将您的昵称、头像、" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号以及您上传的照片、视频及其他相关信向您本人、其他用户展示。</p><p>6.6 您应对通过本服务了解、接收或可接触到的包括但不限于其他用户在内的任何人的个人信息予以充分尊重，您不应以搜集、复制、存储、传播或以其他任何方式使用其他用户的个人信息，否则，由此产生的后果由您自行承担。</p><p>6.7 " +
                        BuildSettings.getInstance().getCompanyName() + "非常重视对未成年人个人信息的保护。若您是18周岁以下的未成年人，在使用" +
                        BuildSettings.getInstance().getCompanyName() + "的服务前，应事先取得您家长或法定监护人的书面同意。</p>" +
                        "<p>七、主权利义务条款</p><p>7.1 帐号使用规范</p><p>7.1.1 您在使用本服务前需要通过手机号码/QQ/微信号码注册一个" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号，在注册成功后绑定QQ/微信号码，并通过手机号码/QQ/微信号码登录使用本服务。" +
                        BuildSettings.getInstance().getCompanyName() +
                        "有权根据用户需求或产品需要对帐号注册和绑定的方式进行变更，关于您使用帐号的具体规则，请遵守腾讯公司《QQ号码规则》、《" +
                        BuildSettings.getInstance().getCompanyName() + "微信软件许可及服务协议》相关帐号使用协议以及" +
                        BuildSettings.getInstance().getCompanyName() + "为此发布的专项规则。</p><p>7.1.2 " +
                        BuildSettings.getInstance().getCompanyName() + name + "帐号的所有权归" +
                        BuildSettings.getInstance().getCompanyName() +
                        "公司所有，用户完成申请注册手续后，仅获得" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号的使用权，且该使用权仅属于初始申请注册人。同时，初始申请注册人不得赠与、借用、租用、转让或售卖" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号或者以其他方式许可非初始申请注册人使用" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号。非初始申请注册人不得通过受赠、继承、承租、受让或者其他任何方式使用" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "账号。</p><p>7.1.3 用户有责任妥善保管注册帐户信息及帐户密码的安全，用户需要对注册帐户以及密码下的行为承担法律责任。用户同意在任何情况下不向他人透露帐户及密码信息。当在您怀疑他人在使用您的帐号时，您应立即通知" +
                        BuildSettings.getInstance().getCompanyName() + "公司。</p><p>7.1.4 用户注册" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号后如果长期不登录该帐号，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "有权回收该帐号，以免造成资源浪费，由此带来的任何损失均由用户自行承担。</p><p>7.2 用户注意事项</p>"
                        +
                        "<p>7.2.1 您理解并同意：为了向您提供有效的服务，本软件会利用您移动通讯终端的处理器和带宽等资源。本软件使用过程中可能产生数据流量的费用，用户需自行向运营商了解相关资费信息，并自行承担相关费用。</p><p>7.2.2 您在使用本软件某一特定服务时，该服务可能会另有单独的协议、相关业务规则等（以下统称为“单独协议”），您在使用该项服务前请阅读并同意相关的单独协议。</p><p>7.2.3 您理解并同意" +
                        BuildSettings.getInstance().getCompanyName() +
                        "将会尽其商业上的合理努力保障您在本软件及服务中的数据存储安全，但是，" +
                        BuildSettings.getInstance().getCompanyName() + "并不能就此提供完全保证，包括但不限于以下情形：</p><p>7.2.3.1 " +
                        BuildSettings.getInstance().getCompanyName() +
                        "不对您在本软件及服务中相关数据的删除或储存失败负责；</p><p>7.2.3.2 " +
                        BuildSettings.getInstance().getCompanyName() +
                        "有权根据实际情况自行决定单个用户在本软件及服务中数据的最长储存期限，并在服务器上为其分配数据最大存储空间等。您可根据自己的需要自行备份本软件及服务中的相关数据；</p><p>7.2.3.3 如果您停止使用本软件及服务或服务被终止或取消，" +
                        BuildSettings.getInstance().getCompanyName() + "可以从服务器上永久地删除您的数据。服务停止、终止或取消后，" +
                        BuildSettings.getInstance().getCompanyName() + "没有义务向您返还任何数据。</p><p>7.2.4 用户在使用本软件及服务时，须自行承担如下来自" +
                        BuildSettings.getInstance().getCompanyName() +
                        "不可掌控的风险内容，包括但不限于：</p><p>7.2.4.1 由于不可抗拒因素可能引起的个人信息丢失、泄漏等风险；</p><p>7.2.4.2 用户必须选择与所安装手机相匹配的软件版本，否则，由于软件与手机型号不相匹配所导致的任何问题或损害，均由用户自行承担；</p><p>7.2.4.3 用户在使用本软件访问第三方网站时，因第三方网站及相关内容所可能导致的风险，由用户自行承担；</p><p>7.2.4.4 用户发布的内容被他人转发、分享，因此等传播可能带来的风险和责任；</p><p>7.2.4.5 由于无线网络信号不稳定、无线网络带宽小等原因，所引起的" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "登录失败、资料同步不完整、页面打开速度慢等风险。</p><p>7.2.4.6 您理解并同意：鉴于本软件提供的为部分社交互动及其他相关服务网络社交服务平台，为提高用户体验，本软件的某些功能可能会让第三方知晓用户的信息，例如：" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "其他用户可以直接查看您的昵称、头像、" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号以及您上传的照片、视频、地理位置信息等。</p><p>7.3 第三方产品和服务</p><p>7.3.1 您在使用本软件第三方提供的产品或服务时，除遵守本协议约定外，还应遵守第三方的用户协议。" +
                        BuildSettings.getInstance().getCompanyName() +
                        "和第三方对可能出现的纠纷在法律规定和约定的范围内各自承担责任。</p><p>7.3.2 因用户使用本软件或要求" +
                        BuildSettings.getInstance().getCompanyName() +
                        "提供特定服务时，本软件可能会调用第三方系统或者通过第三方支持用户的使用或访问，使用或访问的结果由该第三方提供，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "不保证通过第三方提供服务及内容的安全性、准确性、有效性及其他不确定的风险，由此若引发的任何争议及损害，与" +
                        BuildSettings.getInstance().getCompanyName() + "无关，" + BuildSettings.getInstance().getCompanyName() +
                        "不承担任何责任。</p><p>7.4礼包</p><p>7.4.1 礼包是指包含游戏内虚拟道具、货币等虚拟物品的手游礼包CDK码，礼包是" +
                        BuildSettings.getInstance().getCompanyName() + "的重要资产，由" + BuildSettings.getInstance().getCompanyName() + "免费给用户使用，但礼包的所有权仍归属" +
                        BuildSettings.getInstance().getCompanyName() +
                        "所有。用户可通过“抢号”、“淘号”等方法在软件内获取礼包。礼包仅供用户本人使用，用户不可把通过" +
                        BuildSettings.getInstance().getCompanyName() + "软件获取到的礼包转售、赠予给任何第三方机构或个人，" + BuildSettings.getInstance().getCompanyName() +
                        "保留对此类行为追究法律责任的权力。若用户的行为造成" +
                        BuildSettings.getInstance().getCompanyName() + "及其关联" + BuildSettings.getInstance().getCompanyName() +
                        "损失的，用户还应承担赔偿责任。</p><p>八、用户行为规范</p><p>8.1 信息内容规范</p><p>8.1.1 本条所述信息内容是指用户使用本软件及服务过程中所制作、复制、发布、传播的任何内容，包括但不限于" +
                        BuildSettings.getInstance().getCompanyName() + name + "帐号头像、名字、用户说明等注册信息，或文字、图片、视频等发送、回复、朋友圈图文和相关链接页面，以及其他使用" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号或本软件及服务所产生的内容。</p><p>8.1.2 您理解并同意，" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "一直致力于为用户提供文明健康、规范有序的网络环境，您不得利用" +
                        BuildSettings.getInstance().getCompanyName() + name + "帐号或本软件及服务制作、复制、发布、传播如下干扰" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "正常运营，以及侵犯其他用户或第三方合法权益的信息内容，包括但不限于：</p><p>8.1.2.1 发布、传送、传播、储存违反国家法律法规禁止的内容：</p><p>（1）违反宪法确定的基本原则的；</p><p>（2）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；</p><p>（3）损害国家荣誉和利益的；</p><p>（4）煽动民族仇恨、民族歧视，破坏民族团结的；</p><p>（5）破坏国家宗教政策，宣扬邪教和封建迷信的；</p><p>（6）散布谣言，扰乱社会秩序，破坏社会稳定的；</p><p>（7）散布淫秽、色情、赌博、暴力、恐怖或者教唆犯罪的；</p><p>（8）侮辱或者诽谤他人，侵害他人合法权益的；</p><p>（9）煽动非法集会、结社、游行、示威、聚众扰乱社会秩序；</p><p>（10）以非法民间组织名义活动的；</p><p>（11）不遵守法律法规、社会主义制度、国家利益、公民合法利益、公共秩序、社会道德风尚和信息真实性等“七条底线”要求的；</p><p>（12）含有法律、行政法规禁止的其他内容的。</p><p>8.1.2.2 发布、传送、传播、储存侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的内容；</p><p>8.1.2.3 涉及他人隐私、个人信息或资料的；</p><p>8.1.2.4 发表、传送、传播骚扰、广告信息及垃圾信息或含有任何性或性暗示的；</p><p>8.1.2.5 其他违反法律法规、政策及公序良俗、社会公德或干扰" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "公众平台正常运营和侵犯其他用户或第三方合法权益内容的信息。</p><p>8.2 软件使用规范</p><p>除非法律允许或" +
                        BuildSettings.getInstance().getCompanyName() +
                        "书面许可，您使用本软件过程中不得从事下列行为：</p><p>8.2.1 删除本软件及其副本上关于著作权的信息；</p><p>8.2.2 对本软件进行反向工程、反向汇编、反向编译，或者以其他方式尝试发现本软件的源代码；</p><p>8.2.3 对" +
                        BuildSettings.getInstance().getCompanyName() +
                        "拥有知识产权的内容进行使用、出租、出借、复制、修改、链接、转载、汇编、发表、出版、建立镜像站点等；</p><p>8.2.4 对本软件或者本软件运行过程中释放到任何终端内存中的数据、软件运行过程中客户端与服务器端的交互数据，以及本软件运行所必需的系统数据，进行复制、修改、增加、删除、挂接运行或创作任何衍生作品，形式包括但不限于使用插件、外挂或非" +
                        BuildSettings.getInstance().getCompanyName() +
                        "经授权的第三方工具/服务接入本软件和相关系统；</p><p>8.2.5 通过修改或伪造软件运行中的指令、数据，增加、删减、变动软件的功能或运行效果，或者将用于上述用途的软件、方法进行运营或向公众传播，无论这些行为是否为商业目的；</p><p>8.2.6 通过非" +
                        BuildSettings.getInstance().getCompanyName() +
                        "开发、授权的第三方软件、插件、外挂、系统，登录或使用" +
                        BuildSettings.getInstance().getCompanyName() +
                        "软件及服务，或制作、发布、传播上述工具；</p><p>8.2.7 自行或者授权他人、第三方软件对本软件及其组件、模块、数据进行干扰；</p><p>8.2.8 其他未经" +
                        BuildSettings.getInstance().getCompanyName() + "明示授权的行为。</p><p>8.3 服务运营规范</p><p>除非法律允许或" +
                        BuildSettings.getInstance().getCompanyName() + "书面许可，您使用本服务过程中不得从事下列行为：</p>" +
                        "<p>8.3.1 提交、发布虚假信息，或冒充、利用他人名义的；</p><p>8.3.2 诱导其他用户点击链接页面或分享信息的；</p><p>8.3.3 虚构事实、隐瞒真相以误导、欺骗他人的；</p><p>8.3.4 侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；</p><p>8.3.5 未经" +
                        BuildSettings.getInstance().getCompanyName() +
                        "书面许可利用" + BuildSettings.getInstance().getCompanyName() + name +
                        "帐号和任何功能，以及第三方运营平台进行推广或互相推广的；</p><p>8.3.6 利用" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号或本软件及服务从事任何违法犯罪活动的；</p><p>8.3.7 制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的；</p><p>8.3.8 其他违反法律法规规定、侵犯其他用户合法权益、干扰产品正常运营或" +
                        BuildSettings.getInstance().getCompanyName() + "未明示授权的行为。</p><p>8.4 对自己行为负责</p><p>您充分了解并同意，您必须为自己注册帐号下的一切行为负责，包括您所发表的任何内容以及由此产生的任何后果。您应对本服务中的内容自行加以判断，并承担因使用内容而引起的所有风险，包括因对内容的正确性、完整性或实用性的依赖而产生的风险。" +
                        BuildSettings.getInstance().getCompanyName() +
                        "无法且不会对因前述风险而导致的任何损失或损害承担责任。</p><p>8.5 违约处理</p><p>8.5.1 如果" +
                        BuildSettings.getInstance().getCompanyName() +
                        "发现或收到他人举报或投诉用户违反本协议约定的，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "有权不经通知随时对相关内容进行删除、屏蔽，并视行为情节对违规帐号处以包括但不限于警告、限制或禁止使用部分或全部功能、帐号封禁直至注销的处罚，并公告处理结果，并有权将您的注册信息等个人信息提供给投诉方和相关国家机关。。</p><p>8.5.2 您理解并同意，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告等，用户应独自承担由此而产生的一切法律责任。</p><p>8.5.3 您理解并同意，因您违反本协议或相关服务条款的规定，导致或产生第三方主张的任何索赔、要求或损失，您应当独立承担责任；" +
                        BuildSettings.getInstance().getCompanyName() +
                        "因此遭受损失的，您也应当一并赔偿。</p><p>九、知识产权声明</p><p>9.1 " +
                        BuildSettings.getInstance().getCompanyName() +
                        "是本软件的知识产权权利人。本软件的一切著作权、商标权、专利权、商业秘密等知识产权，以及与本软件相关的所有信息内容（包括但不限于文字、图片、音频、视频、图表、界面设计、版面框架、有关数据或电子文档等）均受中华人民共和国法律法规和相应的国际条约保护，" +
                        BuildSettings.getInstance().getCompanyName() + "享有上述知识产权，但相关权利人依照法律规定应享有的权利除外。</p><p>9.2 未经" +
                        BuildSettings.getInstance().getCompanyName() +
                        "或相关权利人书面同意，您不得为任何商业或非商业目的自行或许可任何第三方实施、利用、转让上述知识产权。</p><p>十、终端安全责任</p><p>10.1 您理解并同意，本软件同大多数互联网软件一样，可能会受多种因素影响，包括但不限于用户原因、网络服务质量、社会环境等；也可能会受各种安全问题的侵扰，包括但不限于他人非法利用用户资料，进行现实中的骚扰；用户下载安装的其他软件或访问的其他网站中可能含有病毒、木马程序或其他恶意程序，威胁您的终端设备信息和数据安全，继而影响本软件的正常使用等。因此，您应加强信息安全及个人信息的保护意识，注意密码保护，以免遭受损失。</p><p>10.2 您不得制作、发布、使用、传播用于窃取" +
                        BuildSettings.getInstance().getCompanyName() + name +
                        "帐号及他人个人信息、财产的恶意程序。</p><p>10.3 维护软件安全与正常使用是" +
                        BuildSettings.getInstance().getCompanyName() + "和您的共同责任，" + BuildSettings.getInstance().getCompanyName() +
                        "将按照行业标准合理审慎地采取必要技术措施保护您的终端设备信息和数据安全，但是您承认和同意" +
                        BuildSettings.getInstance().getCompanyName() + "并不能就此提供完全保证。</p><p>10.4 在任何情况下，您不应轻信借款、索要密码或其他涉及财产的网络信息。涉及财产操作的，请一定先核实对方身份，并请经常留意" +
                        BuildSettings.getInstance().getCompanyName() + "有关防范诈骗犯罪的提示。</p><p>十一、第三方软件或技术</p><p>11.1 本软件可能会使用第三方软件或技术（包括本软件可能使用的开源代码和公共领域代码等，下同），这种使用已经获得合法授权。</p><p>11.2 本软件如果使用了第三方的软件或技术，" +
                        BuildSettings.getInstance().getCompanyName() +
                        "将按照相关法规或约定，对相关的协议或其他文件，可能通过本协议附件、在本软件安装包特定文件夹中打包、或通过开源软件页面等形式进行展示，它们可能会以“软件使用许可协议”、“授权协议”、“开源代码许可证”或其他形式来表达。前述通过各种形式展现的相关协议、其他文件及网页，均是本协议不可分割的组成部分，与本协议具有同等的法律效力，您应当遵守这些要求。如果您没有遵守这些要求，该第三方或者国家机关可能会对您提起诉讼、罚款或采取其他制裁措施，并要求" +
                        BuildSettings.getInstance().getCompanyName() +
                        "给予协助，您应当自行承担法律责任。</p><p>11.3 如因本软件使用的第三方软件或技术引发的任何纠纷，应由该第三方负责解决，" +
                        BuildSettings.getInstance().getCompanyName() + "不承担任何责任。" + BuildSettings.getInstance().getCompanyName() +
                        "不对第三方软件或技术提供客服支持，若您需要获取支持，请与第三方联系。</p><p>&nbsp;</p><p>十二、风险与免责</p><p>基于互联网的开放性和社交网络平台本服务的传播特殊性，" +
                        BuildSettings.getInstance().getCompanyName() + "特别提醒您谨慎注意以下风险：</p><p>12.1 本服务仅提供一个资讯社交讨论在线社交的平台，您应当对自己发送的任何信息内容负责，并对其他用户使用本服务所发布的内容进行独立判断并承担因依赖该内容而引起的所有风险，包括但不限于因对内容的正确性、完整性或实用性的依赖而产生的风险以及因您个人信息被其他用户获知而带来的风险。您了解并确认，" +
                        BuildSettings.getInstance().getCompanyName() + "不对本服务用户之间的纠纷承担任何责任。</p><p>12.2 您在使用本服务过程中所发布的内容有可能会被第三方复制、转载、修改或做其他用途，脱离您的预期和控制，您必须充分意识此类风险的存在，" +
                        BuildSettings.getInstance().getCompanyName() + "对由此产生的纠纷不予负责。</p><p>12.3 请您切勿在使用本服务时透露任何涉及财产、本服务帐户及密码等重要信息，否则，由此带来的损失由您自行承担。</p><p>12.4 由于您或其他用户违反本服务相关规则导致被" +
                        BuildSettings.getInstance().getCompanyName() + "依约处理的，可能会对您在本服务中的礼包、商品、活动、日志、好友信息等数据造成影响。</p><p>&nbsp;</p><p>十三、其他</p><p>13.1 您使用本软件即视为您已阅读并同意受本协议的约束。" +
                        BuildSettings.getInstance().getCompanyName() +
                        "有权在必要时修改本协议条款。您可以在本软件的最新版本中查阅相关协议条款。本协议条款变更后，如果您继续使用本软件，即视为您已接受修改后的协议。如果您不接受修改后的协议，应当停止使用本软件。</p><p>13.2 本协议签订地为中华人民共和国广东省广州市番禺区。</p><p>13.3 本协议的成立、生效、履行、解释及纠纷解决，适用中华人民共和国大陆地区法律（不包括冲突法）。</p><p>13.4 若您和" +
                        BuildSettings.getInstance().getCompanyName() +
                        "之间发生任何纠纷或争议，首先应友好协商解决；协商不成的，您同意将纠纷或争议提交本协议签订地有管辖权的人民法院管辖。</p><p>13.5 本协议所有条款的标题仅为阅读方便，本身并无实际涵义，不能作为本协议涵义解释的依据。</p><p>13.6 本协议条款无论因何种原因部分无效或不可执行，其余条款仍有效，对双方具有约束力。（正文完）</p><p>" +
                        BuildSettings.getInstance().getAgreementFooter() +
                        "</p><p>&nbsp;</p><p>&nbsp;</p><p><br></p></div>";
    }
}
