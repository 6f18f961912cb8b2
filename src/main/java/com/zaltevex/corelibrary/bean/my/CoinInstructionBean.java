/*
 * The outer class only namespaces InstructionBeans, one coin task entry with id, title,
 * description, coin reward, progress strings and an open flag.
 */
package com.zaltevex.corelibrary.bean.my;

public class CoinInstructionBean {

    public static class InstructionBeans {

        public int id;
        /**
         * total_progress and progress_rate are Strings, so a progress ratio needs parsing first,
         * e.g. "3" of "5" gives 0.6.
         */
        public String total_progress;
        public String progress_rate;
        public String coin;
        public String desc;
        public String title;
        public boolean open;

        public int getId() {
            return id;
        }

        public String getTotal_progress() {
            return total_progress;
        }

        public String getProgress_rate() {
            return progress_rate;
        }

        public String getCoin() {
            return coin;
        }

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
