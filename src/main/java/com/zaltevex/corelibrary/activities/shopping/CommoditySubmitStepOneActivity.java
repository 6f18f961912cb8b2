/*
 * Implements the first step of a commodity submission form. The user enters a name, picks a
 * first-level type and a dependent second-level type, types an original and a current price, and
 * attaches cover and carousel images. getLoadingState resets the upload and deletion collections
 * and, when a commodityId extra is present, fetches saved commodity data into commodityBean.
 * createContentView reads that bean to preselect types and pre-fill fields, so edit data appears
 * only if the fetch has already happened. Picked images are uploaded at once in onActivityResult
 * and recorded in addedImages, while removed saved images are collected in deletedImageIds.
 * onClick validates the form and passes everything to CommoditySubmitStepTwoActivity as extras,
 * and a receiver registered in onPreInit closes this screen when the commit-success action is
 * broadcast.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.OptionBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityEditDetailBean;
import com.zaltevex.corelibrary.bean.shopping.CommodityImageAddBean;
import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CircularProgressDrawable;
import unnamed.CommentSortPopup;
import unnamed.CommodityEditDetailRequest;
import unnamed.CommodityImageAddRequest;
import unnamed.FileUtils;
import unnamed.IndeterminateDrawable;
import unnamed.KeyboardUtils;
import unnamed.LogUtils;
import unnamed.OptionDialogUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.AppConstants;

/**
 * 提交商品页面，第一步
 */
public class CommoditySubmitStepOneActivity extends BaseImageSelectActivity implements View.OnClickListener {
    //封面上传的参数
    public static final int COVER_IMAGE_ADD_CODE = 11;
    /**
     * Request codes. The ADD codes are matched in onActivityResult and returned by getMaxCounts,
     * the PREVIEW codes only by getPhotoCounts; the tens digit separates cover (1x) from carousel
     * (2x).
     */
    public static final int COVER_IMAGE_PREVIEW_CODE = 12;

    //轮播图上传的参数
    public static final int CAROUSEL_IMAGE_ADD_CODE = 21;
    public static final int CAROUSEL_IMAGE_PREVIEW_CODE = 22;

    //商品名
    public EditText edt_commodity_title;

    //一级分类
    public List<CommodityTypeBean.Type1Bean> type1List;

    //二级分类
    public List<CommodityTypeBean.Type2Bean> type2List;

    //价格输入框提示的字体大小
    public AbsoluteSizeSpan hintSizeSpan = new AbsoluteSizeSpan(12, true);

    /**
     * The activity itself, kept in a field so lambdas and anonymous classes can pass a Context to
     * toasts, dialogs and the popup builder.
     */
    public Context mContext = this;
    //原价
    public EditText edt_commodity_original_price;
    //现价
    public EditText edt_commodity_now_price;
    //总价
    public TextView tv_commodity_total_price;
    // 封面图
    public BGASortableNinePhotoLayout coverLayout;

    // 轮播图
    public BGASortableNinePhotoLayout carouselLayout;

    //加载中弹窗
    public CommentSortPopup loadingWindow;

    /**
     * Server results for images uploaded during this visit, per image kind, appended in upload
     * order. onClickDeleteNinePhotoItem removes entries by layout position, so this order must
     * stay aligned with the newly added items in each layout.
     */
    public CommodityImageAddBean addedImages;

    /**
     * Ids of already-saved images the user removed, collected only for items whose path starts
     * with http and passed to step two as commodityDeleteImageIdList.
     */
    public ArrayList<Integer> deletedImageIds;
    //一级分类选择到哪个
    public int selectType1 = 0;

    //二级分类选择到哪个
    public int selectType2 = 0;

    //根据传入的commodityId加载的编辑数据
    public CommodityEditDetailBean commodityBean;
    //接收完成的广播
    public FinishReceiver finishReceiver;

