/*
 * Lets the user type a keyword and submit it with the keyboard's search key or the button, then
 * opens SearchResultActivity with the keyword in the "SearchKeyword" extra. Each non-empty
 * submission is saved to a SearchHistoryDao, and the saved keywords are drawn as tappable tags in
 * a flow layout that open the same result screen. historyKeywords is the shared state: search and
 * onResume reload it from the store, the delete button empties both store and list, and
 * refreshHistoryView rebuilds the tag views from it. The search button's look and clickability
 * follow whether the edit box holds text.
 */
package com.zaltevex.corelibrary.activities.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchHistoryDao;
import unnamed.ZoomDisablingImageListener;
import unnamed.ShareUtils;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.KeyboardUtils;
import unnamed.SimpleTextWatcher;
import unnamed.EventLogger;

public class SearchActivity extends BaseTransparentStatusBarActivity {

    /**
     * 搜索编辑框
     */
    public EditText searchEdit;

    /**
     * 返回按钮
     */
    public ImageView backButton;

    /**
     * 查找按钮
     */
    public Button searchButton;
    /**
     * 搜索历史
     */
    public List<String> historyKeywords = new ArrayList<>();
    /**
     * 搜索历史的记录容器。
     */
    public FrameLayout recordContainer;
    /**
     * 搜索历史的删除记录按钮
     */
    public ImageView deleteHistoryButton;
    /**
     * 搜索历史的没有记录的提示文字
     */
    public TextView noRecordHint;

    /**
     * Created in initView; search, onResume and the delete button read and write keywords through
     * it.
     */
    public SearchHistoryDao historyStore;

    /**
     * The activity itself, used as the Context for event logging and for the intents that history
     * tags build.
     */
    public Context context=this;

    @Override
    public void initView() {

        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_search);

      historyStore = new SearchHistoryDao(this);

        View view_status_bar = findViewById(R.id.view_status_bar);
        searchEdit = (EditText) findViewById(R.id.edit);
        backButton = (ImageView) findViewById(R.id.iv_back);
        searchButton = (Button) findViewById(R.id.searchButton);
        BigImageView bivBg = (BigImageView) findViewById(R.id.biv_bg);

        deleteHistoryButton = (ImageView) findViewById(R.id.hot_search_delete_record);
        recordContainer = (FrameLayout) findViewById(R.id.record_container);

        noRecordHint = (TextView) findViewById(R.id.tv_no_record_hint);
        // Deferred to the view's message queue, then the spacer's height is set to the status bar
        // height so the content below it clears the transparent status bar.
        view_status_bar.post(() -> {
            ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
            layoutParams.height = ResourceUtils.getStatusBarHeight();
            view_status_bar.setLayoutParams(layoutParams);
        });


        // Single-line mode makes Enter report an editor action instead of inserting a newline,
        // which the listener below handles.
        searchEdit.setSingleLine(true);


        // Only the IME search action is consumed: the keyboard is hidden first, then search runs.
        // Returning false for any other action leaves it to default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                search();

