package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryDaoTest {

    @Test
    public void keepsSearchesAcrossInstancesAndClearsThem() {
        Application app = RuntimeEnvironment.getApplication();
        new SearchHistoryDao(app).saveSearch("王者");
        new SearchHistoryDao(app).saveSearch("皮肤");
        SearchHistoryDao dao = new SearchHistoryDao(app);
        assertEquals(Arrays.asList("王者", "皮肤"), dao.getSearchHistory());
        dao.clearSearchHistory();
        assertTrue(dao.getSearchHistory().isEmpty());
    }
}
