/*
 * Provides helpers for ranking screens. One inflates the current user's rank row into a container,
 * or hides the container when there is no data. The other builds one marquee string from a list of
 * winners, with each notice coloured in four segments. The span offsets are derived from the fixed
 * prefix length, the nickname length and the fixed middle word length, so the literal text and the
 * arithmetic must change together.
 */
package com.zaltevex.corelibrary.fragment.draw;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.MyRankingBean;
import com.zaltevex.corelibrary.bean.draw.DrawCircularBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;

import java.util.List;

import unnamed.ResourceUtils;

public abstract class BaseRankFragment extends BasePagerFirstFragment {
    /**
     * 往容器中添加我的排行榜信息
     */
    public void addMyRankItem(FrameLayout container, MyRankingBean myRankingBean, int bgRes) {
        // A null bean hides the whole container rather than adding an empty row.
        if (myRankingBean != null){
            // Inflating with attachToRoot false takes layout params from the container; the row is
            // only attached by the explicit addView at the end.
            View top3View = LayoutInflater.from(getContext()).inflate(R.layout.rank_item_my_rank, container, false);

            TextView rankNum = (TextView) top3View.findViewById(R.id.rank_num);
            SimpleDraweeView userIcon = (SimpleDraweeView) top3View.findViewById(R.id.rank_user_icon);
            ImageView scoreBg = (ImageView) top3View.findViewById(R.id.rank_score_bg);
            TextView scoreNum = (TextView) top3View.findViewById(R.id.rank_score_num);
            TextView userName = (TextView) top3View.findViewById(R.id.rank_user_name);
            TextView userLevel = (TextView) top3View.findViewById(R.id.rank_user_level);
            TextView userLevelName = (TextView) top3View.findViewById(R.id.rank_user_level_name);

            // 排名
            rankNum.setText(myRankingBean.getRanking());
            rankNum.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
            // Resource 0 removes any background the layout gives the rank number, so the user's
            // own row shows plain text in the colour set above.
            rankNum.setBackgroundResource(0);

            // 用户头像
            userIcon.setImageURI(Uri.parse(myRankingBean.getImage_url()));

            // 积分
            scoreBg.setImageResource(bgRes);
            scoreNum.setText(myRankingBean.getScore());

            // 用户昵称
            userName.setText(myRankingBean.getNickname());

            // 等级
            userLevel.setText(ResourceUtils.getFormattedString(R.string.lv, myRankingBean.getLevel().getLv()));

            // 等级名称
            userLevelName.setText(myRankingBean.getLevel().getName());

            // The empty listener makes the row clickable, so taps on it are consumed and don't
            // reach views beneath.
            top3View.setOnClickListener(v -> {});
            container.addView(top3View);
        }else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 展示抽中用户的跑马灯信息
     */
    public void showWinnerNotice(TextView winnerTextView, List<DrawCircularBean> winners) {
        // All winners go into one builder. If the list is null, the text view is left untouched.
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        if (winners != null) {
            for (int i=0; i < winners.size(); i++) {
                int startIndex = sb.length();
                // The prefix is 4 characters and the word between nickname and award is 2, which
                // the offsets below rely on. For example, nickname "Tom" and award "Phone" give a
                // 14-character notice: white [s,s+4), main colour [s+4,s+7), white [s+7,s+9), red
                // [s+9,s+14).
                String winnerNotice = "恭喜用户" + winners.get(i).getNickname() + "抽中" + winners.get(i).getWin_awards();
                sb.append(winnerNotice);
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.WHITE);
                // EXCLUSIVE_EXCLUSIVE keeps spans from growing over text appended later, such as
                // the separator and the next notice.
                sb.setSpan(fcs, startIndex, startIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan fcs1 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color));
                sb.setSpan(fcs1, startIndex + 4, startIndex + 4 + winners.get(i).getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.WHITE);
                sb.setSpan(fcs2, startIndex + 4 + winners.get(i).getNickname().length(), startIndex + 4 + winners.get(i).getNickname().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan fcs3 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.red_dark_text));
                sb.setSpan(fcs3, startIndex + 4 + winners.get(i).getNickname().length() + 2, startIndex + winnerNotice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Six uncoloured spaces separate consecutive notices in the scrolling text.
                sb.append("      ");
            }
            // When the text view is null, the built string is simply discarded.
            if (winnerTextView != null) {
                winnerTextView.setText(sb);
            }
        }
    }
}
