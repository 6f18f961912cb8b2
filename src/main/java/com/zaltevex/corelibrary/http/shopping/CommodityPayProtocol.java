/*
 * Pays for an existing commodity order. The subclass supplies the order id, which goes out as
 * order_id with method code 1. The endpoint key comes from a native method, and Gson maps the
 * reply into RequestResult<PurchaseResultBean>.
 */
package com.zaltevex.corelibrary.http.shopping;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.PurchaseResultBean;

import unnamed.JsonRequest;
import unnamed.RequestParams;

public abstract class CommodityPayProtocol extends JsonRequest<RequestResult<PurchaseResultBean>> {
	@Override
	public int getHttpRequestMethod() {
		return 1;
	}

	@Override
	public String getInterfaceKey() {
		return getCommodityPayKey();
	}

	private native String getCommodityPayKey();

	@Override
	public RequestParams getParams() {
		RequestParams params = new RequestParams();
		// 订单id
		params.put("order_id", getOrderId());
		return params;
	}

	/**
	 * Called each time getParams builds a fresh RequestParams, so the id is read when the request
	 * is built, not when the protocol is created.
	 */
	public abstract String getOrderId();

	@Override
	public RequestResult<PurchaseResultBean> parseJson(String json) {
		return new Gson().fromJson(json, new TypeToken<RequestResult<PurchaseResultBean>>(){}.getType());
	}
}
