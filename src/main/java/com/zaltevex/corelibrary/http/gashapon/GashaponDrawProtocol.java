/*
 * Builds a gashapon draw request whose reply is parsed into DrawBean.InfoBean rather than a whole
 * DrawBean. The subclass supplies the machine id, the count and the draw type. getParams puts
 * these along with a seconds timestamp and a signature hashed from the machine id, count,
 * timestamp and a secret from native code.
 */
package com.zaltevex.corelibrary.http.gashapon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;

import java.lang.reflect.Type;

import unnamed.HashUtils;
import unnamed.JsonRequest;
import unnamed.RequestParams;
import unnamed.StringFormatter;

public abstract class GashaponDrawProtocol extends JsonRequest<RequestResult<DrawBean.InfoBean>> {
    @Override
    public String getInterfaceKey() {
        return "YXBpL2xvdHRlcnkvZ2FzaGFwb24vZHJhdw==";
    }

    private native String getGashaponDrawKey();

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();

        params.put("machine_id", getMachineId());
        params.put("num", String.valueOf(getNum()));

        String timestamp = StringFormatter.currentTimeSeconds();

        params.put("timestamp", StringFormatter.currentTimeSeconds());
        params.put("type", String.valueOf(getDrawType()));

        // The parts are joined with no separator, so machine "m7", num 3 and timestamp "100" give
        // "m73100" followed by the secret. The type parameter is not part of the signed text.
        String sign = HashUtils.hash(getMachineId() + getNum() + timestamp + getGashaponDrawSecret());

        params.put("sign", sign);

        return params;
    }

    private native String getGashaponDrawSecret();

    public abstract String getMachineId();

    public abstract int getNum();

    public abstract String getDrawType();


    @Override
    public RequestResult<DrawBean.InfoBean> parseJson(String result) {
        Type type = new TypeToken<RequestResult<DrawBean.InfoBean>>() {
        }.getType();
        return new Gson().fromJson(result, type);
    }
}
