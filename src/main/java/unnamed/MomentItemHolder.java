/*
 * Binds one moment entry to a list row: author header, view count, pin marker, a video player or
 * an image slider, a highlighted purpose line, the text body and a paid contact section.
 * createView inflates the subclass layout and caches its views; bindData then fills those views
 * and wires the click handlers. Viewing a contact costs coins. The click checks login, coin
 * balance and whether the contact was already bought, then confirms in a dialog. checkContact
 * requests the contact, stores it in the bean and redraws the section through refreshContactViews.
 * A missing video play URL is fetched by loadVideoUrl with a bounded number of retries. Subclasses
 * supply the layout, the visibility test and the content click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.AliyunVideoPlayUrlBean;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.moment.MomentCheckContactBean;
import com.zaltevex.corelibrary.holder.moment.MomentPicSlideHolder;
import com.zaltevex.corelibrary.http.moment.MomentCheckContactProtocol;
import com.zaltevex.corelibrary.ui.UserIconView;
import com.zaltevex.corelibrary.ui.jzvd.CustomJzvd;
import com.zaltevex.corelibrary.ui.jzvd.JZMediaExo;

import java.util.List;

/**
 * 时刻列表item
 */
public abstract class MomentItemHolder extends ContentHolder<MomentBean> {
    /**
     * Filled by bindViews. The contact-related views and topIcon can be null when a layout lacks
     * them, and every use of them checks first.
     */
    public UserIconView userIcon;
    public TextView levelView;
    public TextView nicknameView;
    public TextView viewedNumView;
    public TextView createTimeView;
    public ImageView sexIcon;
    public CustomJzvd videoPlayer;
    public TextView contentView;
    public TextView purposeView;
    public FrameLayout picsContainer;
    public RelativeLayout checkContactLayout;
    public TextView checkContactNumView;
    public TextView checkContactCoinView;
    public ImageView copyIcon;
    public ConstraintLayout checkContactTypeLayout;
    public LinearLayout coinHintLayout;
    public ImageView topIcon;
    public ConstraintLayout contactTypeLayout;

    /**
     * loadVideoUrl stops retrying once this reaches 3 and resets it to 0 after a successful
     * request.
     */
    public int videoRetryCount = 0;  //用于记录重试次数。
    /**
     * Static, so one measured container width is shared by every holder; 0 means it has not been
     * measured yet.
     */
    public static int picWidth = 0;


    public MomentItemHolder(Context context) {
        super(context);
    }

    /**
     * createView calls this to produce the row layout, and bindViews then looks up its ids in that
     * layout.
     */
    public abstract View inflateContentView();

    /**
     * 判断是否显示在屏幕上，此方法会影响到多图滑动指示
     *
     * @return true 表示该条Item显示在屏幕上
     */
    public abstract boolean isVisibleToUser();

    /**
     * 内容被点击后触发
     *
     * @param v 被点击的View
     */
    public abstract void onContentClicked(View v);

    @Override
    public View createView() {
        // Views must be cached before any bindData call, because bindData uses the fields
        // directly.
        View view = inflateContentView();
        bindViews(view);
        return view;
    }

    /**
     * findViewById returns null for ids the layout lacks, which leaves the matching field null.
     */
    private void bindViews(View view) {
        userIcon = view.findViewById(R.id.moment_item_icon);
        sexIcon = view.findViewById(R.id.moment_item_sex);
        topIcon = view.findViewById(R.id.iv_top);
        nicknameView = view.findViewById(R.id.moment_item_nickname);
        levelView = view.findViewById(R.id.moment_item_user_level);
        createTimeView = view.findViewById(R.id.moment_item_create_time);
        viewedNumView = view.findViewById(R.id.tv_viewed_num);
        checkContactLayout = view.findViewById(R.id.rl_check_contact);
        copyIcon = view.findViewById(R.id.iv_copy);
        coinHintLayout = view.findViewById(R.id.ll_coin_hint);
        contactTypeLayout = view.findViewById(R.id.ctl_contact_type);
        checkContactNumView = view.findViewById(R.id.tv_check_contact_num);
        checkContactTypeLayout = view.findViewById(R.id.iv_check_contact_type);
        checkContactCoinView = view.findViewById(R.id.tv_check_contact_coin_num);
        picsContainer = view.findViewById(R.id.fl_moment_pics);
        videoPlayer = view.findViewById(R.id.video_player_moment);
        purposeView = view.findViewById(R.id.moment_item_purpose);
        contentView = view.findViewById(R.id.moment_item_content);
    }

