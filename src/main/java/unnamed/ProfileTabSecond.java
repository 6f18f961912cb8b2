/*
 * Creates a ProfileTabFirst for the given user, passing 0 as its third argument.
 */
package unnamed;

import android.content.Context;

public class ProfileTabSecond extends ProfileTabFirst {

    public ProfileTabSecond(Context context, String userId) {
        super(context, userId, 0);
    }
}
