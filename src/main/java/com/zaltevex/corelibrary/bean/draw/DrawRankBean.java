/*
 * Groups a date string, a my_rank MyRankingBean and a leaderboard list of RankBean, all parsed
 * together from JSON by objectFromData.
 */
package com.zaltevex.corelibrary.bean.draw;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.bean.MyRankingBean;
import com.zaltevex.corelibrary.bean.RankBean;

import java.util.List;

public class DrawRankBean  {

    public String date;
    public MyRankingBean my_rank;
    /**
     * Null when the key is missing and empty for an empty JSON array. Entries keep the order of
     * the input array.
     */
    public List<RankBean> leaderboard;

    public static DrawRankBean objectFromData(String str) {

        return new Gson().fromJson(str, DrawRankBean.class);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MyRankingBean getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(MyRankingBean my_rank) {
        this.my_rank = my_rank;
    }

    public List<RankBean> getLeaderboard() {
        return leaderboard;
    }

    public void setLeaderboard(List<RankBean> leaderboard) {
        this.leaderboard = leaderboard;
    }
}
