/*
 * Lists permission names in a RecyclerView, one text row for each PermissionsBean. The adapter
 * keeps its own list, which replacePermissions fills, and each bind writes the bean's name into
 * the row's TextView.
 */
package com.zaltevex.corelibrary.adapter.my.level;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.my.level.PermissionsBean;

import java.util.ArrayList;
import java.util.List;

public class LevelPermissionAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and empty at first, so getItemCount returns zero until
     * replacePermissions is called.
     */
    public List<PermissionsBean> permissions = new ArrayList<>();

    @Override
    public int getItemCount() {

        return permissions.size();
    }

    /**
     * Copies the given beans into the adapter's own list rather than keeping the caller's list,
     * and makes no notify call here.
     */
    public void replacePermissions(List<PermissionsBean> permissions) {
        this.permissions.clear();
        this.permissions.addAll(permissions);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LevelPermissionViewHolder levelPermissionViewHolder = (LevelPermissionViewHolder) holder;
        PermissionsBean permissionsBean = permissions.get(position);
        levelPermissionViewHolder.setPermissionName(permissionsBean.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row takes the parent's layout
        // params while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_permission_item, parent, false);

        return new LevelPermissionViewHolder(view);
    }

    public static class LevelPermissionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.level_permission_name)
        public TextView levelPermissionName;

        public LevelPermissionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPermissionName(String permissionName) {
            levelPermissionName.setText(permissionName);
        }
    }

}
