/*
 * Shows a module editor over a background image, splitting the serialized list passed to start
 * into a recommended grid and a draggable "my modules" grid with TabEditHelper. Tapping a
 * recommended item or deleting one of mine moves that bean between the two adapters' lists,
 * skipping the add when the target list already contains it. After every move both lists are
 * re-flagged with updateModuleState: true for recommended, false for mine. A long press, a
 * recommended tap or the edit button enters edit mode, and close asks for confirmation only while
 * editing. On pause, the last channel id picked from the recommendations is posted on the default
 * EventBus.
 */
package com.zaltevex.corelibrary.activities.content;

import org.greenrobot.eventbus.EventBus;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.adapter.content.tab.TabEditRecommendModuleAdapter;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.ui.drag.DragGridView;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import unnamed.ZoomDisablingImageListener;
import unnamed.TabEditMyModuleAdapter;
import unnamed.ShareUtils;
import unnamed.OnDragCallback;
import unnamed.TabEditHelper;
import unnamed.ResourceUtils;
import unnamed.ResourceIdUtil;
import unnamed.TabEditEvent;

/**
 * Description:模块编辑窗口
 */

public class TabEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity itself, set at construction.
     */
    public Context context = this;

    /**
     * Intent extra key: start writes the list under it and initView reads it back with
     * getSerializableExtra.
     */
    public static final String TAB_EDIT_DATA_LIST_EXTRA = "TabEditAllDataList";

    public TabEditMyModuleAdapter myModuleAdapter;
    public TabEditRecommendModuleAdapter recommendAdapter;
    public TextView editTextView;
    /**
     * Stays -1 until a recommended item is tapped; each later tap overwrites it, so onPause
     * reports only the most recent pick.
     */
    public int selectedChannelId = -1;

    public static void start(Context context, List<TabEditBean> tabEditBeanList) {
        Intent intent = new Intent(context, TabEditActivity.class);
        // The cast throws ClassCastException if the given List implementation is not Serializable.
        intent.putExtra(TAB_EDIT_DATA_LIST_EXTRA, (Serializable) tabEditBeanList);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Unchecked cast; the extra is whatever start stored under the same key.
        List<TabEditBean> tabEditBeanList = (List<TabEditBean>) getIntent().getSerializableExtra(TAB_EDIT_DATA_LIST_EXTRA);

        // Recommended modules are derived first because getMyModules takes that result as its
        // second argument.
        List<TabEditBean> recommendList = TabEditHelper.getRecommendModules(tabEditBeanList);
        List<TabEditBean> myModuleList = TabEditHelper.getMyModules(tabEditBeanList, recommendList);

        setContentView(R.layout.activity_tab_edit);
        BigImageView biv = findViewById(R.id.biv_window_bg);
        RelativeLayout contentLayout = findViewById(R.id.rl_window_content);
        DragGridView dragGridView = findViewById(R.id.dgv_my_module);
        RecyclerView rvRecommendModule = findViewById(R.id.rv_recommend_module);
        FrameLayout flEdit = findViewById(R.id.fl_edit);
        editTextView = findViewById(R.id.tv_edit);
        ImageView ivClose = findViewById(R.id.iv_close);

        myModuleAdapter = new TabEditMyModuleAdapter(this, myModuleList);
        // recommendAdapter is only assigned further down, but the lambda reads the field when it
        // fires, after initView has set it. contains relies on TabEditBean equality, so a bean
        // already in recommendations is not added twice.
        myModuleAdapter.setOnDeleteListener(recommendModuleBean -> {
            //删除菜单
            myModuleAdapter.getData().remove(recommendModuleBean);
            myModuleAdapter.notifyDataSetChanged();

            //推荐列表不存在，才进行添加
            if (!recommendAdapter.getItems().contains(recommendModuleBean)) {
                //添加到推荐列表
                recommendAdapter.getItems().add(recommendModuleBean);
                recommendAdapter.notifyDataSetChanged();
            }

            // Both lists are re-flagged after every move, so each bean's state matches the list
            // that now holds it.
            TabEditHelper.updateModuleState(recommendAdapter.getItems(), true);
            TabEditHelper.updateModuleState(myModuleAdapter.getData(), false);
        });
        dragGridView.setAdapter(myModuleAdapter);
        // A long press switches to edit mode only once; later long presses skip enterEditMode and
        // go straight to the grid call.
        dragGridView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (!myModuleAdapter.isEditing()) {
                //进入编辑状态
                enterEditMode();
            }

            dragGridView.r(position);
            // Returning false reports the long click as not consumed.
            return false;
        });

        dragGridView.setDragCallback(new OnDragCallback() {
            @Override
            public void onDragStart(int position) {
                // Mine items are re-flagged as soon as a drag starts; onDragEnd does nothing.
                TabEditHelper.updateModuleState(myModuleAdapter.getData(), false);
            }

            @Override
            public void onDragEnd(int position) {
            }
        });


        //去掉点击时的背景色
        dragGridView.setSelector(R.color.transparent);

        recommendAdapter = new TabEditRecommendModuleAdapter(this, recommendList);
        // Tapping a recommended item counts as an edit, so it forces edit mode before moving
        // anything.
        recommendAdapter.setOnItemClickListener((view, position) -> {
            if (!myModuleAdapter.isEditing()) {
                enterEditMode();
            }

            //把数据从推荐列表删除
            TabEditBean recommendModuleBean = recommendAdapter.getItems().remove(position);
            recommendAdapter.notifyDataSetChanged();

            //如果我的菜单列表中没有数据，则添加
            if (!myModuleAdapter.getData().contains(recommendModuleBean)) {
                //添加到我的菜单列表
                myModuleAdapter.getData().add(recommendModuleBean);
                myModuleAdapter.notifyDataSetChanged();
            }

            //记录当前选中
            selectedChannelId = recommendModuleBean.getContentChannel().getId();

            TabEditHelper.updateModuleState(myModuleAdapter.getData(), false);
            TabEditHelper.updateModuleState(recommendAdapter.getItems(), true);
        });
        rvRecommendModule.setAdapter(recommendAdapter);
        // Recommended items are laid out four per row.
        rvRecommendModule.setLayoutManager(new GridLayoutManager(this, 4));
        rvRecommendModule.setHasFixedSize(true);
        // Item spacing comes from dimension x6, converted to pixels.
        rvRecommendModule.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x6)));


        biv.showImage(ShareUtils.getDrawableUri(this, R.drawable.bg_tab_edit));

        // The content layout is shown only from onSuccess, 500 ms after the background image has
        // loaded.
        biv.setImageLoaderCallback(new ZoomDisablingImageListener(biv) {
            @Override
            public void onSuccess(File image) {
                super.onSuccess(image);
                ResourceUtils.postDelayed(() -> contentLayout.setVisibility(View.VISIBLE), 500);
            }
        });

        // Both the edit frame and the close icon are handled in onClick, which tells them apart by
        // view id.
        flEdit.setOnClickListener(this);

        ivClose.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_edit) {
            // The null check covers a click arriving before initView has built the adapter.
            if (myModuleAdapter != null) {
                if (myModuleAdapter.isEditing()) {
                    //取消编辑
                    exitEditMode();
                } else {
                    //进入编辑
                    enterEditMode();
                }
            }
        } else if (v.getId() == R.id.iv_close) {
            // Outside edit mode, close finishes at once; while editing, the user must confirm
            // through the dialog first.
            if (myModuleAdapter != null && myModuleAdapter.isEditing()) {
                //弹出是否保存修改提示框
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.win_style_dialog);
                // The layout is looked up by the name "exit_dialog" at run time. Its watch-ad
                // button is relabelled as cancel and its coin count is hidden below.
                View dialogView = View.inflate(this, ResourceIdUtil.getLayoutId(this, "exit_dialog"), null);
                TextView tvTitle = dialogView.findViewById(R.id.tv_title);
                TextView tvHint = dialogView.findViewById(R.id.tv_hint);
                dialogView.findViewById(R.id.view_go_watch_ad);
                TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);
                TextView btnGoWatchAd = (TextView) dialogView.findViewById(R.id.btn_go_watch_ad);
                TextView tvUnGetCoinNumber = dialogView.findViewById(R.id.un_get_coin_number);
                ImageView ivCancel = (ImageView) dialogView.findViewById(R.id.iv_close_dialog);

                tvTitle.setText(R.string.hint);
                tvUnGetCoinNumber.setVisibility(View.GONE);
                tvHint.setText(R.string.are_you_sure_to_edit);
                btnGoWatchAd.setText(R.string.cancel);

                // The custom view is attached after create and before show.
                AlertDialog dialog = builder.create();
                dialog.setView(dialogView);
                dialog.show();

                //关闭图标
                ivCancel.setOnClickListener(v1 -> dialog.dismiss());

                //取消按钮
                btnGoWatchAd.setOnClickListener(v1 -> dialog.dismiss());

                //确定按钮
                btnConfirm.setOnClickListener(v12 -> {
                    // Confirm dismisses the dialog before finishing, so it is not left attached to
                    // the closing activity.
                    dialog.dismiss();
                    finish();
                });
            } else {
                finish();
            }
        }
    }

    /**
     * 进入
     */
    private void enterEditMode() {
        // Swaps the edit button to its "complete" look and tells the adapter to start editing;
        // exitEditMode reverses each step.
        editTextView.setBackgroundResource(R.drawable.btn_exit_dialog_cancel);
        editTextView.setText(R.string.complete);
        myModuleAdapter.startEditing();
    }

    /**
     * 退出
     */
    private void exitEditMode() {
        editTextView.setBackgroundResource(R.drawable.btn_libao_detail);
        editTextView.setText(R.string.edit);
        myModuleAdapter.stopEditing();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on every pause, not only when finishing. It carries -1 when nothing was picked
        // from the recommendations.
        EventBus.getDefault().post(new TabEditEvent(selectedChannelId));
    }
}
