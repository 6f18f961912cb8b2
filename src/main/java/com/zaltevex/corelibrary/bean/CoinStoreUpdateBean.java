/*
 * Pairs a MyCurrencyBean balance with a CoinCommodityBean commodity, both read from one JSON
 * object by objectFromData.
 */
package com.zaltevex.corelibrary.bean;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.bean.shopping.CoinCommodityBean;

public class CoinStoreUpdateBean {

    /**
     * Gson leaves either nested bean null when its key is missing, so callers must check before
     * use.
     */
    public MyCurrencyBean balance;
    public CoinCommodityBean commodity;

    public static CoinStoreUpdateBean objectFromData(String str) {

        return new Gson().fromJson(str, CoinStoreUpdateBean.class);
    }

    public MyCurrencyBean getBalance() {
        return balance;
    }

    public void setBalance(MyCurrencyBean balance) {
        this.balance = balance;
    }

    public CoinCommodityBean getCommodity() {
        return commodity;
    }

    public void setCommodity(CoinCommodityBean commodity) {
        this.commodity = commodity;
    }


}
