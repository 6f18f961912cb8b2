/*
 * Asks for an Aliyun video play address with method code 0 and no params of its own. The reply is
 * parsed into a RequestResult holding an AliyunVideoPlayUrlBean, and the TypeToken keeps that
 * generic type for Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.AliyunVideoPlayUrlBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class AliyunVideoPlayUrlProtocol extends JsonRequest<RequestResult<AliyunVideoPlayUrlBean>> {

    @Override
    public String getInterfaceKey() {
        return "aliyun/vod/play-url";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<AliyunVideoPlayUrlBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<AliyunVideoPlayUrlBean>>() {
        }.getType());
    }
}
