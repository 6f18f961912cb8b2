/*
 * Sends broadcasts on one update action carrying a user favourite bean. Both methods use the same
 * action, so a single receiver gets both kinds; only the second adds the followed user's id and
 * the follow state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zaltevex.corelibrary.bean.user.UserFavoriteBean;

public class UserFavoriteBroadcaster {

    public static void sendUserFavoriteBroadcast(Context context, UserFavoriteBean userFavoriteBean){
        Intent intent = new Intent();
        intent.setAction(AppConstants.updateUserFollowDataAction);
        intent.putExtra("userFollowData", userFavoriteBean);
        context.sendBroadcast(intent);
    }
    public static void sendFollowBroadcast(Context context, UserFavoriteBean userFavoriteBean, int followUserId, int isFollow){
        Intent intent = new Intent();
        intent.setAction(AppConstants.updateUserFollowDataAction);
        intent.putExtra("userFollowData", userFavoriteBean);
        intent.putExtra("followUserId", followUserId);
        // followUserId and isFollow are put as int extras, so a receiver must read them with
        // getIntExtra.
        intent.putExtra("isFollow", isFollow);
        context.sendBroadcast(intent);
    }
}
