/*
 * Rich text editor built as a ScrollView around one vertical LinearLayout, allLayout, whose
 * children are EditTexts and inflated media blocks. Every field shares the same key, focus and
 * text listeners. Focus records lastFocusEdit as the insertion point, backspace at a field's start
 * deletes the block above, and any edit calls notifyTextChanged. insertImage and insertVideo split
 * the focused field at the cursor and put the block between the halves; removeMediaBlock joins the
 * halves again. Uploading videos are counted in uploadingCount, and buildEditData reads the final
 * content top to bottom.
 */
package com.zaltevex.corelibrary.ui.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.upload.AliyunSTSBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.VideoUploadUtils;

/**
 * Editable vertical stack of text fields, images and videos in one LinearLayout. Each media block
 * carries its EditData as its tag. A video added with upload set goes to Aliyun VOD first; once
 * done its entry holds the video id and the cover url.
 */
public class RichTextEditor extends ScrollView {

    public LinearLayout allLayout;
    public LayoutInflater inflater;
    /**
     * The field that receives inserted media. It can be detached after a removal or
     * clearAllLayout, which the code detects by a null parent.
     */
    public EditText lastFocusEdit;
    public OnKeyListener keyListener;
    public OnFocusChangeListener focusListener;
    public TextWatcher textWatcher;
    public OnRtImageClickListener imageClickListener;
    public OnTextChangedListener textChangedListener;
    /**
     * Passed unchanged to every upload, so set it with setAliyunSTSBean before adding a video with
     * upload.
     */
    public AliyunSTSBean stsBean;
    /**
     * Created on the first upload and reused for later ones.
     */
    public VODSVideoUploadClient uploadClient;
    /**
     * Uploads started and not yet finished: raised before each upload and lowered in either
     * callback on the UI thread.
     */
    public int uploadingCount;
    /**
     * 15dp in pixels: the fields' side padding, with half of it above and below.
     */
    public int horizontalPadding;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        horizontalPadding = (int) (15 * context.getResources().getDisplayMetrics().density);

        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Backspace at the start of a field removes the media block just above it.
        keyListener = (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                EditText edit = (EditText) v;
                // Only a collapsed cursor at position 0 counts; a selection that starts at 0 is
                // deleted as text.
                if (edit.getSelectionStart() == 0 && edit.getSelectionEnd() == 0) {
                    int index = allLayout.indexOfChild(edit);
                    // Text fields carry no tag, so only a media block directly above qualifies. An
                    // uploading block is kept by removeMediaBlock, but the key is still consumed.
                    if (index > 0 && allLayout.getChildAt(index - 1).getTag() instanceof EditData) {
                        removeMediaBlock(allLayout.getChildAt(index - 1));
                        return true;
                    }
                }
            }
            return false;
        };
        focusListener = (v, hasFocus) -> {
            if (hasFocus) {
                // Losing focus leaves it unchanged, so the last focused field stays the insertion
                // point.
                lastFocusEdit = (EditText) v;
            }
        };
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for user edits and also for setText calls made by this class, such as in
                // splitAtCursor.
                notifyTextChanged();
            }
        };

        // The editor starts with one empty field, which is also the first insertion point.
        EditText firstEdit = createEditText("请输入回答内容");
        allLayout.addView(firstEdit);
        lastFocusEdit = firstEdit;
    }

    public EditText createEditText(String hint) {
        DeletableEditText editText = new DeletableEditText(getContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setBackground(null);
        // Example: at density 2 the padding is 30 pixels at the sides and 15 above and below.
        editText.setPadding(horizontalPadding, horizontalPadding / 2, horizontalPadding, horizontalPadding / 2);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHint(hint);
        editText.setOnKeyListener(keyListener);
        editText.setOnFocusChangeListener(focusListener);
        editText.addTextChangedListener(textWatcher);
        return editText;
    }

    public int getLastIndex() {
        // The child count, which is the index that appends at the end.
        return allLayout.getChildCount();
    }

    public EditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    public void clearAllLayout() {
        // Only the children are removed; lastFocusEdit keeps the old field, whose null parent then
        // makes splitAtCursor append a new one.
        allLayout.removeAllViews();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = createEditText("");
        // The text is set before the view is added, so the change notification fires while the
        // field is not yet in the layout.
        editText.setText(text);
        allLayout.addView(editText, index);
        // Becomes the insertion point only when there is none or the old one has left the layout.
        if (lastFocusEdit == null || lastFocusEdit.getParent() == null) {
            lastFocusEdit = editText;
        }
    }

    /**
     * isLocal marks a picked file, loaded from disk; otherwise the path is a url.
     */
    public void addImageViewAtIndex(int index, String imagePath, boolean isLocal) {
        // An empty or null path adds nothing and notifies nothing.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        RelativeLayout imageLayout = (RelativeLayout) inflater.inflate(R.layout.edit_imageview, allLayout, false);
        EditData data = new EditData();
        data.imagePath = imagePath;
        // The tag marks the layout as a media block for backspace, isContentEmpty and
        // buildEditData.
        imageLayout.setTag(data);
        // Images never upload, so the loading view is hidden and removeMediaBlock accepts them at
        // once.
        imageLayout.findViewById(R.id.view_loading).setVisibility(GONE);
        imageLayout.findViewById(R.id.image_close).setOnClickListener(v -> removeMediaBlock(imageLayout));
        DataImageView imageView = imageLayout.findViewById(R.id.edit_imageView);
        imageView.setAbsolutePath(imagePath);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v -> {
            if (imageClickListener != null) {
                // The listener is read at click time, so one set after the image was added still
                // receives clicks.
                imageClickListener.onRtImageClick(imageView, imageView.getAbsolutePath());
            }
        });
        if (isLocal) {
            Glide.with(getContext()).load(new File(imagePath)).into(imageView);
        } else {
            Glide.with(getContext()).load(imagePath).into(imageView);
        }
        allLayout.addView(imageLayout, index);
        notifyTextChanged();
    }

    /**
     * With upload set, the local video and its local poster are uploaded; until that ends the
     * block shows loading and cannot be removed, and a failure removes it.
     */
    public void addVideoViewAtIndex(int index, String videoPath, String title, String posterPath, boolean upload) {
        RelativeLayout videoLayout = (RelativeLayout) inflater.inflate(R.layout.rich_video, allLayout, false);
        videoLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x200)));
        EditData data = new EditData();
        data.videoPath = videoPath;
        data.imagePath = posterPath;
        videoLayout.setTag(data);
        JzvdStd jzVideo = videoLayout.findViewById(R.id.video_jzvd);
        jzVideo.setUp(videoPath, title);
        if (!TextUtils.isEmpty(posterPath)) {
            // With upload the poster is loaded as a local file, otherwise as a url.
            Glide.with(getContext()).load(upload ? new File(posterPath) : posterPath).into(jzVideo.thumbImageView);
        }
        View closeView = videoLayout.findViewById(R.id.image_close);
        View loadingView = videoLayout.findViewById(R.id.view_loading);
        closeView.setOnClickListener(v -> removeMediaBlock(videoLayout));
        allLayout.addView(videoLayout, index);
        notifyTextChanged();
        // Without upload the block is final at once and keeps the given paths.
        if (!upload) {
            loadingView.setVisibility(GONE);
            return;
        }
        // The hidden close button and the visible loading view together lock the block until the
        // upload ends.
        closeView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        if (uploadClient == null) {
            uploadClient = new VODSVideoUploadClientImpl(getContext().getApplicationContext());
            uploadClient.init();
        }
        uploadingCount++;
        // posterPath is wrapped in a File here, so it must be a local file path when upload is
        // set.
        VideoUploadUtils.upload(videoPath, new File(posterPath), stsBean, uploadClient, new VideoUploadUtils.UploadCallback() {
            @Override
            public void onSuccess(String videoId, String coverUrl) {
                // Posted so the fields and views change on the UI thread, whatever thread the
                // callback runs on.
                post(() -> {
                    uploadingCount--;
                    // From here on buildEditData returns the video id in videoPath and the cover
                    // url in imagePath instead of the local paths.
                    data.videoPath = videoId;
                    data.imagePath = coverUrl;
                    loadingView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                });
            }

            @Override
            public void onFailure() {
                post(() -> {
                    uploadingCount--;
                    // Removed directly because removeMediaBlock would refuse a block that still
                    // shows loading; the neighbouring fields are not joined.
                    allLayout.removeView(videoLayout);
                    notifyTextChanged();
                    ToastUtils.showText("视频上传失败，请重试");
                });
            }
        });
    }

    public void insertImage(String imagePath, boolean isLocal) {
        // Example: with the cursor after "ab" in "abcd", the field keeps "ab", "cd" moves to a new
        // field, and the image goes between them.
        int index = splitAtCursor();
        addImageViewAtIndex(index, imagePath, isLocal);
    }

    public void insertVideo(String videoPath, String title, String posterPath, boolean upload) {
        int index = splitAtCursor();
        addVideoViewAtIndex(index, videoPath, title, posterPath, upload);
    }

    /**
     * Cuts the focused field at the cursor; the text after it moves to a new field below. Returns
     * the index between the two, where media goes.
     */
    public int splitAtCursor() {
        if (lastFocusEdit == null || lastFocusEdit.getParent() == null) {
            // With no attached field, an empty field is appended and its index returned, so the
            // media lands above it and an empty field still follows.
            addEditTextAtIndex(getLastIndex(), "");
            return getLastIndex() - 1;
        }
        Editable text = lastFocusEdit.getText();
        // A negative selection start (no cursor) cuts at the end, which leaves the new field
        // empty.
        int cursor = lastFocusEdit.getSelectionStart() < 0 ? text.length() : lastFocusEdit.getSelectionStart();
        CharSequence after = text.subSequence(cursor, text.length());
        CharSequence before = text.subSequence(0, cursor);
        int index = allLayout.indexOfChild(lastFocusEdit);
        // Both halves are read before setText replaces the text.
        lastFocusEdit.setText(before);
        EditText afterEdit = createEditText("");
        afterEdit.setText(after);
        allLayout.addView(afterEdit, index + 1);
        afterEdit.requestFocus();
        // The new lower field becomes the insertion point, so a second insert goes after the first
        // block.
        lastFocusEdit = afterEdit;
        return index + 1;
    }

    /**
     * Removes an image or video block, unless its video is still uploading; the fields around it
     * are joined.
     */
    public void removeMediaBlock(View block) {
        // Every media layout must contain view_loading, because this check reads it.
        if (block.findViewById(R.id.view_loading).getVisibility() == VISIBLE) {
            return;
        }
        int index = allLayout.indexOfChild(block);
        allLayout.removeView(block);
        // getChildAt gives null for an index out of range, so a block at the top or bottom joins
        // nothing.
        View prev = allLayout.getChildAt(index - 1);
        View next = allLayout.getChildAt(index);
        if (prev instanceof EditText && next instanceof EditText) {
            EditText prevEdit = (EditText) prev;
            // The join point is kept so the cursor lands where the two texts meet.
            int cursor = prevEdit.getText().length();
            prevEdit.append(((EditText) next).getText());
            allLayout.removeView(next);
            prevEdit.requestFocus();
            prevEdit.setSelection(cursor);
            lastFocusEdit = prevEdit;
        }
        notifyTextChanged();
    }

    public void notifyTextChanged() {
        if (textChangedListener != null) {
            textChangedListener.onTextChanged();
        }
    }

    public boolean isVideoUploading() {
        return uploadingCount > 0;
    }

    /**
     * Empty when no field holds non-blank text and no media block is left.
     */
    public boolean isContentEmpty() {
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                // A field of only spaces counts as empty here.
                if (((EditText) child).getText().toString().trim().length() > 0) {
                    return false;
                }
            } else if (child.getTag() instanceof EditData) {
                return false;
            }
        }
        return true;
    }

    /**
     * The content in order; empty fields give no entry.
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Unlike isContentEmpty, a field of only spaces still gives an entry.
                if (text.length() > 0) {
                    EditData data = new EditData();
                    data.text = text;
                    dataList.add(data);
                }
            } else if (child.getTag() instanceof EditData) {
                EditData media = (EditData) child.getTag();
                // A fresh copy is made, so changes to the returned list do not alter the blocks'
                // tags.
                EditData data = new EditData();
                data.imagePath = media.imagePath;
                data.videoPath = media.videoPath;
                dataList.add(data);
            }
        }
        return dataList;
    }

    public void setAliyunSTSBean(AliyunSTSBean stsBean) {
        this.stsBean = stsBean;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public interface OnRtImageClickListener {
        void onRtImageClick(View imageView, String imagePath);
    }

    public interface OnTextChangedListener {
        void onTextChanged();
    }

    /**
     * One entry of content: text for a field, or imagePath and possibly videoPath for a media
     * block. For an uploaded video they hold the cover url and the video id.
     */
    public static class EditData {
        public String text;
        public String imagePath;
        public String videoPath;
    }
}
