/*
 * Asks for a profile with the session's own user id as both viewer and viewed user, so the reply
 * is that user's own profile.
 */
package unnamed;

/**
 * The logged-in user's own profile, for the Me page header.
 */
public class UserInfoDetailService extends UserInfoRequest {

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        String uid = UserSession.getUserId(ResourceUtils.getContext());
        params.put("viewed_uid", uid);
        params.put("uid", uid);
        return params;
    }
}
