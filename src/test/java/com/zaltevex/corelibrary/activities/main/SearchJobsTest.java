/*
 * Robolectric tests of the search flow. The search screen must reject an empty keyword, store a
 * typed one and hand it to the results screen. The results screen builds one tab per type the
 * server lists and fills its overview and per-type pages. Each results test first starts the
 * ApiStubServer through AppHost.startApi with replies keyed by request path. It then opens
 * SearchResultActivity through open and polls AppHost.runUntil until the expected text shows,
 * because replies are handled after setup returns. TYPES and results() are the shared reply
 * bodies, and userRequest picks the type-12 search out of everything the server recorded.
 */
package com.zaltevex.corelibrary.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;
import unnamed.SearchHistoryDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {

    /** SE-1: an empty keyword only asks for one; a typed keyword is saved, shown in the history and handed to the results; clearing empties the history. */
    @Test
    public void searchSavesHistoryOpensResultsAndClearClearsIt() throws Exception {
        // History is read back through a fresh SearchHistoryDao on the application context each
        // time, so the checks see what was stored, not the screen's in-memory copy.
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The edit box is still empty, so this click must store nothing and only raise the prompt
        // toast; the next two asserts check both halves.
        search.findViewById(R.id.searchButton).performClick();
        assertTrue(new SearchHistoryDao(app).getSearchHistory().isEmpty());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search.searchEdit.setText("王者");
        search.findViewById(R.id.searchButton).performClick();
        // getNextStartedActivity returns the next intent the application started, which here is
        // the one the second click launched.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王者", next.getStringExtra("SearchKeyword"));
        // List.of compares size and order, so this also proves the keyword was stored exactly
        // once.
        assertEquals(List.of("王者"), new SearchHistoryDao(app).getSearchHistory());
        assertTrue(AppHost.visibleTexts(search.recordContainer).contains("王者"));

        search.deleteHistoryButton.performClick();
        assertTrue(new SearchHistoryDao(app).getSearchHistory().isEmpty());
        assertTrue(AppHost.visibleTexts(search.recordContainer).isEmpty());
        // Clearing must empty the stored list and the on-screen rows, and show the no-record hint.
        assertEquals(View.VISIBLE, search.noRecordHint.getVisibility());
    }

    /** SE-2: the result screen asks the server for the result types and shows one tab per type. */
    @Test
    public void resultScreenShowsOneTabPerTypeFromTheReply() throws Exception {
        // Only the type list is answered; its d array has three entries, which should become three
        // tab titles.
        AppHost.startApi(AppHost.replies("search/type-list",
                "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":\"0\",\"title\":\"综合\"},{\"id\":\"1\",\"title\":\"资讯\"},{\"id\":\"12\",\"title\":\"用户\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("SearchKeyword", "王者");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Titles appear only after the reply is handled, so the last one is awaited for up to 10 s
        // before all three are checked.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(result).contains("用户"), 10000));
        List<String> texts = AppHost.visibleTexts(result);
        assertTrue(texts.toString(), texts.containsAll(List.of("综合", "资讯", "用户")));
    }

    /** SE-2: a result type with no page of its own still gets a tab that opens. */
    @Test
    public void resultTypeWithoutItsOwnPageStillGetsATab() throws Exception {
        // Type 8 is the case under test; the search reply is given too so the overview page can
        // load beside it.
        AppHost.startApi(AppHost.replies("search/type-list",
                "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":\"0\",\"title\":\"综合\"},{\"id\":\"8\",\"title\":\"攻略\"}]}", "search", results()));
        SearchResultActivity result = open("王者");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(result).contains("攻略"), 10000));
        AppHost.tap(result.indicator, "攻略");
        // Tabs follow the reply order, so the second entry, type 8, is page index 1.
        assertTrue(AppHost.runUntil(() -> result.getViewPager().getCurrentItem() == 1, 5000));
    }

    /** SE-3: the overview tab asks for type 0 and shows one row per non-empty section with its items; the row's "more" opens that type's tab. */
    @Test
    public void overviewShowsTheNonEmptySectionsAndMoreOpensTheirTab() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("search/type-list", TYPES, "search", results()));
        SearchResultActivity result = open("王者");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(result).contains("王者小白"), 10000));
        List<String> texts = AppHost.visibleTexts(result);
        assertTrue(texts.toString(), texts.containsAll(List.of("王者 - 用户", "王者阿星")));
        // Every news section in results() has an empty list, so no news header may be drawn.
        assertFalse(texts.contains("王者 - 资讯"));
        // The whole params map is compared as text, so the overview request must carry type 0 and
        // the keyword and no other parameter.
        assertTrue(api.getRequests("search").stream().anyMatch(r -> "{type=0, keyword=王者}".equals(r.params.toString())));

        // Only the user section is non-empty, so the single "more" view found here is that
        // section's.
        result.findViewById(R.id.tv_check_more).performClick();
        // Index 2 is the third entry of TYPES, type 12, so "more" on the user section switches to
        // the user tab.
        assertEquals(2, result.getViewPager().getCurrentItem());
    }

    /** SE-4: tapping a type's tab asks for that type's first page with the keyword and lists its results. */
    @Test
    public void typeTabListsTheResultsOfItsType() throws Exception {
        ApiStubServer api = AppHost.startApi(AppHost.replies("search/type-list", TYPES, "search", results()));
        SearchResultActivity result = open("王者");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(result).contains("王者小白"), 10000));
        // Tapping the third tab's title triggers the type-12 request that userRequest polls for.
        AppHost.tap(result.indicator, "用户");
        assertTrue(AppHost.runUntil(() -> userRequest(api) != null, 10000));
        assertEquals("王者", userRequest(api).params.get("keyword"));
        assertEquals("1", userRequest(api).params.get("page"));
        // The user tab's own fragment view is searched, so the same nicknames on the overview page
        // cannot satisfy the check.
        View userPage = result.pagerAdapter.getFragment(2).getView();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(userPage).contains("王者小白"), 10000));
        assertTrue(AppHost.visibleTexts(userPage).contains("王者阿星"));
    }

    /**
     * Yields the first recorded search request whose type is "12", or null while none has arrived,
     * which is the condition runUntil polls.
     */
    private static ApiStubServer.Recorded userRequest(ApiStubServer api) {
        return api.getRequests("search").stream().filter(r -> "12".equals(r.params.get("type"))).findFirst().orElse(null);
    }

    /**
     * Positions 0, 1 and 2 of this list hold types 0, 1 and 12, which the tab-index assertions
     * rely on.
     */
    private static final String TYPES = "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":\"0\",\"title\":\"综合\"},{\"id\":\"1\",\"title\":\"资讯\"},"
            + "{\"id\":\"12\",\"title\":\"用户\"}]}";

    /**
     * Builds the results screen through setup with the keyword in the same extra the search screen
     * sets.
     */
    private static SearchResultActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("SearchKeyword", keyword);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    /** A search reply whose user section holds two users and whose other sections are empty. */
    private static String results() {
        // Each user item carries its details as a JSON string inside search_extra, hence the
        // escaped quotes; %d takes the uid and %s the nickname.
        String user = "{\"type\":1,\"search_type\":12,\"search_extra\":\"{\\\"uid\\\":%d,\\\"is_like\\\":0,\\\"image_url\\\":\\\"\\\","
                + "\\\"level\\\":{\\\"lv\\\":3,\\\"name\\\":\\\"见习\\\"},\\\"nickname\\\":\\\"%s\\\"}\"}";
        StringBuilder data = new StringBuilder();
        // Nine sections get an empty news list, so all of them count as empty.
        for (String key : List.of("AdXzKOQn", "BnXrkOqz", "GgD4LDn4", "VZDWR529", "np5AM5PG", "x7Dj8O64", "yp5BwDaL", "6ZOl2Dxy", "7ADaWOo1")) {
            data.append("\"").append(key).append("\":{\"id\":\"1\",\"title\":\"资讯\",\"list\":[]},");
        }
        // The user section is appended last with no trailing comma, which keeps the object valid;
        // its users are uids 101 and 102.
        data.append("\"xmO6PDgo\":{\"id\":\"12\",\"title\":\"用户\",\"list\":[")
                .append(String.format(user, 101, "王者阿星")).append(",").append(String.format(user, 102, "王者小白")).append("]}");
        // Sections sit under d.data inside the c/m/d envelope every reply here uses.
        return "{\"c\":0,\"m\":\"\",\"d\":{\"data\":{" + data + "}}}";
    }
}
