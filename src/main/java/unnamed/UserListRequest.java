/*
 * A paged list request whose parameters carry the current page and page size, and whose JSON
 * response is parsed with Gson into a result wrapping a list of user info beans.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;

import java.lang.reflect.Type;
import java.util.List;

public class UserListRequest extends JsonRequest<RequestResult<List<UserInfoBean>>> {

	@Override
	public RequestParams getParams() {
		RequestParams requestParams = new RequestParams();
		// Both values are sent as strings taken from the base request's paging state.
		requestParams.put("page", String.valueOf(getCurrent()));
		requestParams.put("pagesize", String.valueOf(mPageSize));
		return requestParams;
	}

	@Override
	public RequestResult<List<UserInfoBean>> parseJson(String json) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
		// nested list elements as UserInfoBean.
		Type type = new TypeToken<RequestResult<List<UserInfoBean>>>() {
		}.getType();
		RequestResult<List<UserInfoBean>> requestResult = gson.fromJson(json, type);
		return requestResult;
	}

	@Override
	public int getHttpRequestMethod() {
		// The method code is interpreted by JsonRequest.
		return 1;
	}

	@Override
	public String getInterfaceKey() {
		return "djIvbWVyY2hhbnQvaGVhdA==";
	}

}
