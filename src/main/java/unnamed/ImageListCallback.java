/*
 * Preview pager built from a context and a list of picture strings, both passed unchanged to the
 * common preview adapter.
 */
package unnamed;

import android.content.Context;

import com.zaltevex.corelibrary.adapter.pager.preview.CommonPicPreviewPagerAdapter;
import com.zaltevex.corelibrary.adapter.qa.AnswerDetailAdapter;

import java.util.List;

/**
 * Full-screen pages of the pictures tapped in an answer.
 */
public class ImageListCallback extends CommonPicPreviewPagerAdapter {

    public ImageListCallback(AnswerDetailAdapter.AnswerDetailViewHolder holder, Context context, List<String> images) {
        super(context, images);
    }
}
