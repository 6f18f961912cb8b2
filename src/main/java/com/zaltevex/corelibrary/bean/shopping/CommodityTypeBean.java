/*
 * Holds two independent Serializable lists of category entries: type_1 entries carry name, rate
 * and int value, and type_2 entries carry name, parent and value.
 */
package com.zaltevex.corelibrary.bean.shopping;

import java.io.Serializable;
import java.util.List;

public class CommodityTypeBean implements Serializable {

    public List<Type1Bean> type_1;
    public List<Type2Bean> type_2;

    public List<Type1Bean> getType_1() {
        return type_1;
    }

    public List<Type2Bean> getType_2() {
        return type_2;
    }

    public static class Type1Bean implements Serializable {

        public String name;
        public String rate;
        public int value;

        public String getName() {
            return name;
        }

        public String getRate() {
            return rate;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Type2Bean implements Serializable {

        public String name;
        /**
         * Nothing in this class ties parent to any Type1Bean; matching it to another list is left
         * to the caller.
         */
        public int parent;
        public int value;

        public String getName() {
            return name;
        }

        public int getParent() {
            return parent;
        }

        public int getValue() {
            return value;
        }
    }
}
