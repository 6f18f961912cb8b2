/*
 * Fetches Aliyun STS data with method code 0 and no params of its own. The reply is parsed into a
 * RequestResult holding an AliyunSTSBean, through a TypeToken so the generic type survives
 * erasure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.upload.AliyunSTSBean;

public class AliyunStsRequest extends JsonRequest<RequestResult<AliyunSTSBean>> {

    @Override
    public String getInterfaceKey() {
        return "aliyun/sts";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<AliyunSTSBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<AliyunSTSBean>>() {
        }.getType());
    }
}
