/*
 * Declares method code 0 and a fixed interface key, and uses Gson to parse the reply into a
 * RequestResult holding a list of GashaponTypeBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.gashapon.GashaponTypeBean;

import java.util.List;

public class GashaponTypeRequest extends JsonRequest<RequestResult<List<GashaponTypeBean>>> {

    /**
     * 返回请求的接口key
     */
    @Override
    public String getInterfaceKey() {
        return "djIvZ2FzaGFwb24vdHlwZQ==";
    }

    /**
     * 方式
     */
    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    /**
     * 解析请求后的json成对象
     */
    @Override
    public RequestResult<List<GashaponTypeBean>> parseJson(String retJson) {
        // Without the TypeToken, Gson would lose the element type and return generic maps instead
        // of GashaponTypeBean objects.
        RequestResult<List<GashaponTypeBean>> mResult = new Gson().fromJson(retJson, new
                TypeToken<RequestResult<List<GashaponTypeBean>>>() {
                }.getType());
        return mResult;
    }
}