    /**
     * 完成广播接收器
     */
    public class FinishReceiver extends BroadcastReceiver {

        /**
         * Runs for every broadcast matching the filter registered in onPreInit; nothing in the
         * intent is read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //收到提交成功的广播后关闭本页面
            finish();
        }
    }

    /**
     * 每个一级分类的费率不同，按所选一级分类的费率计算总钱数，保留两位小数
     *
     * @param nowPrice 现价
     */
    private String calculateTotalPrice(String nowPrice) {
        String totalPrice;
        // An empty string short-circuits to "0.0", so Double.valueOf never sees empty text. The
        // rate comes from the currently selected first-level type, so selectType1 must be updated
        // before this is called.
        if (!"".equals(nowPrice)) {

            double rate = Double.valueOf(type1List.get(selectType1).getRate());

            // Worked example: nowPrice "10.5" with rate "0.06" gives 10.5 × 1.06 × 100 ≈ 1113.0,
            // Math.round yields 1113, and dividing by 100.0 gives 11.13. A whole amount prints
            // with one decimal, for example "12.0".
            double total = Math.round(Double.valueOf(nowPrice) * (rate + 1.0) * 100.0);
            totalPrice = String.valueOf(total / 100.0);
        } else {
            totalPrice = "0.0";
        }

        return totalPrice;
    }

    private void goToStepTwo() {
        // Types are sent as their values via getValue, not as list indexes, and prices go as the
        // raw typed text. commodityBean is attached only when editing.
        Intent intent = new Intent(this, CommoditySubmitStepTwoActivity.class);
        intent.putExtra("commodityName", edt_commodity_title.getText().toString());
        intent.putExtra("commodityType1", type1List.get(selectType1).getValue());
        intent.putExtra("commodityType2", type2List.get(selectType2).getValue());
        intent.putExtra("commodityOriginalPrice", edt_commodity_original_price.getText().toString());
        intent.putExtra("commodityNowPrice", edt_commodity_now_price.getText().toString());
        intent.putExtra("commodityAddImages", addedImages);
        intent.putIntegerArrayListExtra("commodityDeleteImageIdList", deletedImageIds);
        if (commodityBean != null) {
            intent.putExtra("commodityBean", commodityBean);
        }
        startActivity(intent);
    }

    @Override
    public View createContentView() throws Exception {
        View view = View.inflate(this, R.layout.activity_commodity_submit_step_one, null);

        edt_commodity_title = view.findViewById(R.id.edt_commodity_title);
        TextView tv_commodity_type_1 = view.findViewById(R.id.tv_commodity_type_1);
        TextView tv_commodity_type_2 = view.findViewById(R.id.tv_commodity_type_2);
        edt_commodity_original_price = view.findViewById(R.id.edt_commodity_original_price);
        edt_commodity_now_price = view.findViewById(R.id.edt_commodity_now_price);
        tv_commodity_total_price = view.findViewById(R.id.tv_commodity_total_price);
        TextView tv_commodity_rate_hint = view.findViewById(R.id.tv_commodity_rate_hint);
        coverLayout = view.findViewById(R.id.snpl_cover_image);
        carouselLayout = view.findViewById(R.id.snpl_carousel_images);
        Button btn_next = view.findViewById(R.id.btn_next);

        edt_commodity_title.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));

            /*
             * 一级分类
             */
        int size = MainActivity.getCommodityTypeBean().getType_1().size();
        int i = 0;
        // When the last first-level type has the name checked here, it is left out. subList
        // returns a view of the list from MainActivity, not a copy. All later code on this screen,
        // including the rate hint and both dialogs, works only on type1List.
        if ("金币商城".equals(MainActivity.getCommodityTypeBean().getType_1().get(size - 1).getName())) {
            type1List = MainActivity.getCommodityTypeBean().getType_1().subList(0, size - 1);
        } else {
            type1List = MainActivity.getCommodityTypeBean().getType_1();
        }

