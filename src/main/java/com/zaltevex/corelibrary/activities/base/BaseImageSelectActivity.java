/*
 * Adds photo picking to a loading activity through a sortable nine-photo grid. Tapping the add
 * cell records that grid. If camera and storage permissions are held, the picture selector opens
 * with the number of free slots. If not, EasyPermissions asks for them and runs choicePhotoWrapper
 * again once they are granted. Tapping a photo opens a paged preview, and its delete button
 * removes the photo. Subclasses give per-grid limits through maps keyed by grid.
 */
package com.zaltevex.corelibrary.activities.base;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ImagePreviewController;
import pub.devrel.easypermissions.AfterPermissionGranted;
import unnamed.PopupManager;
import unnamed.ToastUtils;

public abstract class BaseImageSelectActivity extends LoadingBaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * The grid whose add cell was tapped most recently; it is set before choicePhotoWrapper runs.
     */
    public BGASortableNinePhotoLayout photoLayout;


    public abstract HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts();

    /**
     * startPictureSelector looks up this map with the active grid as the key.
     */
    public abstract HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts();

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {


        // The preview opens from the tapped view at the tapped index, titled and with downloading
        // turned off. Each page uses the path string itself as its image URL.
        PopupManager.showPager(this,
                view,
                new BaseImagesPreviewPagerAdapter<String>(this,models,8260) {
                    @Override
                    public String getItemKey(int position) {
                        return "";
                    }

                    @Override
                    public String getImageUrl(int position) {
                        return getItem(position);
                    }
                },
                new ImagePreviewController
                        .PreviewConfig()
                .setCurrentPosition(position)
                .setTitle("预览")
                .setDownloadEnabled(false));
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid is changed here; the models list passed in is not edited by this method.
        sortableNinePhotoLayout.removeItem(position);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial for this request code shows a toast and then ends the activity, so the screen
        // cannot be used without these permissions.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            ToastUtils.show(this, "您拒绝了「图片选择」所需要的相关权限!");
            finish();
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        photoLayout = sortableNinePhotoLayout;

        choicePhotoWrapper();
    }


    /**
     * Precondition: photoLayout must already be set by onClickAddNinePhotoItem(), since the granted branch dereferences
     * it.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // Both external storage write access and the camera are required.
        String[] perms = {

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,};
        if (EasyPermissions.hasPermissions(this, perms)) {

            // The grid's current data sets how many slots are still free.
            startPictureSelector(takePhotoDir, photoLayout, photoLayout.getData());
        } else {
            // If the user grants the permissions, the annotation makes EasyPermissions call this
            // method again, reusing the same photoLayout.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PERMISSION_REQUEST_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public void startPictureSelector(File takePhotoDir, BGASortableNinePhotoLayout photoLayout, ArrayList<String> data) {
        // Example: a grid with a max item count of 9 that holds 3 photos lets the selector pick up
        // to 6 more. The second argument comes from getMaxCounts for this grid.
        SelectorActivity.start(this, getMaxCounts().get(photoLayout), photoLayout.getMaxItemCount() - data.size());
    }
}
