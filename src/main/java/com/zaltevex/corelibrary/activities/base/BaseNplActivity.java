/*
 * Adds photo preview to a loading activity that shows a nine-photo grid. Tapping an item records
 * the grid and, once storage write permission is secured through EasyPermissions, opens the
 * library's preview screen. Images saved from the preview go to the app's image directory.
 */
package com.zaltevex.corelibrary.activities.base;

import android.Manifest;
import android.view.View;

import androidx.annotation.NonNull;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zaltevex.corelibrary.activities.LoadingBaseActivity;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.FileUtil;
import pub.devrel.easypermissions.AfterPermissionGranted;
import unnamed.ToastUtils;

public abstract class BaseNplActivity extends LoadingBaseActivity
        implements EasyPermissions.PermissionCallbacks, BGANinePhotoLayout.Delegate {


    /**
     * Shared by the request, the denial toast and the re-run of photoPreviewWrapper after the
     * permission is granted.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Set by each tap; the null check lets a post-grant re-run return when no item has been
     * tapped.
     */
    public BGANinePhotoLayout photoLayout;

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void photoPreviewWrapper() {
        if (photoLayout == null) {
            return;
        }
        // 保存图片的目录
        File downDir = new File(FileUtil.getImageSaveDir());

        String[] perms = {

                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(downDir);
            // With one item, only the clicked photo is previewed; with several, a pager opens at
            // the clicked index. With zero items, the builder is started with no photo set.
            if (photoLayout.getItemCount() == 1) {
                // 预览单张图片
                builder.previewPhoto(photoLayout.getCurrentClickItem());
            } else if (photoLayout.getItemCount() > 1) {
                // 预览多张图片
                builder.previewPhotos(photoLayout.getData()) // 当前预览的图片路径集合
                        .currentPosition(photoLayout.getCurrentClickItemPosition());     // 当前预览图片的索引
            }
            startActivity(builder.build());
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PERMISSION_REQUEST_CODE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Unlike the picker base, a denial here only shows a toast and leaves the activity open.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            ToastUtils.show(this, "您拒绝了「图片预览」所需要的相关权限!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions dispatch to the callbacks and run the annotated private method
        // again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view,int position, String model, List<String> models) {
        photoLayout = ninePhotoLayout;
        photoPreviewWrapper();
    }

}