        // In edit mode the saved first-level value is matched against getValue to get a list
        // index; if nothing matches, selectType1 stays 0.
        if (commodityBean != null) {
            for (int j = 0; j < type1List.size(); j++) {
                if (commodityBean.getType_1() == type1List.get(j).getValue()) {
                    selectType1 = j;
                    break;
                }
            }
        }

        tv_commodity_type_1.setText(type1List.get(selectType1).getName());
        tv_commodity_type_1.setOnClickListener(v -> {
            // 隐藏键盘
            if (KeyboardUtils.isKeyboardShowing(CommoditySubmitStepOneActivity.this)) {
                KeyboardUtils.hideKeyboard(CommoditySubmitStepOneActivity.this);
            }

            ArrayList<OptionBean> beans = new ArrayList<>();
            for (int j = 0; j < type1List.size(); j++) {
                // OptionBean ids here are type1List indexes, so itemPosition in the callback
                // indexes type1List directly.
                beans.add(new OptionBean(j, type1List.get(j).getName()));
            }

            OptionDialogUtils.showOptionDialog(mContext, beans, (view1, itemPosition) -> {
                tv_commodity_type_1.setText(beans.get(itemPosition).getName());

                // 自动更换有关的二级分类
                for (int j = 0; j < type2List.size(); j++) {
                    // Takes the first second-level entry whose parent equals the chosen type's
                    // value. If none matches, the previous selectType2 and its label are kept.
                    if (type2List.get(j).getParent() == type1List.get(itemPosition).getValue()) {
                        tv_commodity_type_2.setText(type2List.get(j).getName());
                        selectType2 = j;
                        break;
                    }
                }
                // Set before updateTotalPrice below, because calculateTotalPrice reads the rate
                // through selectType1.
                selectType1 = itemPosition;

                // 更新总金额
                updateTotalPrice(edt_commodity_now_price.getText());

            }, "商品类型");
        });

            /*
             * 二级分类
             */
        type2List = MainActivity.getCommodityTypeBean().getType_2();
        if (commodityBean != null) {
            for (int j = 0; j < type2List.size(); j++) {
                // Same lookup as for the first level: turns the saved second-level value into a
                // type2List index, leaving 0 when nothing matches.
                if (commodityBean.getType_2() == type2List.get(j).getValue()) {
                    selectType2 = j;
                    break;
                }
            }
        }
        // Without edit data this shows index 0 of the unfiltered second-level list, whichever
        // parent that entry has.
        tv_commodity_type_2.setText(type2List.get(selectType2).getName());
        tv_commodity_type_2.setOnClickListener(v -> {
            // 隐藏键盘
            if (KeyboardUtils.isKeyboardShowing(CommoditySubmitStepOneActivity.this)) {
                KeyboardUtils.hideKeyboard(CommoditySubmitStepOneActivity.this);
            }

            ArrayList<OptionBean> beans = new ArrayList<>();
            // 每个选项在二级分类列表中的下标
            ArrayList<Integer> type2Indexes = new ArrayList<>();
            for (int j = 0; j < type2List.size(); j++) {
                // Only entries belonging to the currently selected first-level type are offered,
                // so dialog positions differ from type2List indexes.
                if (type2List.get(j).getParent() == type1List.get(selectType1).getValue()) {
                    beans.add(new OptionBean(j, type2List.get(j).getName()));
                    type2Indexes.add(j);
                }
            }
            OptionDialogUtils.showOptionDialog(mContext, beans, (view1, itemPosition) -> {

                tv_commodity_type_2.setText(beans.get(itemPosition).getName());

                // Maps the dialog position back to type2List: with parents [A, B, A] and A
                // selected, the options stand for indexes 0 and 2, so picking the second option
                // sets selectType2 to 2.
                selectType2 = type2Indexes.get(itemPosition);
            }, "商品类型");
        });

