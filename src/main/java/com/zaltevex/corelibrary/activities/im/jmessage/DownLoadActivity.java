/*
 * Shows a chat file message's name and size, and downloads the file when the button is tapped. The
 * message and its FileContent arrive as a sticky EventBus event once the activity registers in
 * onPreInit, and initView reads content, so it depends on that event having been delivered. The
 * tap hides the button, shows the progress views, and hands the activity to the download-progress
 * and download-completion callbacks. The handler and runnable repost each other, copying the
 * progress field into the bar until it reaches 100.
 */
package com.zaltevex.corelibrary.activities.im.jmessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.im.android.api.content.FileContent;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DownloadProgressCallback;
import unnamed.DownloadCallback;
import unnamed.ResourceUtils;

public class DownLoadActivity extends BaseActivity {

    /**
     * A percentage from 0 to 100. The handler stops reposting once a message carries 100 or more.
     */
    public int progress;
    public Button downloadButton;
    public FileContent content;
    public TextView fileName;
    public TextView processText;
    public ProgressBar prbProcess;
    public cn.jpush.im.android.api.model.Message message;
    public TextView titleName;
    public LinearLayout mPageBack;


    /**
     * Each message sets the bar from arg1 and, below 100, posts runnable again. runnable sends a
     * new message with the current progress, so the two feed each other until the download is done.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            prbProcess.setProgress(msg.arg1);
            if (msg.arg1 < 100) {
                handler.post(runnable);
            }
            return false;//return false 不消费此消息，true消费此消息
        }
    });

    /**
     * Copies the current progress into a new message on every run. Each of those messages triggers
     * another post until progress reaches 100.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            msg.arg1 = progress;
            handler.sendMessage(msg);

            if (progress == 100) {
                // Drops any copy of this runnable still queued once progress reaches 100.
                handler.removeCallbacks(runnable);
            }
        }
    };


    @Override
    public void onPreInit() {
        // The guard keeps the activity from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_download);
        fileName = (TextView) findViewById(R.id.file_name);
        processText = (TextView) findViewById(R.id.process_num);
        prbProcess = (ProgressBar) findViewById(R.id.processbar);
        downloadButton = (Button) findViewById(R.id.btn_down);
        titleName = (TextView) findViewById(R.id.tv_titleName);
        mPageBack = (LinearLayout) findViewById(R.id.page_back);
        String name = content.getFileName();
        fileName.setText(name);
        titleName.setText(name);
        long size = content.getFileSize();
        // For example, a 1572864-byte file gives the label "下载(1.5 MB)".
        downloadButton.setText("下载(" + formatData(size) + ")");
        downloadButton.setTextColor(ResourceUtils.getColor(com.zaltevex.corelibrary.R.color.white));
        downloadButton.setOnClickListener(v -> {
            downloadButton.setVisibility(View.GONE);
            processText.setVisibility(View.VISIBLE);
            prbProcess.setVisibility(View.VISIBLE);
            // The progress callback is attached before the download starts, so early progress
            // updates are not lost.
            message.setOnContentDownloadProgressCallback(new DownloadProgressCallback(DownLoadActivity.this));
            content.downloadFile(message, new DownloadCallback(DownLoadActivity.this));
        });

        mPageBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void releaseResources() {
        // Clears the queued runnable and messages so the progress loop ends with the activity,
        // then unregisters from EventBus.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Being sticky, this runs during register() if a message event was posted earlier, which fills
     * message and content before the views are built.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void receiveUser(cn.jpush.im.android.api.model.Message event) {
        this.message = event;
        this.content = (FileContent) event.getContent();
    }

    @Override
    public void initData() {

    }

    /**
     * Uses binary units with thresholds of 2^30, 2^20 and 2^10 bytes. For example, 157286400 bytes
     * give 150 MB, shown without a decimal because the value is over 100. The KB test is strict,
     * so exactly 1024 bytes prints "1024 B".
     */
    private String formatData(long size) {
        if (size >= 1 << 30) {
            return String.format("%.1f GB", (float) size / (1 << 30));
        }

        if (size >= 1 << 20) {
            float sizeMb = (float) size / (1 << 20);
            String str = sizeMb > 100.0F ? "%.0f MB" : "%.1f MB";
            return String.format(str, sizeMb);
        }

        if (size > 1 << 10) { // KB 1KB 以上才显示
            float sizeKb = (float) size / (1 << 10);
            String str = sizeKb > 100.0F ? "%.0f KB" : "%.1f KB";
            return String.format(str, sizeKb);
        }

        return String.format("%d B", size);
    }
}
