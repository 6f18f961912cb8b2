/*
 * Declares a JSON request with no parameters of its own whose response body Gson parses into a
 * RequestResult holding a TTAdDownloadRewardBean; the anonymous TypeToken keeps that generic
 * argument at runtime. The method code 1 and the interface key are fixed.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.TTAdDownloadRewardBean;

public class DownloadRewardRequest extends JsonRequest<RequestResult<TTAdDownloadRewardBean>> {
    @Override
    public RequestResult<TTAdDownloadRewardBean> parseJson(String jsonContent) {
        Gson gson = new Gson();
        RequestResult<TTAdDownloadRewardBean> adModelRequestResult = gson.fromJson(jsonContent, new TypeToken<RequestResult<TTAdDownloadRewardBean>>() {
        }.getType());
        return adModelRequestResult;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvdHRhZC9kb3dubG9hZC9zdGltdWxhdGU=";
    }
}
