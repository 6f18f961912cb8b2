/*
 * Mutable data holder for one gashapon detail, nested three levels: the outer bean points to a
 * single MachineBean, and that machine holds a list of AwardsBean entries. Every field is public
 * and also wrapped by a getter and setter that pass values through unchanged, with no checks, so a
 * part that is never set stays null. Callers reach award data by walking getMachine, then
 * getAwards, and must check each level for null.
 */
package com.zaltevex.corelibrary.bean.gashapon;

import java.util.List;

public class GashaponDetailBean {

    public String draw_action;
    public String draw_bg;
    public List<String> draw_type;
    /**
     * The single nested machine; it is null until set, so code reading machine.awards must test it
     * first.
     */
    public MachineBean machine;
    public String rank_limit;
    public String texture1;
    /**
     * Kept as a String like the other rates here; it is separate from the per-award win_rate
     * inside AwardsBean.
     */
    public String win_rate;

    public String getDraw_action() {
        return draw_action;
    }

    public void setDraw_action(String draw_action) {
        this.draw_action = draw_action;
    }

    public String getDraw_bg() {
        return draw_bg;
    }

    public void setDraw_bg(String draw_bg) {
        this.draw_bg = draw_bg;
    }

    public List<String> getDraw_type() {
        return draw_type;
    }

    public void setDraw_type(List<String> draw_type) {
        this.draw_type = draw_type;
    }

    public MachineBean getMachine() {
        return machine;
    }

    public void setMachine(MachineBean machine) {
        this.machine = machine;
    }

    public String getRank_limit() {
        return rank_limit;
    }

    public void setRank_limit(String rank_limit) {
        this.rank_limit = rank_limit;
    }

    public String getTexture1() {
        return texture1;
    }

    public void setTexture1(String texture1) {
        this.texture1 = texture1;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    /**
     * Static nested class, so instances can be created without an outer GashaponDetailBean.
     */
    public static class MachineBean {

        public String coin;
        public String cover_image;
        public String machine_id;
        public String name;
        /**
         * coin and price are Strings, so any arithmetic on them needs parsing first.
         */
        public String price;
        /**
         * getAwards returns this same list reference, so edits made through it change the machine.
         */
        public List<AwardsBean> awards;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getMachine_id() {
            return machine_id;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<AwardsBean> getAwards() {
            return awards;
        }

        public void setAwards(List<AwardsBean> awards) {
            this.awards = awards;
        }

        /**
         * One award inside a machine; it is static, so it needs no enclosing MachineBean instance.
         */
        public static class AwardsBean {

            public String cover_image;
            public String draw_award_id;
            /**
             * An int rather than a boolean, so its meaning depends on how callers compare it; it
             * is 0 when never set.
             */
            public int is_win_show;
            public String name;
            public String win_rate;

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getDraw_award_id() {
                return draw_award_id;
            }

            public void setDraw_award_id(String draw_award_id) {
                this.draw_award_id = draw_award_id;
            }

            public int getIs_win_show() {
                return is_win_show;
            }

            public void setIs_win_show(int is_win_show) {
                this.is_win_show = is_win_show;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWin_rate() {
                return win_rate;
            }

            public void setWin_rate(String win_rate) {
                this.win_rate = win_rate;
            }
        }
    }
}
