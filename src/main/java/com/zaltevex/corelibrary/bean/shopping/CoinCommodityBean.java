/*
 * Holds one coin-priced listing: id, coin cost, cover image, name, residue and sale status, all
 * read back through plain getters.
 */
package com.zaltevex.corelibrary.bean.shopping;

public class CoinCommodityBean {

    public String commodity_id;
    public int cost_coin;
    public String cover_image;
    public String name;
    /**
     * residue is a String, unlike cost_coin and sale_status, so callers must parse it before doing
     * arithmetic.
     */
    public String residue;
    public int sale_status;

    public String getCommodity_id() {
        return commodity_id;
    }

    public int getCost_coin() {
        return cost_coin;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getName() {
        return name;
    }

    public String getResidue() {
        return residue;
    }

    public int getSale_status() {
        return sale_status;
    }
}
