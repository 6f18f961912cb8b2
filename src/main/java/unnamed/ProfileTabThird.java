/*
 * Creates a ProfileTabFirst for the given user, passing 2 as its third argument.
 */
package unnamed;

import android.content.Context;

public class ProfileTabThird extends ProfileTabFirst {

    public ProfileTabThird(Context context, String userId) {
        super(context, userId, 2);
    }
}