            /*
             * 价钱
             */
        // 原价
        edt_commodity_original_price.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));

        FileUtils.limitDecimalPlaces(edt_commodity_original_price, 1);

        // The whole hint is wrapped in the shared 12-dip AbsoluteSizeSpan so it renders at that
        // size regardless of the typed text size.
        SpannableString originalPriceHint = new SpannableString(ResourceUtils.getString(R.string.please_input_origin_price));
        originalPriceHint.setSpan(hintSizeSpan, 0, originalPriceHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edt_commodity_original_price.setHint(new SpannedString(originalPriceHint));

        edt_commodity_now_price.setHintTextColor(ResourceUtils.getColor(R.color.gray_99));

        FileUtils.limitDecimalPlaces(edt_commodity_now_price, 1);

        SpannableString nowPriceHint = new SpannableString(ResourceUtils.getString(R.string.please_input_now_price));
        nowPriceHint.setSpan(hintSizeSpan, 0, nowPriceHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        edt_commodity_now_price.setHint(new SpannedString(nowPriceHint));

        // Only the current price drives the total; editing the original price does not recompute
        // it.
        edt_commodity_now_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including programmatic setText when edit data is filled
                // in below.
                updateTotalPrice(s);
            }
        });

        // Starting total before any input, the same value calculateTotalPrice returns for empty
        // text.
        tv_commodity_total_price.setText(ResourceUtils.getFormattedString(R.string.money_num, "0.0"));

            /*
             * 显示费率
             */
        StringBuilder rateStr = new StringBuilder(ResourceUtils.getString(R.string.commodity_rate_hint));
        // Reuses i to list every first-level rate as a whole percent after the hint text. A type
        // with rate "0.06" adds its name, the rate label and "6%", and entries after the first are
        // preceded by a comma.
        for (i = 0; i < type1List.size(); i++) {
            if (i != 0) rateStr.append(",");
            rateStr.append(type1List.get(i).getName());
            rateStr.append("费率");
            rateStr.append(FileUtils.formatDecimal(Double.valueOf(type1List.get(i).getRate()) * 100, 0));
            rateStr.append("%");
        }
        tv_commodity_rate_hint.setText(rateStr);

        // This activity is the delegate for both photo layouts, so shared callbacks such as
        // onClickDeleteNinePhotoItem tell them apart by comparing photoLayout.
        coverLayout.setDelegate(this);
        coverLayout.setNestedScrollingEnabled(false);
        carouselLayout.setDelegate(this);
        carouselLayout.setNestedScrollingEnabled(false);

        //编辑已有商品时回填数据
        if (commodityBean != null) {
            edt_commodity_title.setText(commodityBean.getName());
            edt_commodity_original_price.setText(commodityBean.getOriginal_price());
            edt_commodity_now_price.setText(commodityBean.getNow_price());

            // Must come after the price fields are filled. setText on the current price fires the
            // watcher and computes a total locally, and this line then replaces it with the saved
            // total from the bean.
            tv_commodity_total_price.setText(ResourceUtils.getFormattedString(R.string.money_num, commodityBean.getTotal_price()));

            ArrayList<String> coverList = new ArrayList<>();
            for (CommodityEditDetailBean.CommodityImageBean.CoverImageBean coverImageBean :
                    commodityBean.getCommodity_image().getCover_image()) {
                // Only picture URLs go into the layouts. Their ids stay in commodityBean in the
                // same order, which lets onClickDeleteNinePhotoItem look up an id by position.
                coverList.add(coverImageBean.getPicture());
            }
            coverLayout.setData(coverList);
            ArrayList<String> shufflingList = new ArrayList<>();
            for (CommodityEditDetailBean.CommodityImageBean.CarouselImageBean carouselImageBean :
                    commodityBean.getCommodity_image().getCarousel_image()) {
                shufflingList.add(carouselImageBean.getPicture());
            }
            carouselLayout.setData(shufflingList);
        }

        btn_next.setOnClickListener(this);

        return view;
    }

    private void updateTotalPrice(Editable s) {
        String totalPrice = calculateTotalPrice(s.toString());
        //将总钱数设置

        tv_commodity_total_price.setText(ResourceUtils.getFormattedString(R.string.money_num, totalPrice));
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Both collections are rebuilt on every call, before any early return, so a reload
        // discards earlier uploads and deletions and later code always finds them non-null.
        addedImages = new CommodityImageAddBean();
        addedImages.setCover_image(new ArrayList<>());
        addedImages.setCarousel_image(new ArrayList<>());
        addedImages.setDescription_image(new ArrayList<>());
        deletedImageIds = new ArrayList<>();

        final String commodityId = getIntent().getStringExtra("commodityId");

        // A missing or empty id means a new commodity: the page is ready without a request and
        // commodityBean is not set.
        if (commodityId == null || "".equals(commodityId)) {
            return LoadingPager.PageState.SUCCESS;
        }

        CommodityEditDetailRequest request = new CommodityEditDetailRequest() {

            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("commodity_id", commodityId);
                return params;
            }
        };
        try {
            // loadData's result is used directly on return, so this method waits for the request
            // to complete. Any exception is logged and turned into the ERROR state.
            RequestResult<CommodityEditDetailBean> result = request.loadData(0, false);
            // commodityBean is assigned before resolveState, so the edit data is in place whenever
            // the page is judged successful.
            commodityBean = result.getD();

            return resolveState(result.getD());
        } catch (Exception e) {
            LogUtils.error(e.getMessage());

            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void onPagerViewsBound(Button txv_request, TextView tv_request, ImageView iv_request) {
        super.onPagerViewsBound(txv_request, tv_request, iv_request);
        // Hides the button handed over by the base class and replaces the text with a fixed
        // message.
        txv_request.setVisibility(View.INVISIBLE);
        tv_request.setText("商品不存在或已下架");
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.submit_commodity);
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
        // Keyed by the layout instances, so this is only meaningful once createContentView has
        // assigned coverLayout and carouselLayout.
        HashMap<BGASortableNinePhotoLayout, Integer> hashMap = new HashMap<>();
        hashMap.put(coverLayout, COVER_IMAGE_ADD_CODE);
        hashMap.put(carouselLayout, CAROUSEL_IMAGE_ADD_CODE);
        return hashMap;
    }

    @Override
    public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
        HashMap<BGASortableNinePhotoLayout, Integer> hashMap = new HashMap<>();
        hashMap.put(coverLayout, COVER_IMAGE_PREVIEW_CODE);
        hashMap.put(carouselLayout, CAROUSEL_IMAGE_PREVIEW_CODE);
        return hashMap;
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout photoLayout, View view, int position, String model, ArrayList<String> currentList) {
        // Paths starting with http are treated as saved images from commodityBean; anything else
        // is a local path added during this visit.
        if (model.startsWith("http")) {
            int deleteId = 0;
            if (photoLayout.equals(coverLayout)) {
                // The id is read before removal because position indexes commodityBean's list,
                // which mirrors the saved items at the front of the layout.
                deleteId = commodityBean.getCommodity_image().getCover_image().get(position).getId();
            } else if (photoLayout.equals(carouselLayout)) {
                deleteId = commodityBean.getCommodity_image().getCarousel_image().get(position).getId();
            }
            deletedImageIds.add(deleteId);

            photoLayout.removeItem(position);

            if (photoLayout.equals(coverLayout)) {
                // The bean's list is shrunk as well, so the count of remaining saved images keeps
                // matching the offset used for uploaded items below.
                commodityBean.getCommodity_image().getCover_image().remove(position);
            } else if (photoLayout.equals(carouselLayout)) {
                commodityBean.getCommodity_image().getCarousel_image().remove(position);
            }
        } else {
            if (commodityBean == null) {
                // Without edit data every item is an upload, so position indexes addedImages
                // directly.
                if (photoLayout.equals(coverLayout)) {
                    addedImages.getCover_image().remove(position);
                } else if (photoLayout.equals(carouselLayout)) {
                    addedImages.getCarousel_image().remove(position);
                }
            } else {
                if (photoLayout.equals(coverLayout)) {
                    // In edit mode saved images come first and uploads are appended after them, so
                    // the addedImages index is position minus the remaining saved count. With 2
                    // saved covers and 3 uploads, deleting position 3 removes addedImages index 1.
                    addedImages.getCover_image().remove(position - commodityBean.getCommodity_image().getCover_image().size());
                } else if (photoLayout.equals(carouselLayout)) {
                    addedImages.getCarousel_image().remove(position - commodityBean.getCommodity_image().getCarousel_image().size());
                }
            }

            photoLayout.removeItem(position);
        }
    }

    @Override
    public void releaseResources() {
        if (finishReceiver != null) {
            // Pairs with the registration in onPreInit; the null check skips unregistering when no
            // receiver was created.
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onPreInit() {
        //初始化广播接收器
        finishReceiver = new FinishReceiver();
        // Listens only for the commit-success action and stays registered until releaseResources.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.succeedCommitCommodityAction);
        registerReceiver(finishReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the two add codes are handled here; other codes and
        // cancelled picks get only the base class call above.
        if (resultCode == RESULT_OK && (requestCode == COVER_IMAGE_ADD_CODE || requestCode == CAROUSEL_IMAGE_ADD_CODE)) {

            // 显示弹窗
            showLoadingWindow(coverLayout);

            // Paths returned by the selector. Each one is uploaded as a file field named after its
            // position in this list.
            final ArrayList<String> selectedPaths = SelectorActivity.getResultPaths(data);

            if (requestCode == COVER_IMAGE_ADD_CODE) {
                CommodityImageAddRequest accessor = new CommodityImageAddRequest() {
                    @Override
                    public String[] getFileParamsName() {
                        // One field name per file, in the same order getFiles returns them; three
                        // picks give cover_image[0] through cover_image[2].
                        String[] paramNames = new String[selectedPaths.size()];
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            paramNames[i] = "cover_image[" + i + "]";
                        }
                        return paramNames;
                    }

                    @Override
                    public List<File> getFiles() {
                        return FileUtils.toFileList(selectedPaths);
                    }
                };
                // The upload is handed to RequestManager, and its outcome arrives in the callbacks
                // below.
                RequestTask<CommodityImageAddBean> requestTask = new RequestTask<>(accessor, new RequestResultCallback<CommodityImageAddBean>() {
                    @Override
                    public void onFinish() {
                        // The popup is dismissed 1000 ms after onFinish runs.
                        ResourceUtils.postDelayed(() -> {
                            // 关闭弹窗
                            loadingWindow.dismiss();
                        }, 1000);
                    }

                    @Override
                    public void onData(CommodityImageAddBean commodityImageAddBean) {
                        // Server entries and local paths are appended together, keeping
                        // addedImages in the same order as the new layout items. The layout shows
                        // local paths, so these items take the non-http branch when deleted.
                        addedImages.getCover_image().addAll(commodityImageAddBean.getCover_image());
                        coverLayout.addMoreData(selectedPaths);
                    }
                });
                RequestManager.getInstance().execute(requestTask);
            } else if (requestCode == CAROUSEL_IMAGE_ADD_CODE) {
                CommodityImageAddRequest accessor = new CommodityImageAddRequest() {
                    @Override
                    public String[] getFileParamsName() {
                        String[] paramNames = new String[selectedPaths.size()];
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            // Same as the cover upload, but with carousel_image[i] field names.
                            paramNames[i] = "carousel_image[" + i + "]";
                        }
                        return paramNames;
                    }

                    @Override
                    public List<File> getFiles() {
                        return FileUtils.toFileList(selectedPaths);
                    }
                };
                RequestTask<CommodityImageAddBean> requestTask = new RequestTask<>(accessor, new RequestResultCallback<CommodityImageAddBean>() {
                    @Override
                    public void onFinish() {
                        ResourceUtils.postDelayed(() -> {
                            // 关闭弹窗
                            loadingWindow.dismiss();
                        }, 1000);
                    }

                    @Override
                    public void onData(CommodityImageAddBean commodityImageAddBean) {
                        // Mirrors the cover case, keeping the carousel list of addedImages aligned
                        // with the appended carousel items.
                        addedImages.getCarousel_image().addAll(commodityImageAddBean.getCarousel_image());
                        carouselLayout.addMoreData(selectedPaths);
                    }
                });
                RequestManager.getInstance().execute(requestTask);
            }
        }


    }

    /**
     * 显示加载弹窗
     *
     * @param parent 弹窗依附的视图
     */
    private void showLoadingWindow(View parent) {
        // 判断是否已存在弹窗
        if (loadingWindow != null && loadingWindow.isShowing()) {
            // While a popup is showing, no second one is built and the existing one stays.
            return;
        }

        // Built fresh on each call with a loading layout and a tinted circular progress drawable.
        // Outside touches do not close it, and onKeyDown blocks the back key while it shows.
        loadingWindow = new CommentSortPopup.Builder(mContext)
                .setLayout(R.layout.window_loading)
                .setSize(-2, -2)
                .setViewInitializer((view, heightDiff, popupWindow) -> {
                    ProgressBar pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
                    IndeterminateDrawable drawable = new CircularProgressDrawable();
                    drawable.setColor(ResourceUtils.getColor(R.color.main_color_f2c31b));
                    pb_loading.setIndeterminateDrawable(drawable);

                    TextView tv_loading = (TextView) view.findViewById(R.id.tv_loading);
                    tv_loading.setText(R.string.uploading);
                })
                .setOutsideTouchable(false)
                .setBackgroundAlpha(.4f)
                .build();

        // 确定Activity未关闭
        if (!isFinishing()) {
            // Skipped once the activity is finishing; loadingWindow is then built but never shown.
            loadingWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing until createContentView has assigned the fields. Checks run in order and
        // only the first failure is shown. The price check compares the total with the original
        // price: with original 10, current 10 and rate 0.06, the total of 10.6 exceeds 10 and is
        // rejected. So the current price may be at most original / (1 + rate).
        if (edt_commodity_title != null) {
            //商品名不可为空
            if (edt_commodity_title.getText().toString().length() == 0) {
                ToastUtils.showToast(mContext, "商品名不可为空");
            } else if (edt_commodity_original_price.getText().toString().length() == 0) {
                //商品原价不可为空
                ToastUtils.showMessage("原价不可为空");
            } else if (edt_commodity_now_price.getText().toString().length() == 0) {
                //商品现价不可为空
                ToastUtils.showMessage("现价不可为空");
            } else if (Double.valueOf(calculateTotalPrice(edt_commodity_now_price.getText().toString())) > Double.valueOf(edt_commodity_original_price.getText().toString())) {
                //商品总钱大于商品原价
                ToastUtils.showToast(mContext, "总价不可高于原价");
            } else if (coverLayout.getItemCount() == 0) {
                // Item counts include both saved images and those uploaded during this visit.
                ToastUtils.showMessage("请上传封面图");
            } else if (carouselLayout.getItemCount() == 0) {
                ToastUtils.showMessage("请至少上传一张轮播图");
            } else {
                //跳转到第二步
                goToStepTwo();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 如果有加载弹窗，不处理返回键
            if (loadingWindow != null && loadingWindow.isShowing()) {
                // Returning false without calling super keeps the back key from closing the page
                // while the upload popup is showing.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
