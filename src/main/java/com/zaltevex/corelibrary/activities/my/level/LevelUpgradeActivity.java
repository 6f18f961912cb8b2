/*
 * Shows a level-up dialog for the list of level records passed in the "levelUpgradeRecords" extra.
 * The last record is treated as the level reached: its level number drives the name, text colour,
 * permission grid and share card. Download saves the card as a bitmap and closes; share sends the
 * bitmap. Both keep the bitmap in bitmapCache so onPreDestroy can recycle it. The extra must be a
 * non-empty list, since initView reads its last element unconditionally. onDestroy sends the
 * joined record ids in a request.
 */
package com.zaltevex.corelibrary.activities.my.level;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.comm.util.StringUtil;
import com.umeng.socialize.UMShareAPI;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.adapter.my.level.LevelPermissionAdapter;
import com.zaltevex.corelibrary.bean.my.level.LevelUpRecordsBean;

import java.util.Calendar;
import java.util.List;

import unnamed.LevelUtils;
import unnamed.LevelIdsProvider;
import unnamed.ShareImageUtils;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ShareCardBuilder;
import unnamed.ShareUtils;
import unnamed.UserSession;

public class LevelUpgradeActivity extends BaseActivity {
    public TextView levelNameView;
    public LevelPermissionAdapter permissionAdapter;
    public List<LevelUpRecordsBean.RecordsBean> levelUpgradeRecords;
    public String levelIds;

    /**
     * Bitmaps created by the download and share buttons, keyed by their hashCode, held until
     * onPreDestroy recycles them.
     */
    public SparseArray<Bitmap> bitmapCache = new SparseArray<>();

    public ShareCardBuilder shareCard;

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {
        // This extra is required. A missing extra gives null, and the size() call below would then
        // throw.
        levelUpgradeRecords = (List<LevelUpRecordsBean.RecordsBean>) getIntent().getSerializableExtra("levelUpgradeRecords");
        setContentView(R.layout.level_up_dialog);
        FrameLayout coverLayout = findViewById(R.id.cover_fl);
        FrameLayout contentLayout = findViewById(R.id.content_fl);
        FrameLayout medalContainer = findViewById(R.id.medal_exclusive_container);
        levelNameView = findViewById(R.id.level_name);
        RecyclerView levelPermissionView = findViewById(R.id.level_permission);
        permissionAdapter = new LevelPermissionAdapter();
        String[] levelIdStr = new String[levelUpgradeRecords.size()];
        for (int i = 0; i < levelUpgradeRecords.size(); i++){
            levelIdStr[i] = String.valueOf(levelUpgradeRecords.get(i).getId());
        }
        // Comma-joined record ids, for example ids 3 and 4 give "3,4". This string is what
        // onDestroy's request reads.
        levelIds = StringUtil.join(",", levelIdStr);
        coverLayout.setOnClickListener(v->{
            finish();
        });

        // A no-op listener makes the content area consume its own taps, so only taps on the cover
        // close the dialog.
        contentLayout.setOnClickListener(v->{});

        shareCard = new ShareCardBuilder(this);
        medalContainer.removeAllViews();
        medalContainer.addView(shareCard.getView());

        levelPermissionView.setHasFixedSize(true);
        levelPermissionView.setLayoutManager(new GridLayoutManager(this, 3));
        levelPermissionView.setAdapter(permissionAdapter);
        findViewById(R.id.btn_download).setOnClickListener(v->{
            Bitmap bitmap = shareCard.createBitmap();
            if (levelUpgradeRecords.size()!=0) {
                // The file name is the nickname, the "exclusive" string and the level name at
                // index lv - 1. For example, a last record with lv 3 uses LEVEL_NAMES[2].
                ShareUtils.saveBitmap(this, bitmap, UserSession.getNickName(this) + ResourceUtils.getString(R.string.exclusive) + LevelUtils.LEVEL_NAMES[levelUpgradeRecords.get(levelUpgradeRecords.size() - 1).getLv() - 1]);
                bitmapCache.put(bitmap.hashCode(), bitmap);
            }

            // Closes the dialog whether or not the bitmap was saved.
            finish();
        });

        findViewById(R.id.btn_share).setOnClickListener(v->{
            Bitmap bitmap = shareCard.createBitmap();
            ShareImageUtils.shareImage(this, bitmap, true);
            bitmapCache.put(bitmap.hashCode(), bitmap);
        });

        // The intent serves only as a data bag for shareCard.bindData: the reached level and
        // today's date. Calendar.MONTH is zero-based, hence the + 1. Month index 2 becomes "3",
        // and no parts are zero-padded.
        Intent intent = new Intent();
        intent.putExtra("Lv",levelUpgradeRecords.get(levelUpgradeRecords.size() - 1).getLv());
        Calendar cal = Calendar.getInstance();
        intent.putExtra("createTime", String.valueOf(cal.get(Calendar.YEAR)) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE));
        shareCard.bindData(intent);

        levelNameView.setText(LevelUtils.getLevelName(levelUpgradeRecords.get(levelUpgradeRecords.size() - 1).getLv()));
        levelNameView.setTextColor(LevelUtils.getLevelTextColor(levelUpgradeRecords.get(levelUpgradeRecords.size() - 1).getLv()));
        permissionAdapter.replacePermissions(levelUpgradeRecords.get(levelUpgradeRecords.size() - 1).getPermissions());
        permissionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onPreDestroy() {
        levelNameView = null;
        if (bitmapCache != null){
            // Recycling frees each bitmap's pixels, so none of them may still be drawn after this
            // point.
            for (int i = 0; i < bitmapCache.size(); i++) {
                Bitmap bitmap = bitmapCache.get(bitmapCache.keyAt(i));
                if (bitmap != null){
                    bitmap.recycle();
                }
            }
        }
        Runtime runtime = Runtime.getRuntime();
        // Detaches the dialog's views by swapping in an empty layout before the collection
        // requests.
        setContentView(R.layout.view_empty);
        System.gc();
        runtime.runFinalization();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs activity results forwarded here to complete the callbacks of share
        // flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // the activity.
        setPortraitOnly(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the level ids after teardown. The provider reads levelIds from the activity when
        // it is called, and the plain RequestResultCallback adds no handling of the result.
        RequestManager.getInstance().execute(new RequestTask<Boolean>(new LevelIdsProvider() {
            @Override
            public String get() {
                return LevelUpgradeActivity.this.levelIds;
            }
        }, new RequestResultCallback<Boolean>()));
    }
}
