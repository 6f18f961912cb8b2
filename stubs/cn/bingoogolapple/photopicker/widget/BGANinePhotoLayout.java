// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker, not served by any registry): read-only photo grid that reports taps.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends RecyclerView {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int currentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This stub ignores all XML attributes and always lays photos out in three columns.
        // BGAPhotoPicker's nine-photo layout reads its bga_npl_ attributes, such as the span
        // count, and can show a lone photo large.
        setLayoutManager(new GridLayoutManager(context, 3));
        setNestedScrollingEnabled(false);
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return data.size();
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                int size = parent.getMeasuredWidth() / 3;
                image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, size > 0 ? size : LayoutParams.WRAP_CONTENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(4, 4, 4, 4);
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(data.get(position)).into(image);
                image.setOnClickListener(v -> {
                    currentClickItemPosition = holder.getAdapterPosition();
                    if (delegate != null && currentClickItemPosition >= 0) {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, currentClickItemPosition, getCurrentClickItem(), data);
                    }
                });
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<>() : photos;
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
        getAdapter().notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public String getCurrentClickItem() {
        return data.get(currentClickItemPosition);
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }
}
