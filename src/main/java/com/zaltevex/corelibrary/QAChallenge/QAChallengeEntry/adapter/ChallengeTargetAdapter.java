/*
 * Shows four challenge goals as tappable chips and tracks which one is picked, so the caller can
 * read the choice through getSelectedGoal. The constructor fixes the list to the group's 200, 300,
 * 500 and 1000 goals in that order. Index 0 stays selected until a tap moves selectedIndex, and
 * each bind draws the selected or unselected style from selectedIndex alone.
 */
package com.zaltevex.corelibrary.QAChallenge.QAChallengeEntry.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.qachallenge.QACGoalBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGoalGroupBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class ChallengeTargetAdapter extends RecyclerView.Adapter<ChallengeTargetAdapter.TargetViewHolder>{

    public static final String TAG = "ChallengeTargetAdapter";
    public List<QACGoalBean> goals;
    /**
     * Starts at 0, so the first goal counts as chosen before any tap; it stays within 0..3 because
     * it is only ever set from a bound position.
     */
    public int selectedIndex = 0;

    public ChallengeTargetAdapter(QACGoalGroupBean goalGroupBean) {
        goals = new ArrayList<>();
        goals.add(goalGroupBean.getGoal_200());
        goals.add(goalGroupBean.getGoal_300());
        goals.add(goalGroupBean.getGoal_500());
        goals.add(goalGroupBean.getGoal_1000());
    }

    @NonNull
    @Override
    public TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_target, parent, false);
        return new TargetViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetViewHolder holder, int position) {
        holder.textView.setText("" + goals.get(position).getGoal());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the chip that is already selected does nothing; otherwise the old row
                // is refreshed before selectedIndex moves, so it rebinds unselected, and the new
                // row then rebinds selected.
                if (selectedIndex == position) {
                    return;
                }
                notifyItemChanged(selectedIndex);
                selectedIndex = position;
                notifyItemChanged(position);
            }
        });
        // Both branches set the shadow and the text color, because holders are reused and would
        // otherwise keep the previous chip's look.
        if (selectedIndex == position) {
            holder.textView.setSelected(true);
            holder.textView.setShadowLayer(3f, 0, 0, Color.parseColor("#FFEA94"));
            holder.textView.setTextColor(Color.parseColor("#FFF7F7F7"));
        } else {
            holder.textView.setSelected(false);
            holder.textView.setShadowLayer(0f, 0, 0, Color.TRANSPARENT);
            holder.textView.setTextColor(Color.parseColor("#FFE8D587"));
        }
        // 设置title的样式布局参数
        ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
        // This only applies when the RecyclerView uses a FlexboxLayoutManager; with any other
        // manager the chip keeps the width from its layout.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLayoutParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
            flexboxLayoutParams.setFlexBasisPercent(0.3736f);
            flexboxLayoutParams.setWidth(DensityUtils.dpToPx(134f));
        }
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    /**获取已经被选择的目标*/
    public QACGoalBean getSelectedGoal() {
        return goals.get(selectedIndex);
    }

    public class TargetViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TargetViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root of the inflated item layout must itself be a TextView, or this cast throws
            // ClassCastException.
            textView = (TextView) itemView;
        }

    }
}
