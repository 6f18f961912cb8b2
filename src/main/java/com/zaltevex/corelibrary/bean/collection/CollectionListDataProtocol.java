/*
 * Request for one page of the user's saved content. getParams sends the current page number and
 * the page size, both taken from the base request class through getCurrent and mPageSize.
 * parseJson logs the raw body and lets Gson turn it into a RequestResult that wraps a list of
 * ContentAllTypeListBean.DataBean items. The method code and interface key returned at the end are
 * the other values this request supplies to its base class.
 */
package com.zaltevex.corelibrary.bean.collection;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.RequestParams;

/**
 * Description:收藏列表获取收藏内容协议
 */
public class CollectionListDataProtocol extends JsonRequest<RequestResult<List<ContentAllTypeListBean.DataBean>>>{
    /**
     * 第几页
     */
    @Override
    public RequestParams getParams() {

        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(mPageSize));
        return  params;
    }

    @Override
    public RequestResult<List<ContentAllTypeListBean.DataBean>> parseJson(String jsonData) {

        LogUtils.log("\u6536\u85cf\u4fe1\u606f",jsonData);

        Gson gson = new Gson();

        // An anonymous TypeToken subclass keeps the full generic type. Without it, Gson would
        // build the nested list entries as untyped maps instead of DataBean objects.
        Type type = new TypeToken<RequestResult<List<ContentAllTypeListBean.DataBean>>>(){}.getType();

        RequestResult<List<ContentAllTypeListBean.DataBean>> requestResult = gson.fromJson(jsonData, type);

        return requestResult;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL25ld3MvY29sbGVjdGlvbi9saXN0";
    }
}
