/*
 * Holds an awarded coin count, a validity flag and a nested Currency with balance figures and a
 * coin count. Field names and accessor names differ in places (getAwardCoin, isIsValid), so
 * anything that maps by field name uses award_coin and isValid as written.
 */
package com.zaltevex.corelibrary.bean;

import androidx.annotation.NonNull;

/**
 * 广点通激励视频验证返回bean
 */
public class GDTRewardVideoAdGetRewardBean {
    /**
     * Setter and getter spell this field differently (setAward_coin, getAwardCoin); renaming the
     * field changes any key mapped by field name.
     */
    public int award_coin;
    public boolean isValid;
    public Currency currency;

    public int getAwardCoin() {
        return award_coin;
    }

    public void setAward_coin(int award_coin) {
        this.award_coin = award_coin;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean valid) {
        isValid = valid;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints isValid and the nested Currency's own toString, or null if it is absent;
        // award_coin is left out.
        return
                "Response{" +
                        "isValid = '" + isValid + '\'' +
                        ",currency = '" + currency + '\'' +
                        "}";
    }

    /**
     * Static, so it can be created without an enclosing GDTRewardVideoAdGetRewardBean instance.
     */
    public static class Currency {
        /**
         * The three balances are kept as text and not parsed into numbers here; only coin is an
         * int.
         */
        public String balance;
        public String unavailableBalance;
        public String availableBalance;
        public int coin;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getUnavailableBalance() {
            return unavailableBalance;
        }

        public void setUnavailableBalance(String unavailableBalance) {
            this.unavailableBalance = unavailableBalance;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        @NonNull
        @Override
        public String toString() {
            // The underscored labels (unavailable_balance, available_balance) differ from the
            // camelCase fields and affect only this output.
            return
                    "Currency {" +
                            "balance = '" + balance + '\'' +
                            ",unavailable_balance = '" + unavailableBalance + '\'' +
                            ",available_balance = '" + availableBalance + '\'' +
                            ",coin = '" + coin + '\'' +
                            "}";
        }
    }
}
