/*
 * Maps positions in a server-supplied list of collection types to fragments and caches each
 * fragment under its type id in a SparseArrayCompat. The first request for a type builds its
 * fragment, gives it the type id as an argument and stores it; later requests return the same
 * instance until clear empties the cache.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.avatarwallpaper.subfragment.MainWallpaperAndEmojiFragment;
import com.zaltevex.corelibrary.bean.collection.CollectionListTypeBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MyAvatarCollectionFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MyBookVideoCollectionFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MyComprehensiveCollectionFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MyContentCollectionFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MyGameCollectionFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MyLibaoCollectionFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MySmallVideoFragment;
import com.zaltevex.corelibrary.fragment.mycollection.MyWallpaperCollectionFragment;
import com.zaltevex.corelibrary.fragment.mycollection.UserFavoriteCommodityFragment;

import java.util.List;

/**
 * Collection pages by the server's type id, each with the "collectionTypeId" argument.
 */
public class CollectionFragmentFactory implements SearchFragmentFactory {

    /**
     * The order of this list decides which type sits at each position.
     */
    public List<CollectionListTypeBean> collectionTypes;
    /**
     * Keyed by type id, not position, so two positions with the same id share one fragment.
     */
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();

    public CollectionFragmentFactory(List<CollectionListTypeBean> collectionTypes) {
        this.collectionTypes = collectionTypes;
    }

    @Override
    public BaseFragment getFragment(int position) {
        // The position must be inside collectionTypes; List.get throws otherwise.
        int typeId = collectionTypes.get(position).getId();
        BaseFragment fragment = fragments.get(typeId);
        if (fragment != null) {
            return fragment;
        }
        // Ids 1 to 8 and 14 get their own pages, and 7 and 8 share one class with a different type
        // argument; any other id, such as 0 or 9, gets the comprehensive page.
        switch (typeId) {
            case 1:
                fragment = new MyContentCollectionFragment();
                break;
            case 2:
                fragment = new MyAvatarCollectionFragment();
                break;
            case 3:
                fragment = new MyBookVideoCollectionFragment();
                break;
            case 4:
                fragment = new MyLibaoCollectionFragment();
                break;
            case 5:
                fragment = new MyGameCollectionFragment();
                break;
            case 6:
                fragment = new UserFavoriteCommodityFragment();
                break;
            case 7:
                fragment = new MyWallpaperCollectionFragment(MainWallpaperAndEmojiFragment.WALLPAPER_TYPE);
                break;
            case 8:
                fragment = new MyWallpaperCollectionFragment(MainWallpaperAndEmojiFragment.EMOJI_TYPE);
                break;
            case 14:
                fragment = new MySmallVideoFragment();
                break;
            default:
                fragment = new MyComprehensiveCollectionFragment();
                break;
        }
        // Every new fragment receives its id, so a cached one built for id 5 always carries
        // collectionTypeId 5.
        Bundle args = new Bundle();
        args.putInt("collectionTypeId", typeId);
        fragment.setArguments(args);
        fragments.put(typeId, fragment);
        return fragment;
    }

    @Override
    public void clear() {
        // Only the cache is emptied; collectionTypes is kept, and the next getFragment builds
        // fresh instances.
        fragments.clear();
    }
}
