/*
 * Builds the help-center list from two parallel string arrays, titles and descriptions, with
 * divider rows fixed at positions 1 and 5. getItemViewType marks those two positions as lines and
 * all others as items. onBindViewHolder turns an item's adapter position into an array index and
 * hands the texts and that index to FeedbackItemHolder.bind, which picks the row's click action by
 * index. Index 0 opens the FAQ article, 1 to 3 open the feedback form, 4 opens the customer
 * service dialog, and later indices have no action.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoAdviceActivity;

import unnamed.CustomerServiceDialog;
import unnamed.EventLogger;
import unnamed.ResourceUtils;

public class PersonInfoHelpCenterAdapter extends RecyclerView.Adapter {

  public static final int TYPE_ITEM = 1;
  public static final int TYPE_LINE = 2;

  public static final String ARTICLE_ID = "491643"; // 常见问题文章的ID
  public Context context;
  public String[] feedbackType;
  public String[] feedbackTypeDesc;

  public PersonInfoHelpCenterAdapter(Context context) {
    this.context = context;
    feedbackType = ResourceUtils.getStringArray(R.array.feedback_titles);
    feedbackTypeDesc = ResourceUtils.getStringArray(R.array.feedback_descriptions);
  }

  @Override
  public int getItemCount() {
    // Adds the two divider rows. With five titles the list has seven rows: an item, a line, three
    // items, a line and one more item.
    return feedbackType.length + 2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == TYPE_ITEM) {
      // 当是Item时, 才绑定数据
      // 需要调整Position和获取正确的反馈类型数据
      // 1, 5都是LINE
      // 2, 3, 4 正常 -1
      if (position > 1 && position < 5) {
        position--;
      } else if (position > 5) {
        // Rows after the second divider skip both lines: position 6 reads index 4 and position 7
        // reads index 5. Position 0 stays at index 0.
        position = position - 2;
      }

      ((FeedbackItemHolder) holder).bind(feedbackType[position],
          feedbackTypeDesc[position],
          position,
          context);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_ITEM:
        View inflate = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.person_info_feedback_item, parent, false);
        return new FeedbackItemHolder(inflate);
      case TYPE_LINE:
        View inflate1 = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.subindex_line, parent, false);
        return new RecyclerView.ViewHolder(inflate1) {
        };
    }
    // getItemViewType produces only TYPE_ITEM and TYPE_LINE; any other type returns null.
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    int type;

    // These two positions must match the index shift in onBindViewHolder, so moving a divider
    // means changing both.
    switch (position) {
      case 1:
        type = TYPE_LINE;
        break;
      case 5:
        type = TYPE_LINE;
        break;
      default:
        type = TYPE_ITEM;
    }

    return type;
  }

  public static class FeedbackItemHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.feedback_type_name)
    public TextView feedbackTypeName;
    @BindView(R2.id.feedback_type_desc)
    public TextView feedbackTypeDesc;

    public FeedbackItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * position here is the array index already shifted by the adapter. Click actions therefore
     * follow the array order, not the row order on screen.
     */
    public void bind(String name, String desc, int position, Context context) {
      feedbackTypeName.setText(name);
      feedbackTypeDesc.setText(desc);

      switch (position) {
        case 0:
          itemView.setOnClickListener(view -> {
            // 阅读文章
            EventLogger.logEvent(context, "changjian", "常见问题");
            String title = "";
            String coverImage = "";
            String tag = "";
            BaseContentDetailLongScrollActivity.startDetailActivity(context,
                ContentArticleDetailActivity.class,
                ARTICLE_ID,
                title,
                coverImage,
                tag
            );
          });
          break;
        case 1:
        case 2:
        case 3:
          itemView.setOnClickListener(view -> {
            // 打开反馈界面
            Intent intent = new Intent(ResourceUtils.getAppContext(),
                PersonInfoAdviceActivity.class);
            switch (position) {
              case 1:
                // 订单&奖品问题
                EventLogger.logEvent(context, "dingdanjiangpin", "订单&奖品问题");
                break;
              case 2:
                // 产品改进意见
                EventLogger.logEvent(context, "gaijinyijian", "产品改进意见");
                break;
              case 3:
                // 投诉退款
                EventLogger.logEvent(context, "tousutuikuan", "投诉退款");
                break;
              default:
                break;
            }
            // The feedback screen receives the array index (1 to 3) and the row's title as extras.
            intent.putExtra("feedbackType", position);
            intent.putExtra("feedbackTitle", name);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtils.getAppContext().startActivity(intent);
          });
          break;
        case 4:
          // 客服中心
          itemView.setOnClickListener(view -> {
            EventLogger.logEvent(context, "service2", "客服中心");
            CustomerServiceDialog.showQqDialog(context);
          });
          break;
        default:
          // Clears any listener that a recycled holder kept from an index that had one.
          itemView.setOnClickListener(null);
          break;
      }
    }
  }
}
