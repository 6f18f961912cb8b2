/*
 * Data-binding adapters that let layout XML set a BGASortableNinePhotoLayout's photo list,
 * editable flag and delegate through the bga_snpl_data, bga_snpl_editable and bga_snpl_delegate
 * attributes, each handing the bound value straight to the matching setter.
 */
package unnamed;

import androidx.databinding.BindingAdapter;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import java.util.ArrayList;

public class NinePhotoLayoutBindings {
    @BindingAdapter(value = "bga_snpl_data")
    public static void setData(BGASortableNinePhotoLayout photoLayout, ArrayList<String> data) {
        photoLayout.setData(data);
    }

    @BindingAdapter(value = "bga_snpl_editable")
    public static void setEditable(BGASortableNinePhotoLayout nineGridView, boolean editable) {
        nineGridView.setEditable(editable);
    }

    @BindingAdapter(value = "bga_snpl_delegate")
    public static void setDelegate(BGASortableNinePhotoLayout nineGridView, BGASortableNinePhotoLayout.Delegate delegate) {
        nineGridView.setDelegate(delegate);
    }
}