    @Override
    public void bindData(final MomentBean bean) {
        userIcon.setTag(bean.getUid());
        // Without a head image URL, the icon keeps whatever image it already shows.
        if (bean.getHead_image() != null) {
            userIcon.setImageURI(Uri.parse(bean.getHead_image()));
        }
        viewedNumView.setText(bean.getPage_view());
        if (topIcon != null) {
            // Priority above 1 shows the pin marker; 0 or 1 hides it.
            if (bean.getPriority() > 1) {
                topIcon.setVisibility(View.VISIBLE);
            } else {
                topIcon.setVisibility(View.GONE);
            }
        }
        if (bean.getLevel() != null) {
            levelView.setText(String.format(ResourceUtils.getString(R.string.lv),
                    bean.getLevel().getLv()));
        }
        nicknameView.setText(bean.getNickname());
        sexIcon.setVisibility(View.VISIBLE);
        // Sex 1 and 2 each pick an icon; any other value hides the icon as INVISIBLE, which keeps
        // its space in the row.
        if (bean.getSex() == 1) {
            sexIcon.setImageResource(R.drawable.male);
        } else if (bean.getSex() == 2) {
            sexIcon.setImageResource(R.drawable.female);
        } else {
            sexIcon.setVisibility(View.INVISIBLE);
        }

        // Draws the contact section from the holder's current data before the click handler is
        // attached.
        refreshContactViews();
        if (checkContactNumView != null) {
            // Click flow: a user who is not logged in is sent to LoginActivity, and an already
            // bought contact shows the contact dialog. Otherwise a balance of at least 30 coins
            // opens a confirmation whose button calls checkContact, and a smaller balance shows
            // the not-enough-coins dialog.
            checkContactNumView.setOnClickListener(v -> {
                if (UserSession.isLoggedIn(getContext())) {
                    if (!bean.isIs_get_contact()) {
                        if (UserSession.getCoin(getContext()) >= 30) {
                            DialogHelper.showOneButtonDialog(getContext(), ResourceUtils.getString(R.string.moment_check_contact_dialog_title), new DialogHelper.OneButtonCallback() {
                                @Override
                                public void bindConfirmButton(Button confirmButton, AlertDialog dialog) {
                                    confirmButton.setText(R.string.dialog_negative_txt);
                                    confirmButton.setOnClickListener(v1 -> {
                                        dialog.dismiss();
                                        checkContact();
                                    });
                                }

                                @Override
                                public void fillContent(FrameLayout awardLayout) {
                                    TextView hint = new TextView(getContext());
                                    // Contact types 1 and 3 are labelled QQ and every other type
                                    // WeChat; refreshContactViews and showContactDialog use the
                                    // same split.
                                    if (bean.getContact_type() == 1 || bean.getContact_type() == 3) {
                                        hint.setText(ResourceUtils.formatString(R.string.moment_check_contact_hint, "QQ"));
                                    } else {
                                        hint.setText(ResourceUtils.formatString(R.string.moment_check_contact_hint, "微信"));
                                    }
                                    // getDimension returns pixels, hence COMPLEX_UNIT_PX.
                                    hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimension(R.dimen.text_size_level_2));
                                    hint.setTextColor(ResourceUtils.getColor(R.color.color_black_4d4d4d));
                                    hint.setAllCaps(false);
                                    awardLayout.addView(hint);
                                }
                            });
                        } else {
                            DialogHelper.showCoinNotEnoughDialog(getContext());
                        }
                    } else {
                        showContactDialog(getContext());
                    }
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
            });
        }
        if (copyIcon != null) {
            copyIcon.setOnClickListener(v -> {
                FileUtils.copyToClipboard(bean.getContact_num());
                ToastUtils.show(getContext(), "联系方式已复制，快去加好友吧!");
            });
        }
        if (checkContactCoinView != null) {
            // Shows the coin cost with a minus sign; a reward of 30 reads -30.
            checkContactCoinView.setText(new StringBuilder().append("-").append(bean.getView_contact_num_reward_coin()));
        }
        // With no resources both media views are hidden; otherwise the first resource decides
        // between video and images.
        if (bean.getResources() == null || bean.getResources().size() == 0) {
            picsContainer.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
        } else {
            if (bean.getResources().get(0).isIs_video()) {//包含视频
                videoPlayer.setVisibility(View.VISIBLE);
                picsContainer.setVisibility(View.GONE);
                // The listener changes the display type through Jzvd's static setter, so the
                // change reaches every player, not just this row's.
                videoPlayer.setVideoStateListener(new CustomJzvd.PlaybackStateListener() {
                    @Override
                    public void onPlaying() {
                        Jzvd.setVideoImageDisplayType(0);
                    }
                });
                // An empty play URL has to be requested, so the retry counter restarts for the new
                // request. A URL stored by an earlier successful request skips the network.
                if ("".equals(bean.getResources().get(0).getPlay_url())) {
                    videoRetryCount = 0;
                    loadVideoUrl(bean);
                } else {
                    videoPlayer.setUp(bean.getResources().get(0).getPlay_url(), "", 0, JZMediaExo.class);
                }
                // Static field, so the value applies to every Jzvd player.
                Jzvd.FULLSCREEN_ORIENTATION = 2;
                Glide.with(getContext()).load(bean.getResources().get(0).getCover_url()).into(videoPlayer.thumbImageView);

            } else {//仅包含图片
                videoPlayer.setVisibility(View.GONE);
                picsContainer.setVisibility(View.VISIBLE);
                // On the first bind, the width is read in a posted task after layout, since
                // getWidth is 0 before the container is measured. Later binds reuse the stored
                // width at once.
                if (picWidth == 0) {
                    picsContainer.post(() -> {
                        picWidth = picsContainer.getWidth();
                        // Height keeps the first picture's aspect ratio: width 1080 with an
                        // original of 1200 x 800 gives a scale of 1.5 and a height of 720.
                        double picScale =
                                Double.valueOf(bean.getResources().get(0).getCover_url_info().getOriginal_width()) / Double.valueOf(bean.getResources().get(0).getCover_url_info().getOriginal_height());
                        ViewGroup.LayoutParams imageLayoutParams = picsContainer.getLayoutParams();
                        imageLayoutParams.height = (int) (((double) picWidth) / picScale);
                        picsContainer.setLayoutParams(imageLayoutParams);
                    });
                } else {
                    double picScale =
                            Double.valueOf(bean.getResources().get(0).getCover_url_info().getOriginal_width()) / Double.valueOf(bean.getResources().get(0).getCover_url_info().getOriginal_height());
                    ViewGroup.LayoutParams imageLayoutParams = picsContainer.getLayoutParams();
                    imageLayoutParams.height = (int) (((double) picWidth) / picScale);
                    picsContainer.setLayoutParams(imageLayoutParams);
                }
                // The slider's indicator follows this row's visibility, so it shows only while
                // isVisibleToUser returns true.
                ContentHolder<List<MomentBean.ResourcesBean>> picHolder = new MomentPicSlideHolder(getContext()) {
                    @Override
                    public boolean shouldShowIndicator() {
                        return MomentItemHolder.this.isVisibleToUser();
                    }
                };
                picHolder.setData(bean.getResources());
                picsContainer.setVisibility(View.VISIBLE);
                // The slider from a previous bind is removed before the new one is added.
                picsContainer.removeAllViews();
                picsContainer.addView(picHolder.getRootView());
            }
        }
        SpannableStringBuilder purposeBuilder = new SpannableStringBuilder("我想要" + bean.getPurpose());
        // Colours only the purpose text. The span starts after the three-character prefix, so a
        // four-character purpose covers offsets 3 up to 7.
        purposeBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.color_3ab1ff)), 3, bean.getPurpose().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        purposeView.setText(purposeBuilder);

        // getContent must not be null; an empty string hides the text view.
        if (!bean.getContent().isEmpty()) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(bean.getContent());
        } else {
            contentView.setVisibility(View.GONE);
        }
        contentView.setOnClickListener(this::onContentClicked);
        createTimeView.setText(bean.getCreate_time());
    }

    /**
     * Hook for subclasses. checkContact calls it after a purchase only while the row is visible;
     * it does nothing here.
     */
    public void onContactLoaded(MomentBean bean) {

    }

    /**
     * Requests a play URL for the first resource's vid. Each error schedules another try until
     * videoRetryCount reaches 3, so a single bind sends at most four requests.
     */
    private void loadVideoUrl(MomentBean moment) {
        RequestManager.getInstance().enqueue(new RequestTask<>(new AliyunVideoPlayUrlProtocol() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("vid", moment.getResources().get(0).getVid());
                return params;
            }
        }, new RequestResultCallback<AliyunVideoPlayUrlBean>() {
            @Override
            public void showError(String error) {
                if (videoRetryCount < 3) {
                    // The retry is posted 1.5 s later instead of blocking the delivering thread.
                    videoPlayer.postDelayed(() -> loadVideoUrl(moment), 1500);
                    videoRetryCount++;
                }

            }

            @Override
            public void onData(AliyunVideoPlayUrlBean bean) {
                // Storing the URL in the bean lets a later bind call setUp directly instead of
                // requesting again.
                moment.getResources().get(0).setPlay_url(bean.getMp4_play_url());
                videoPlayer.setUp(bean.getMp4_play_url(), "", 0, JZMediaExo.class);
                // The cover load and the counter reset are skipped when the context is a finishing
                // Activity.
                if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
                    Glide.with(getContext()).load(bean.getCover_url()).into(videoPlayer.thumbImageView);
                    videoRetryCount = 0;
                }

            }
        }));
    }

    private void checkContact() {
        // Reads the holder's current data, not the bean captured by the click lambda in bindData.
        MomentBean bean = data;
        RequestTask<MomentCheckContactBean> task = new RequestTask<>(new MomentCheckContactProtocol() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                params.put("moment_id", bean.getMoment_id());
                return params;
            }
        }, new RequestResultCallback<MomentCheckContactBean>() {
            @Override
            public void onData(MomentCheckContactBean result) {
                // On success the bean is marked as bought, the section is redrawn and the contact
                // dialog shown. The stored coin balance is then replaced by the response's base
                // value. Only a successful response is handled here.
                bean.setContact_num(result.getSocial_number());
                bean.setIs_get_contact(true);
                refreshContactViews();
                showContactDialog(getContext());
                UserSession.setCoin(ResourceUtils.getContext(), result.getBase());
                if (isVisibleToUser()) {
                    onContactLoaded(bean);
                }
            }
        });
        RequestManager.getInstance().enqueue(task);
    }

    private void showContactDialog(Context context) {
        // Contact type and number come from the holder's current data.
        MomentBean bean = data;
        DialogHelper.showOneButtonDialog(context, ResourceUtils.getString(R.string.moment_check_contact_dialog_title), new DialogHelper.OneButtonCallback() {
            @Override
            public void fillContent(FrameLayout awardLayout) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, awardLayout, false);
                TextView tvHint = inflate.findViewById(R.id.tv_hint);
                String contactType;
                if (bean.getContact_type() == 1 || bean.getContact_type() == 3) {
                    contactType = "QQ";
                } else {
                    contactType = "微信";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(ResourceUtils.formatString(R.string.moment_contact_hint_new, contactType, bean.getContact_num()));
                // Highlights as many characters as the contact number has, starting at offset 6,
                // so the formatted text has to put the number there. A 9-digit number colours
                // offsets 6 up to 15.
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3ab1ff)), 6, 6 + bean.getContact_num().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Two line breaks separate the follow-up line from the contact text.
                builder.append("\n").append("\n").append(ResourceUtils.getString(R.string.moment_come_contact_me));
                tvHint.setText(builder);
                tvHint.setTextIsSelectable(true);
                awardLayout.addView(inflate);
            }

            @Override
            public void bindConfirmButton(Button confirmButton, AlertDialog dialog) {
                confirmButton.setText(R.string.person_info_dialog_win_know);
                // Confirming copies the number, then opens QQ with the number for types 1 and 3,
                // or opens WeChat without it for every other type.
                confirmButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    FileUtils.copyToClipboard(bean.getContact_num());
                    ToastUtils.show(getContext(), "联系方式已复制，快去加好友吧!");
                    if (bean.getContact_type() == 1 || bean.getContact_type() == 3) {
                        CustomerServiceDialog.jumpToQq(context, bean.getContact_num());
                    } else {
                        CustomerServiceDialog.jumpToWeChat(context);
                    }
                });
            }
        });
    }

    private void refreshContactViews() {
        MomentBean bean = data;
        // Layouts lacking any one of these four views get no contact section updates at all.
        if (checkContactLayout == null ||
                checkContactNumView == null ||
                copyIcon == null ||
                coinHintLayout == null) {
            return;
        }
        // A contact flagged as illegal hides the whole section.
        if (bean.isIllegal_contact()) {
            checkContactLayout.setVisibility(View.GONE);
        } else {
            checkContactLayout.setVisibility(View.VISIBLE);
            if (checkContactTypeLayout != null) {
                checkContactTypeLayout.setBackgroundResource((bean.getContact_type() == 1 || bean.getContact_type() == 3) ? R.drawable.ic_check_contact_qq : R.drawable.ic_check_contact_wechat);
            }
            if (contactTypeLayout != null) {
                contactTypeLayout.setBackgroundResource((bean.getContact_type() == 1 || bean.getContact_type() == 3) ? R.drawable.ic_check_contact_qq : R.drawable.ic_check_contact_wechat);
            }
            // Not yet bought: the prompt text and coin hint show and the copy icon is hidden.
            // Bought: the number itself shows and the coin hint is hidden, while the copy icon
            // keeps its current visibility.
            if (!bean.isIs_get_contact()) {
                String contactTypeText;
                if (bean.getContact_type() == 1 || bean.getContact_type() == 3) {
                    contactTypeText = "QQ";
                } else {
                    contactTypeText = "微信";
                }
                checkContactNumView.setText(ResourceUtils.formatString(R.string.moment_check_contact_hint, contactTypeText));
                copyIcon.setVisibility(View.GONE);
                coinHintLayout.setVisibility(View.VISIBLE);
            } else {
                checkContactNumView.setText(bean.getContact_num());
                coinHintLayout.setVisibility(View.GONE);
            }
        }
    }


}
