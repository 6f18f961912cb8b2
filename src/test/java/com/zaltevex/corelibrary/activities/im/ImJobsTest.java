package com.zaltevex.corelibrary.activities.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.AppHost;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.im.jmessage.CameraActivity;
import com.zaltevex.corelibrary.activities.im.jmessage.DownLoadActivity;
import com.zaltevex.corelibrary.activities.im.jmessage.JMessageChatActivity;
import com.zaltevex.corelibrary.activities.im.jmessage.PickerAlbumPreviewActivity;
import com.zaltevex.corelibrary.activities.my.MyMessageActivity;
import com.zaltevex.corelibrary.adapter.my.MyMessageAdapter;
import com.zaltevex.corelibrary.bean.im.Emojicon;
import com.zaltevex.corelibrary.bean.im.jmessage.PhotoInfo;
import com.zaltevex.corelibrary.ui.im.jmessage.keyboard.widget.EmoticonPageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import unnamed.EmojiGridAdapter;
import unnamed.EmoticonPage;

/** IM: notification taps, the conversation list, the IM login, the chat camera, file downloads, the album preview and the emoji pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImJobsTest {

    /** The JMessage stand-in keeps its conversations process-wide; each test starts a new app. */
    @Before
    public void clearConversations() {
        JMessageClient.conversations.clear();
    }

    /** IM-2: once the first run's privacy dialog is accepted (the SDKs start), a tapped IM notification opens that conversation's chat and clears its unread count. */
    @Test
    public void notificationTapOpensTheChatAndClearsUnread() throws Exception {
        AppHost.firstRunToMain();
        Application app = RuntimeEnvironment.getApplication();

        JMessageClient.receiveMessage("u301", new TextContent("在吗"));
        Message message = JMessageClient.receiveMessage("u301", new TextContent("周末开黑"));
        assertEquals(2, JMessageClient.getSingleConversation("u301", null).getUnReadMsgCnt());
        JMessageClient.clickNotification(message);
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 3000));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(JMessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u301", chat.getStringExtra("targetId"));
        assertEquals("u301", chat.getStringExtra("conv_title"));
        assertEquals(0, JMessageClient.getSingleConversation("u301", null).getUnReadMsgCnt());
    }

    /** IM-4, IM-3: the app's login logs the IM user in; the message centre lists the conversations, a tap opens the chat and a long press deletes one. */
    @Test
    public void conversationListOpensAndDeletesConversations() throws Exception {
        AppHost.startApi(AppHost.REPLIES);
        AppHost.logIn(0);
        assertTrue(AppHost.runUntil(() -> JMessageClient.getMyInfo() != null, 3000));
        assertEquals("0077", JMessageClient.getMyInfo().getUserName());
        JMessageClient.receiveMessage("u301", new TextContent("周末开黑"));
        JMessageClient.receiveMessage("u302", new TextContent("明天见"));
        MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("明天见"), 5000));
        assertTrue(AppHost.visibleTexts(page).containsAll(List.of("u301", "周末开黑", "u302")));

        conversationRow(page, "u301").performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(JMessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u301", chat.getStringExtra("targetId"));

        conversationRow(page, "u302").performLongClick();
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog()).contains("确定删除该会话吗？"));
        AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppHost.runUntil(() -> !AppHost.visibleTexts(page).contains("明天见"), 3000));
        assertEquals(null, JMessageClient.getSingleConversation("u302", null));
    }

    /** IM-3: a chat started while the message centre was behind it is listed when the centre comes back. */
    @Test
    public void conversationListShowsAChatStartedMeanwhile() throws Exception {
        AppHost.startApi(AppHost.REPLIES);
        AppHost.logIn(0);
        assertTrue(AppHost.runUntil(() -> JMessageClient.getMyInfo() != null, 3000));
        JMessageClient.receiveMessage("u301", new TextContent("周末开黑"));
        ActivityController<MyMessageActivity> centre = Robolectric.buildActivity(MyMessageActivity.class).setup();
        MyMessageActivity page = centre.get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("周末开黑"), 5000));

        centre.pause().stop();
        Intent intent = new Intent(page, JMessageChatActivity.class).putExtra("targetId", "u305").putExtra("conv_title", "u305");
        ActivityController<JMessageChatActivity> chat = Robolectric.buildActivity(JMessageChatActivity.class, intent).setup();
        chat.get().ekBar.getEtChat().setText("约吗");
        chat.get().ekBar.getBtnSend().performClick();
        chat.pause().stop().destroy();
        centre.restart().resume();
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.runUntil(() -> AppHost.visibleTexts(page).containsAll(List.of("u305", "约吗", "周末开黑")), 5000));
    }

    /** IM-3: a message that arrives while the message centre is shown moves its conversation to the top, on the main thread that draws the list. */
    @Test
    public void arrivingMessageMovesItsConversationOnTheMainThread() throws Exception {
        AppHost.startApi(AppHost.REPLIES);
        AppHost.logIn(0);
        assertTrue(AppHost.runUntil(() -> JMessageClient.getMyInfo() != null, 3000));
        JMessageClient.receiveMessage("u301", new TextContent("周末开黑"));
        JMessageClient.receiveMessage("u302", new TextContent("明天见"));
        MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.visibleTexts(page).contains("明天见"), 5000));
        List<Boolean> movedOnMain = new CopyOnWriteArrayList<>();
        page.adapter = new MyMessageAdapter(page, page.adapter.getItems(), page.adapter.messageItems) {
            @Override
            public void moveConversationToTop(Conversation conversation) {
                movedOnMain.add(Looper.myLooper() == Looper.getMainLooper());
                super.moveConversationToTop(conversation);
            }
        };

        JMessageClient.receiveMessage("u301", new TextContent("八点上线"));
        assertTrue(AppHost.runUntil(() -> !movedOnMain.isEmpty(), 3000));
        assertEquals(List.of(true), movedOnMain);
        assertEquals("u301", page.adapter.getItem(0).getTargetId());
    }

    private static View conversationRow(Activity page, String title) {
        View row = AppHost.findText(page.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** IM-6 (no caller; started as its start() asks): a photo from the camera is kept and handed back as result 99 with its saved file. */
    @Test
    public void cameraKeepsATakenPhoto() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity.start(chat);
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // The system makes the preview surface ready, and the camera hands over a JPEG frame.
        camera.mSurfaceTextureListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        camera.pictureCallback.onPictureTaken(jpeg.toByteArray(), null);
        assertTrue(AppHost.runUntil(() -> camera.mIvChoice.getVisibility() == View.VISIBLE, 5000));
        camera.mIvChoice.performClick();
        assertEquals(99, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("take_photo")).length() > 0);
    }

    /** IM-7 (no caller; the sticky message it reads): a file message shows its name and size and downloads; a mistake: a file that is gone fails and offers the download again. */
    @Test
    public void fileMessageDownloadsAndAMissingFileOffersRetry() throws Exception {
        File file = Files.createTempFile("攻略", ".pdf").toFile();
        Files.write(file.toPath(), new byte[1536]);
        Message message = new Message(Conversation.createSingleConversation("u301", null), JMessageClient.getUser("u301", null), new FileContent(file));
        EventBus.getDefault().postSticky(message);
        DownLoadActivity page = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        assertTrue(AppHost.visibleTexts(page).toString(), AppHost.visibleTexts(page).containsAll(List.of(file.getName(), "下载(1.5 KB)")));
        page.downloadButton.performClick();
        assertTrue(AppHost.runUntil(() -> "下载完成".equals(page.processText.getText().toString()), 3000));
        assertEquals("文件已保存到" + file.getPath(), ShadowToast.getTextOfLatestToast());

        file.delete();
        DownLoadActivity retry = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        retry.downloadButton.performClick();
        assertTrue(AppHost.runUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(View.VISIBLE, retry.downloadButton.getVisibility());
        assertEquals(View.GONE, retry.prbProcess.getVisibility());
    }

    /** IM-7: the progress loop (no caller starts it) runs while a file downloads and ends when the download completes or the screen closes. */
    @Test
    public void downloadProgressLoopEnds() throws Exception {
        File file = Files.createTempFile("攻略", ".pdf").toFile();
        Files.write(file.toPath(), new byte[1536]);
        EventBus.getDefault().postSticky(new Message(Conversation.createSingleConversation("u301", null), JMessageClient.getUser("u301", null), new FileContent(file)));
        DownLoadActivity page = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        page.handler.post(page.runnable);
        page.downloadButton.performClick();
        assertTrue(mainLooperSettles());

        // A download still at 40% when its screen closes.
        ActivityController<DownLoadActivity> closed = Robolectric.buildActivity(DownLoadActivity.class).setup();
        closed.get().progress = 40;
        closed.get().handler.post(closed.get().runnable);
        closed.pause().stop().destroy();
        assertTrue(mainLooperSettles());
    }

    /** Runs the main looper's due tasks one by one; false if they keep coming. */
    private static boolean mainLooperSettles() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        return main.isIdle();
    }

    /** IM-8 (no caller; its manifest entry with the picked photos): the preview pages through the photos and titles the page shown. */
    @Test
    public void albumPreviewTitlesThePageShown() throws Exception {
        ArrayList<PhotoInfo> photos = new ArrayList<>(List.of(new PhotoInfo(), new PhotoInfo(), new PhotoInfo()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerAlbumPreviewActivity.class)
                .putExtra("photos", photos).putExtra("position", 1);
        PickerAlbumPreviewActivity preview = Robolectric.buildActivity(PickerAlbumPreviewActivity.class, intent).setup().get();
        AppHost.runUntil(() -> false, 200);
        assertEquals("2/3", preview.getTitle().toString());
        ViewPager pager = (ViewPager) ((FrameLayout) preview.findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(2);
        AppHost.runUntil(() -> false, 200);
        assertEquals("3/3", preview.getTitle().toString());
    }

    /** IM-9 (no caller): an emoticon page of the chat keyboard is a grid of its columns, kept once made, showing each emoji tagged with its text. */
    @Test
    public void emojiPageShowsEachEmojiWithItsText() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout keyboard = new FrameLayout(host);
        host.setContentView(keyboard);
        EmoticonPage<Emojicon> page = new EmoticonPage<>();
        page.setRows(3);
        page.setColumns(7);
        page.setItems(List.of(new Emojicon(R.drawable.bang_dan_emoji_1, "[微笑]"), new Emojicon(R.drawable.ic_launcher, "[大哭]")));
        EmoticonPageView view = (EmoticonPageView) page.getView(keyboard, 0, page);
        assertEquals(view, page.getView(keyboard, 0, page));
        view.emoticonsGrid.setAdapter(new EmojiGridAdapter(host, page.getItems()));
        keyboard.addView(view);
        AppHost.runUntil(() -> view.emoticonsGrid.getChildCount() == 2, 2000);
        assertEquals(7, view.emoticonsGrid.getNumColumns());
        assertEquals("[微笑]", view.emoticonsGrid.getChildAt(0).getTag());
        assertEquals("[大哭]", view.emoticonsGrid.getChildAt(1).getTag());
        assertTrue(((ImageView) view.emoticonsGrid.getChildAt(1)).getDrawable() != null);
    }
}
