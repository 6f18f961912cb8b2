/*
 * Shows the coin center: tasks that earn coins and tasks that spend them, with the user's coin
 * progress, sign-in state and evaluation flag. getLoadingState fetches all four pieces
 * synchronously and splits the instruction list with classifyTasks. createContentView then hands
 * the resulting lists to one adapter. A broadcast on the coin-update action only sets needsLoad.
 * The next onResume re-requests the four pieces asynchronously and refreshes the adapter once all
 * four have arrived.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.my.PersonInfoCoinInstructionAdapter;
import com.zaltevex.corelibrary.bean.PersonCoinProgressBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SignBeforeBean;
import com.zaltevex.corelibrary.bean.my.CoinInstructionBean;
import com.zaltevex.corelibrary.bean.my.IsEvaluateBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.CoinProgressLoader;
import unnamed.DialogHelper;
import unnamed.EvaluateSubmitRequest;
import unnamed.InstructionListLoader;
import unnamed.IsEvaluateLoader;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.MainHandler;
import unnamed.NetworkUtils;
import unnamed.PermissionUtils;
import unnamed.ReviewResultHandler;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.SignBeforeRequest;
import unnamed.UserSession;

public class PersonInfoCoinInstructionActivity extends LoadingBaseActivity {
    public RecyclerView recyclerView;
    //金币关联奖励说明 金币获得 金币消耗
    public PersonInfoCoinInstructionAdapter adapter;
    public Context context = this;

    /**
     * These two list objects are given to the adapter and later refilled in place by
     * classifyTasks, then passed to the adapter again in refresh.
     */
    public List<CoinInstructionBean.InstructionBeans> earnTasks = new ArrayList<>();
    public List<CoinInstructionBean.InstructionBeans> spendTasks = new ArrayList<>();
    public List<CoinInstructionBean.InstructionBeans> instructions;
    public PersonCoinProgressBean progressBean;
    public SignBeforeBean signBean;
    public CoinReceiver coinReceiver = new CoinReceiver();
    /**
     * Stays 0 when the evaluation lookup returns no data.
     */
    public int isEvaluated = 0;
    public boolean needsLoad = false; // 用于标记是否需要重新发起请求
    /**
     * Static, so it outlives any single instance; onResume submits the evaluation once when it is
     * true.
     */
    public static boolean pendingRefresh;

    public class CoinReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the data as stale. The reload happens in the next onResume, so an update
            // received while the screen is in front waits until the screen is resumed again.
            needsLoad = true; // 当接收到广播时，设置标志位为 true
        }
    }

    // 根据id分类
    private void classifyTasks() {
        // 清空之前的分类数据
        earnTasks.clear();
        spendTasks.clear();

        // 检查instructions是否已经初始化
        if (instructions == null) {
            return; // 如果instructions为空，直接返回
        }

        // The lists were cleared first, so repeated calls never duplicate tasks. Only open tasks
        // are kept, and ids outside both case groups are dropped; for example, an open task with
        // id 3 lands in neither list.
        for (CoinInstructionBean.InstructionBeans task : instructions) {
            if (task.isOpen()) {
                switch (task.getId()) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                    case 10:
                    case 18:
                    case 19:
                    case 20:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                        earnTasks.add(task);
                        break;

                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 21:
                    case 22:
                        spendTasks.add(task);
                        break;
                }
            }
        }
    }

    private void onProgressUpdate(int progress) {
        // Each of the four reload callbacks in onResume adds 10, so 40 is reached only when all
        // four have delivered data. With three arrived the total is 30 and nothing is redrawn.
        if (progress >= 40) {
            refresh();
        }
    }

    public static void start(Context context) {
        Intent intent;
        // Users who are not logged in are sent to the login screen instead.
        if (UserSession.isLoggedIn()) {
            intent = new Intent(context, PersonInfoCoinInstructionActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_coin);
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        JsonRequest<RequestResult<IsEvaluateBean>> isEvaluateRequest = new IsEvaluateLoader();
        new IsEvaluateLoader();
        JsonRequest<RequestResult<List<CoinInstructionBean.InstructionBeans>>> instructionsRequest = new InstructionListLoader();
        JsonRequest<RequestResult<PersonCoinProgressBean>> progressRequest = new CoinProgressLoader();
        JsonRequest<RequestResult<SignBeforeBean>> signBeanRequest = new SignBeforeRequest();
        try {
            // The four loads run one after another and wait for each result. An exception from any
            // of them, including calling getD on a null result, makes the whole page ERROR.
            progressBean = progressRequest.loadData(0, false).getD();
            signBean = signBeanRequest.loadData(0, false).getD();
            IsEvaluateBean evaluateBean = isEvaluateRequest
                    .loadData(0, false).getD();
            if (evaluateBean != null) {
                isEvaluated = evaluateBean.getIs_evaluate();
            }
            instructions = instructionsRequest.loadData(0, false).getD();
            classifyTasks();
            // classifyTasks has filled earnTasks and spendTasks by now, so createContentView can
            // pass them straight to the adapter.
            return resolveState(progressBean);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public View createContentView() {
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same list objects that classifyTasks refills, plus the current
        // isEvaluated, progressBean and signBean; later changes reach it only through refresh.
        adapter = new PersonInfoCoinInstructionAdapter(this, earnTasks, spendTasks, isEvaluated, progressBean, signBean);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundResource(R.drawable.bg_coin_center);
        return recyclerView;
    }

    public void refresh() {
        // Does nothing until all data is present and the adapter exists, and nothing after
        // onDestroy has nulled the adapter.
        if (instructions != null && progressBean != null && signBean != null && adapter != null) {
            classifyTasks();
            adapter.setData(earnTasks, spendTasks, isEvaluated, progressBean, signBean);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.updateCoinAction);
        // Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
        // because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        registerReceiver(coinReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册广播接收器
        unregisterReceiver(coinReceiver);

        // 释放和清理资源
        if (recyclerView != null) {
            // 移除adapter
            recyclerView.setAdapter(null);
            // 清空recyclerView引用
            recyclerView = null;
        }
        if (adapter != null) {
            // 清空adapter引用
            adapter = null;
        }
        // 尝试释放和清理资源
        setContentView(R.layout.view_empty);
        // Explicit requests for garbage collection and finalization; the runtime may ignore them.
        Runtime.getRuntime().gc();
        System.runFinalization();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        String message = "onResume: " + this;
        // A comment submitted elsewhere is handled here. The flag is cleared before the reward
        // request so it is sent at most once, and the star count is reset after it has been used.
        if (DialogHelper.commentSubmitted) {
            // 重置标记
            DialogHelper.commentSubmitted = false;
            DialogHelper.requestEvaluateReward(this, DialogHelper.commentStarCount);
            DialogHelper.commentStarCount = 0;
        }
        // 延迟 1 秒后检查并提交
        MainHandler.postDelayed(() -> {
            // Checked after the one-second delay, not at resume time. The static flag is cleared
            // before the request is queued, so it is sent once. The flag stays set when network or
            // permission is missing, so a later resume tries again.
            if (pendingRefresh && NetworkUtils.isNetworkAvailable() && PermissionUtils.isGranted(this)) {
                pendingRefresh = false;
                RequestManager.getInstance().execute(new RequestTask<>(new EvaluateSubmitRequest(), new ReviewResultHandler(this)));
            }
        }, 1000L);

        // One-element arrays let the anonymous callbacks update a shared counter. They are local,
        // so counts from different resumes never mix.
        final int[] progress = {0};
        final boolean[] isDataLoaded = {false, false, false, false};

        // needsLoad is cleared as soon as the four requests are queued, not when they succeed. A
        // reload that fails is therefore not retried until another broadcast arrives.
        if (needsLoad) {
            RequestTask<PersonCoinProgressBean> personCoinRequest = new RequestTask<>(new CoinProgressLoader(),
                    new RequestResultCallback<PersonCoinProgressBean>() {
                        @Override
                        public void onData(PersonCoinProgressBean data) {
                            progressBean = data;
                            isDataLoaded[0] = true;
                            progress[0] += 10;
                            onProgressUpdate(progress[0]);
                        }
                    });
            RequestManager.getInstance().execute(personCoinRequest);
            RequestTask<SignBeforeBean> signBeanRequest = new RequestTask<>(new SignBeforeRequest(),
                    new RequestResultCallback<SignBeforeBean>() {
                        @Override
                        public void onData(SignBeforeBean data) {
                            signBean = data;
                            isDataLoaded[1] = true;
                            progress[0] += 10;
                            onProgressUpdate(progress[0]);
                        }
                    });
            RequestManager.getInstance().execute(signBeanRequest);
            RequestTask<IsEvaluateBean> isEvaluateBeanRequest = new RequestTask<>(new IsEvaluateLoader(),
                    new RequestResultCallback<IsEvaluateBean>() {
                        @Override
                        public void onData(IsEvaluateBean data) {
                            isEvaluated = data.getIs_evaluate();
                            isDataLoaded[2] = true;
                            progress[0] += 10;
                            onProgressUpdate(progress[0]);
                        }
                    });
            RequestManager.getInstance().execute(isEvaluateBeanRequest);
            RequestTask<List<CoinInstructionBean.InstructionBeans>> instructionBeansRequest = new RequestTask<>(new InstructionListLoader(),
                    new RequestResultCallback<List<CoinInstructionBean.InstructionBeans>>() {
                        @Override
                        public void onData(List<CoinInstructionBean.InstructionBeans> data) {
                            // instructions is replaced here but only reclassified inside refresh,
                            // which runs once the counter reaches 40.
                            instructions = data;
                            isDataLoaded[3] = true;
                            progress[0] += 10;
                            onProgressUpdate(progress[0]);
                        }
                    });
            RequestManager.getInstance().execute(instructionBeansRequest);
            needsLoad = false;
        }
    }

    @Override
    public void onExtensionAttached(LinearLayout extensionLayout) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_coin_instruction, extensionLayout, false);
        extensionLayout.addView(view);
        // Taps open the coin record page for logged-in users and the login screen otherwise.
        extensionLayout.setOnClickListener(v -> {
            if (UserSession.isLoggedIn()) {
                startActivity(new Intent(context, PersonInfoCoinRecordActivity.class));
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    @Override
    public void setupData() {
    }

    @Override
    public void onInitTitleBar() {
    }

}
