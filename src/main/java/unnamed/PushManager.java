/*
 * Wraps the start-up of Umeng's PushAgent for the app.
 */
package unnamed;

import android.content.Context;

import com.umeng.message.PushAgent;

public class PushManager {

    /**
     * Starts push for this app run and binds the logged-in user id as the push alias; onDone runs
     * when the alias call answers.
     */
    public static void startPush(Context context, Runnable onDone) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.onAppStart();
        // The alias type is "umeng". onDone runs for any alias result, because isSuccess and
        // message are ignored.
        pushAgent.setAlias(UserSession.getUserId(context), "umeng", (isSuccess, message) -> onDone.run());
    }
}
