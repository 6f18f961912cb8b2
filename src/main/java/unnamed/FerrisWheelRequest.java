/*
 * Declares method code 1 and a fixed interface key, and uses Gson to parse the reply into a
 * RequestResult wrapping one ContentFerrisWheelDataBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentFerrisWheelDataBean;

public class FerrisWheelRequest extends SimpleJsonRequest<RequestResult<ContentFerrisWheelDataBean>> {

    /**
     * 方式
     */
    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    /**
     * 解析请求后的json成对象
     */
    @Override
    public RequestResult<ContentFerrisWheelDataBean> parseJson(String retJson) {
        // The TypeToken keeps the generic RequestResult type at runtime, so Gson fills in the data
        // field as a ContentFerrisWheelDataBean.
        RequestResult<ContentFerrisWheelDataBean> mResult = new Gson().fromJson(retJson, new
                TypeToken<RequestResult<ContentFerrisWheelDataBean>>() {
                }.getType());
        return mResult;
    }

    /**
     * 返回请求的接口key
     */
    @Override
    public String getInterfaceKey() {
        return "djIvbmV3cy93ZWIvZmVycmlzLXdoZWVs";
    }
}
