/*
 * A fragment whose only behaviour of its own is to record, in a public flag, that its view has
 * been created. The other lifecycle overrides just call Fragment's own versions.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LargeImageFragment extends Fragment {
    /**
     * Starts false and becomes true in onViewCreated; nothing here sets it back when the view is
     * destroyed.
     */
    public boolean viewCreated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }
}
