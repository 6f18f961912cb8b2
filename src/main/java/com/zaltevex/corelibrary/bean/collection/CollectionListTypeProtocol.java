/*
 * Request for the saved-content categories. It sends no parameters of its own and overrides only
 * parsing, the method code and the key. Gson reads the body into a RequestResult of
 * CollectionListTypeBean items, using the same TypeToken approach as the item request.
 */
package com.zaltevex.corelibrary.bean.collection;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.JsonRequest;

/**
 * Description:收藏列表获取收藏类型
 */
public class CollectionListTypeProtocol extends JsonRequest<RequestResult<List<CollectionListTypeBean>>>{


    @Override
    public RequestResult<List<CollectionListTypeBean>> parseJson(String jsonData) {

        Gson gson = new Gson();

        Type type = new TypeToken<RequestResult<List<CollectionListTypeBean>>>(){}.getType();

        RequestResult<List<CollectionListTypeBean>> requestResult = gson.fromJson(jsonData, type);

        return requestResult;
    }

    @Override
    public int getHttpRequestMethod() {
        // Returns 0, where the saved-content item request returns 1.
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL25ld3MvY29sbGVjdGlvbi90eXBl";
    }
}