                return true;
            }
            return false;
        });


        // Enables the button whenever the box is non-empty; e.g. typing "a" enables it, and
        // deleting back to "" disables it again.
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSearchButtonEnabled(s.length() != 0);
            }
        });

        // Registered before the initial disable below, because setOnClickListener marks a view
        // clickable and would undo setClickable(false) if it came afterwards.
        searchButton.setOnClickListener(view -> {
            search();
        });
        //默认setSearchButtonEnabled==false
        setSearchButtonEnabled(false);

        backButton.setOnClickListener(view -> {
            finish();
        });

        // Clears the persisted history and the in-memory copy together, so the rebuilt view shows
        // the empty hint.
        deleteHistoryButton.setOnClickListener(view -> {
            historyStore.clearSearchHistory();
            historyKeywords.clear();
            refreshHistoryView();
        });

        // 设置背景大图

        bivBg.setImageLoaderCallback(new ZoomDisablingImageListener(bivBg));
        // The callback is set before showImage so it is in place when the resource image starts
        // loading.
        bivBg.showImage(ShareUtils.getResourceUri(this, R.drawable.question_and_answer_bg));


        // Opens the keyboard on the edit box only if it is not already showing.
        if (!KeyboardUtils.isSoftInputVisible(SearchActivity.this)) {
            KeyboardUtils.showSoftInput(SearchActivity.this, searchEdit);
        }

        // 刷新搜索历史
        refreshHistoryView();
    }

    /**
     * 搜索
     */
    private void search() {
        String content = searchEdit.getText().toString();
        // Logged before the emptiness check, so rejected searches are counted too.
        EventLogger.logEvent(context, "SearchList", "搜索结果列表");
        // Empty text can still arrive through the keyboard's search key, which the disabled button
        // does not block, so it is rejected here with a toast.
        if (!TextUtils.isEmpty(content)) {
            // 保持搜索记录
            historyStore.saveSearch(content);
            // 获取新的历史记录
            historyKeywords = historyStore.getSearchHistory();
            // 刷新搜索历史视图界面
            refreshHistoryView();

            // The keyword travels in the "SearchKeyword" extra, which SearchResultActivity reads
            // to prefill its box and build its pages.
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("SearchKeyword", content);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, this.getString(R.string.search_empty));
        }
    }

    /**
     * 设置查找按钮的是否可点击
     */
    private void setSearchButtonEnabled(boolean enabled) {
        // setClickable(false) blocks button taps only; the IME search action still reaches
        // search().
        searchButton.setClickable(enabled);
        if (enabled) {
            searchButton.setBackgroundResource(R.drawable.bg_btn_search_clickable_true);
            searchButton.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        } else {
            searchButton.setBackgroundResource(R.drawable.bg_btn_search_clickable_false);
            searchButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
        }
    }


    @Override
    public void onResume() {
        // Reloads from the store on each resume, so keywords saved in SearchResultActivity show up
        // when the user comes back here.
        super.onResume();
        // 重新获取历史记录
        historyKeywords = historyStore.getSearchHistory();
        // 显示搜索历史

        refreshHistoryView();
    }

    /**
     * 刷新搜索历史
     */
    private void refreshHistoryView() {
        // Removes the previous FlowLayout so repeated refreshes do not stack duplicate tag rows.
        recordContainer.removeAllViews();
        int historyCount = historyKeywords.size();
        // With e.g. three keywords, one FlowLayout gets three tags and the hint is hidden; with
        // none, the container stays empty and only the hint is shown.
        if (historyCount > 0) {
            FlowLayout flowLayout = new FlowLayout(ResourceUtils.getContext());
            // 设置间隔
            flowLayout.setSpacing(ResourceUtils.dip2px(15), ResourceUtils.dip2px(5));
            flowLayout.setPadding(ResourceUtils.dip2px(10), ResourceUtils.dip2px(10), ResourceUtils.dip2px(10), ResourceUtils.dip2px(10));
            for (int i = 0; i < historyCount; i++) {
                // Captured by the click lambda, so each tag opens its own keyword.
                final String keyword = historyKeywords.get(i);
                TextView tv = new TextView(ResourceUtils.getContext());
                tv.setText(keyword);
                // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps setTextSize from
                // scaling it a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x11));
                tv.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
                int vPadding = ResourceUtils.dip2px(5);
                int hPadding = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x12);
                tv.setPadding(hPadding, vPadding, hPadding, vPadding);
                tv.setGravity(Gravity.CENTER);
                tv.setClickable(true);

                int hl = ResourceUtils.getColor(R.color.color_99395278);
                // The pressed-state background is built in code from rectangle drawables in the
                // highlight colour.
                Drawable drawable = ShareUtils.createPressedSelector(ShareUtils.createRectDrawable(Color.TRANSPARENT, 0, hl), ShareUtils.createRectDrawable(Color.TRANSPARENT, 0, hl));
                tv.setBackground(drawable);
                // A tag opens a result screen for its keyword directly; unlike search(), it does
                // not save the keyword to history again.
                tv.setOnClickListener(v -> {
                    Intent intent = new Intent(context, SearchResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SearchKeyword", keyword);
                    startActivity(intent);
                });

                // Wrap-content size with 10 dp left and right margins around each tag.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ResourceUtils.dip2px(10), 0, ResourceUtils.dip2px(10), 0);
                tv.setLayoutParams(layoutParams);
                flowLayout.addView(tv);
            }

            // 添加至容器中
            recordContainer.addView(flowLayout);
            // 隐藏“暂时没有搜索记录”的提示文字
            noRecordHint.setVisibility(View.GONE);
        } else {
            // 无历史记录
            noRecordHint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }
}
