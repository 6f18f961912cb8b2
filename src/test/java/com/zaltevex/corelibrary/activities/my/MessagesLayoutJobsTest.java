/*
 * Checks that the received likes-and-comments screen opens on its comment tab. Against a stubbed
 * reply of two comments, the comment label must come before the like label, the pager's current
 * page must be titled "评论", and that page's fragment must be a MyReceivedCommentFragment. comment
 * builds one action whose attach is an escaped JSON string nesting the comment and the moment it
 * was on.
 */
package com.zaltevex.corelibrary.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.fragment.my.MyReceivedCommentFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MyReceivedZanAndCommentRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesLayoutJobsTest {

    /**
     * who and text are spliced in unescaped, so they must hold no quotes or backslashes; the uid
     * and the moment are fixed for every action.
     */
    private static String comment(String who, String text) {
        return "{\"type_1\":1,\"type_2\":2,\"uid\":\"12\",\"nickname\":\"" + who + "\",\"image_url\":\"\",\"create_time\":\"刚刚\","
                + "\"attach\":\"{\\\"comment\\\":{\\\"comment_id\\\":\\\"61\\\",\\\"content\\\":\\\"" + text + "\\\"},"
                + "\\\"moment\\\":{\\\"moment_id\\\":\\\"501\\\",\\\"content\\\":\\\"周末一起开黑\\\",\\\"nickname\\\":\\\"阿星\\\",\\\"picture\\\":\\\"\\\"}}\"}";
    }

    /** MS-5: received likes and comments open on the comment tab, which lists the comments with a reply button. */
    @Test
    public void receivedCommentsComeFirst() throws Exception {
        AppHost.logIn(10);
        String key = new MyReceivedZanAndCommentRequest().getInterfaceKey();
        AppHost.startApi(AppHost.replies(key, "{\"c\":0,\"m\":\"\",\"d\":{\"action\":["
                + comment("小林", "算我一个") + "," + comment("阿远", "几点开始") + "]}}"));
        MyReceivedZanAndCommentActivity activity = Robolectric.buildActivity(MyReceivedZanAndCommentActivity.class).setup().get();
        // Waits up to 10000 ms for the second comment's text, so both rows are bound before the
        // checks.
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(activity).contains("几点开始"), 10000));
        List<String> texts = AppHost.visibleTexts(activity);
        assertTrue(texts.toString(), texts.indexOf("评论") < texts.indexOf("赞"));
        assertTrue(texts.toString(), texts.containsAll(List.of("小林", "算我一个", "评论了您的帖子", "回复")));
        // The current pager index is checked against both titles and the adapter's fragment, so
        // the tab label and the page content agree.
        int shown = activity.viewPager.getCurrentItem();
        assertEquals("评论", activity.titles[shown]);
        assertTrue(activity.pagerAdapter.getFragment(shown) instanceof MyReceivedCommentFragment);
    }
}
