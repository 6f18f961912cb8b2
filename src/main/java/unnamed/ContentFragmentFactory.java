/*
 * Builds and caches the pages for content channel tabs. getFragment maps a tab position to its
 * channel id and returns the page cached under that id, or creates one. Channels 7, 30 and 31 get
 * fixed classes; any other channel gets the list class for its position. withChannel then gives
 * the page its "contentChannelId" argument. Video feed pages are kept in a separate cache and made
 * on demand. The small-video page is made once in the constructor. clear empties only the main
 * page cache.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.yilan.sdk.ui.feed.FeedFragment;
import com.zaltevex.corelibrary.bean.content.tab.TabEditBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.content.*;
import com.zaltevex.corelibrary.fragment.store.StoreFragment;

import java.util.List;

/**
 * Content channel pages. Channel 20 (小视频列表) is the preset specialFragment; 7 头像列表,
 * 30 礼包列表 and 31 商品列表 have their own lists; a channel in BuildSettings's channel video map
 * (一览频道) shows the Yilan feed; other channels take the list slot of their position,
 * ContentListFragment1 (推荐 and its extras) first. Each page gets "contentChannelId".
 */
public class ContentFragmentFactory implements SearchFragmentFactory {
    /**
     * Here it is used only as the argument of specialFragment; getFragment has no case of its own
     * for this id.
     */
    public static final int SMALL_VIDEO_CHANNEL = 20;

    public List<TabEditBean> tabs;
    public Fragment specialFragment;
    /**
     * Keyed by channel id rather than position, so a tab keeps its page when it moves. The list
     * class, however, was chosen from the position at first creation: a channel first made at
     * position 2 keeps ContentListFragment3 after it moves to position 5.
     */
    public SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();
    /**
     * clear does not touch this cache, so feed pages outlive tab changes.
     */
    public SparseArrayCompat<FeedFragment> feedFragments = new SparseArrayCompat<>();

    public ContentFragmentFactory(List<TabEditBean> tabs) {
        this.tabs = tabs;
        specialFragment = withChannel(new SmallVideoListFragment(), SMALL_VIDEO_CHANNEL);
    }

    /**
     * The video feed page kept for a channel, made on first use for a channel that the build's
     * channel video map gives a Yilan channel; null for the other channels.
     */
    public FeedFragment getFeedFragment(int channelId) {
        // Creates at most one FeedFragment per channel. A channel absent from the map stores
        // nothing and returns null on every call.
        if (feedFragments.get(channelId) == null && BuildSettings.getInstance().getChannelVideoMap().containsKey(channelId)) {
            feedFragments.put(channelId, new FeedFragment());
        }
        return feedFragments.get(channelId);
    }

    @Override
    public BaseFragment getFragment(int position) {
        // position must index tabs; the cache key is the channel id found at that position.
        int id = tabs.get(position).getContentChannel().getId();
        BaseFragment fragment = fragments.get(id);
        if (fragment != null) {
            return fragment;
        }
        switch (id) {
            case 7:
                fragment = new ContentAvatarListFragment();
                break;
            case 30:
                fragment = new ContentLibaoListFragment();
                break;
            case 31:
                fragment = new StoreFragment();
                break;
            default:
                fragment = createListFragment(position);
                break;
        }
        // withChannel returns the same instance it was given, so the cached page and the returned
        // page are one object carrying the channel id.
        fragments.put(id, withChannel(fragment, id));
        return fragment;
    }

    /**
     * Positions 0 to 28 map to ContentListFragment1 through ContentListFragment29, so position 3
     * gives ContentListFragment4. Position 29 or higher, and any negative position, gives
     * ContentListFragment30.
     */
    public BaseFragment createListFragment(int position) {
        switch (position) {
            case 0:
                return new ContentListFragment1();
            case 1:
                return new ContentListFragment2();
            case 2:
                return new ContentListFragment3();
            case 3:
                return new ContentListFragment4();
            case 4:
                return new ContentListFragment5();
            case 5:
                return new ContentListFragment6();
            case 6:
                return new ContentListFragment7();
            case 7:
                return new ContentListFragment8();
            case 8:
                return new ContentListFragment9();
            case 9:
                return new ContentListFragment10();
            case 10:
                return new ContentListFragment11();
            case 11:
                return new ContentListFragment12();
            case 12:
                return new ContentListFragment13();
            case 13:
                return new ContentListFragment14();
            case 14:
                return new ContentListFragment15();
            case 15:
                return new ContentListFragment16();
            case 16:
                return new ContentListFragment17();
            case 17:
                return new ContentListFragment18();
            case 18:
                return new ContentListFragment19();
            case 19:
                return new ContentListFragment20();
            case 20:
                return new ContentListFragment21();
            case 21:
                return new ContentListFragment22();
            case 22:
                return new ContentListFragment23();
            case 23:
                return new ContentListFragment24();
            case 24:
                return new ContentListFragment25();
            case 25:
                return new ContentListFragment26();
            case 26:
                return new ContentListFragment27();
            case 27:
                return new ContentListFragment28();
            case 28:
                return new ContentListFragment29();
            default:
                return new ContentListFragment30();
        }
    }

    /**
     * Replaces any existing arguments with a new Bundle that holds only the channel id, and
     * returns the same fragment so the call can be chained.
     */
    public static <T extends Fragment> T withChannel(T fragment, int channelId) {
        Bundle args = new Bundle();
        args.putInt("contentChannelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The next getFragment for each channel then creates a new page. feedFragments and
     * specialFragment are kept.
     */
    @Override
    public void clear() {
        fragments.clear();
    }
}
