package com.zaltevex.corelibrary.activities.main;

import static org.junit.Assert.assertEquals;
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

import unnamed.SearchHistoryDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {

    /** SE-1: a typed keyword is saved, shown in the history and handed to the results; clearing empties the history. */
    @Test
    public void searchSavesHistoryOpensResultsAndClearClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.searchButton).performClick();
        assertTrue(new SearchHistoryDao(app).getSearchHistory().isEmpty());

        search.searchEdit.setText("王者");
        search.findViewById(R.id.searchButton).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("王者", next.getStringExtra("SearchKeyword"));
        assertEquals(List.of("王者"), new SearchHistoryDao(app).getSearchHistory());
        assertTrue(AppHost.visibleTexts(search.recordContainer).contains("王者"));

        search.deleteHistoryButton.performClick();
        assertTrue(new SearchHistoryDao(app).getSearchHistory().isEmpty());
        assertTrue(AppHost.visibleTexts(search.recordContainer).isEmpty());
        assertEquals(View.VISIBLE, search.noRecordHint.getVisibility());
    }

    /** SE-2: the result screen asks the server for the result types and shows one tab per type. */
    @Test
    public void resultScreenShowsOneTabPerTypeFromTheReply() throws Exception {
        AppHost.startApi(AppHost.replies("search/type-list",
                "{\"c\":0,\"m\":\"\",\"d\":[{\"id\":\"0\",\"title\":\"综合\"},{\"id\":\"1\",\"title\":\"资讯\"},{\"id\":\"12\",\"title\":\"用户\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("SearchKeyword", "王者");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(result).contains("用户"), 10000));
        List<String> texts = AppHost.visibleTexts(result);
        assertTrue(texts.toString(), texts.containsAll(List.of("综合", "资讯", "用户")));
    }
}
