/*
 * Builds the login call for one of three routes. Each factory fills only the fields its route uses
 * and puts the literal string "null" in the rest. getParams then sends all seven fields to
 * "login/login" with method code 1.
 */
package unnamed;

/**
 * 登录：第三方授权参数、手机验证码或一键登录 token，没有的值传 "null"。
 * verifyType "1" 为一键登录验证，"2" 为短信验证码验证。
 */
public class LoginRequest extends LoginBaseRequest {

    public String loginType;
    public String verifyType;
    public String parameters;
    public String token;
    public String verifyId;
    public String mobile;
    public String code;

    public LoginRequest(String loginType, String verifyType, String parameters, String token,
                        String verifyId, String mobile, String code) {
        this.loginType = loginType;
        this.verifyType = verifyType;
        this.parameters = parameters;
        this.token = token;
        this.verifyId = verifyId;
        this.mobile = mobile;
        this.code = code;
    }

    /**
     * 已注册且已绑定手机的第三方账号（微信，loginType "2"）直接登录。
     */
    public static LoginRequest fromParameters(String parameters) {
        // loginType "2" with verifyType "null" marks the route that carries only the third-party
        // parameters.
        return new LoginRequest("2", "null", parameters, "null", "null", "null", "null");
    }

    public static LoginRequest fromPhoneCode(String mobile, String code) {
        // The SMS route leaves loginType as "null" and relies on verifyType "2" together with
        // mobile and code.
        return new LoginRequest("null", "2", "null", "null", "null", mobile, code);
    }

    public static LoginRequest forOneClickLogin(String token, String verifyId) {
        // The one-click route needs both the token and the verifyId; the other five fields stay
        // "null".
        return new LoginRequest("null", "1", "null", token, verifyId, "null", "null");
    }

    @Override
    public String getInterfaceKey() {
        return "login/login";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Every key is put on every call, so an unused value reaches the server as the text
        // "null", never as a missing key.
        params.put("login_type", loginType);
        params.put("verify_type", verifyType);
        params.put("parameters", parameters);
        params.put("token", token);
        params.put("verify_id", verifyId);
        params.put("mobile", mobile);
        params.put("code", code);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
