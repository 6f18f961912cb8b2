// Stand-in for MobLink (not served by any registry): getMobID keeps the scene under a made-up id; an intent whose URI carries mobid=<id> restores it through the listener the code set.
package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MobLink {
    public static RestoreSceneListener restoreSceneListener;
    public static final Map<String, Scene> scenes = new HashMap<>();

    public static void setRestoreSceneListener(RestoreSceneListener listener) {
        restoreSceneListener = listener;
    }

    /**
     * Makes a random id locally and stores the scene in memory, where MobLink gets the id from its
     * server.
     */
    public static void getMobID(Scene scene, ActionListener<String> listener) {
        String mobId = UUID.randomUUID().toString().substring(0, 8);
        scenes.put(mobId, scene);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(mobId));
    }

    public static void updateNewIntent(Intent intent, Activity activity) {
        Uri uri = intent == null ? null : intent.getData();
        String mobId = uri == null || uri.isOpaque() ? null : uri.getQueryParameter("mobid");
        if (mobId != null) {
            restoreScene(activity, scenes.get(mobId));
        }
    }

    /** Restores a scene in the given activity, as a link opened from outside would; a test may call it. */
    public static void restoreScene(Activity activity, Scene scene) {
        if (restoreSceneListener == null) {
            return;
        }
        if (scene == null) {
            restoreSceneListener.notFoundScene(null);
            return;
        }
        Class<? extends Activity> target = restoreSceneListener.willRestoreScene(scene);
        if (target == null) {
            return;
        }
        if (!target.isInstance(activity)) {
            activity.startActivity(new Intent(activity, target));
        }
        if (activity instanceof SceneRestorable) {
            ((SceneRestorable) activity).onReturnSceneData(scene);
        }
        restoreSceneListener.completeRestore(scene);
    }
}
