/*
 * Builds and caches one search result fragment per search type, keyed by the numeric form of that
 * type's id. getFragment checks the cache first. On a miss it picks a fragment class by the id
 * string, passes the keyword and type id in a Bundle, stores the fragment and returns it, so later
 * calls for the same id get the same instance.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import com.zaltevex.corelibrary.bean.search.SearchTypeListBean;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.search.SearchAvatarFragment;
import com.zaltevex.corelibrary.fragment.search.SearchBookVideoFragment;
import com.zaltevex.corelibrary.fragment.search.SearchCommodityFragment;
import com.zaltevex.corelibrary.fragment.search.SearchComprehensiveFragment;
import com.zaltevex.corelibrary.fragment.search.SearchContentFragment;
import com.zaltevex.corelibrary.fragment.search.SearchGameFragment;
import com.zaltevex.corelibrary.fragment.search.SearchGashaponFragment;
import com.zaltevex.corelibrary.fragment.search.SearchLibaoFragment;
import com.zaltevex.corelibrary.fragment.search.SearchMomentFragment;
import com.zaltevex.corelibrary.fragment.search.SearchQAFragment;
import com.zaltevex.corelibrary.fragment.search.SearchSmallVideoFragment;
import com.zaltevex.corelibrary.fragment.search.SearchUserFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentAdapter implements SearchFragmentFactory {

    public List<SearchTypeListBean> searchTypes;
    public List<BaseFragment> fragments = new ArrayList<>();
    public String keyword;

    /**
     * Keys are Integer.valueOf of each type id, so id "11" is stored under key 11.
     */
    public SparseArrayCompat<BaseFragment> fragmentCache = new SparseArrayCompat<>();

    public SearchFragmentAdapter(List<SearchTypeListBean> searchTypes, String keyword) {
        this.searchTypes = searchTypes;
        this.keyword = keyword;
    }


    @Override
    public BaseFragment getFragment(int position) {
        BaseFragment currentFragment;

        // Integer.valueOf throws NumberFormatException on a non-numeric id, so every id must parse
        // as an int. A position outside the list makes List.get throw.
        currentFragment = fragmentCache.get(Integer.valueOf(searchTypes.get(position).getId()));

        if (currentFragment != null) {
            return currentFragment;
        }
        Bundle bundle = new Bundle();

        bundle.putString("SearchKeyword", keyword);
        // The key and argument use the parsed int, while the switch below matches the raw string.
        // An id of "07" would therefore get key 7 yet fall through to the default case.
        bundle.putInt("SearchContentTypeId", Integer.valueOf(searchTypes.get(position).getId()));


        switch (searchTypes.get(position).getId()) {
            case "0":
                currentFragment = new SearchComprehensiveFragment();
                break;
            case "1":
                currentFragment = new SearchContentFragment();
                break;
            case "2":
                currentFragment = new SearchAvatarFragment();
                break;
            case "3":
                currentFragment = new SearchBookVideoFragment();
                break;
            case "4":
                currentFragment = new SearchLibaoFragment();
                break;
            case "5":
                currentFragment = new SearchGameFragment();
                break;
            case "6":
                currentFragment = new SearchCommodityFragment();
                break;
            case "11":
                currentFragment = new SearchMomentFragment();
                break;
            case "12":
                currentFragment = new SearchUserFragment();
                break;
            case "13":
                currentFragment = new SearchGashaponFragment();
                break;
            case "14":
                currentFragment = new SearchSmallVideoFragment();
                break;
            case "15":
                currentFragment = new SearchQAFragment();
                break;
            // Unlisted ids, such as "7" through "10", get a SearchContentFragment, the same class
            // used for id "1".
            default:
                currentFragment = new SearchContentFragment();
                break;
        }

        currentFragment.setArguments(bundle);
        // The lookup above missed, so append adds a new key here and never replaces an existing
        // fragment.
        fragmentCache.append(Integer.valueOf(searchTypes.get(position).getId()), currentFragment);

        return currentFragment;
    }

    @Override
    public void clear() {
        // Only the fragments list is emptied. fragmentCache keeps its instances, so getFragment
        // still returns the earlier fragments after clear().
        fragments.clear();
    }
}
