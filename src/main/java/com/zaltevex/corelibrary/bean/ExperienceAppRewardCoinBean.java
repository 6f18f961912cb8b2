/*
 * Holds two integer coin amounts, base and accumulation. toString prints both, so base 5 and
 * accumulation 3 give ExperienceAppRewardCoinBean{base=5, accumulation=3}.
 */
package com.zaltevex.corelibrary.bean;

public class ExperienceAppRewardCoinBean {
    public int base;
    public int accumulation;

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public int getAccumulation() {
        return accumulation;
    }

    public void setAccumulation(int accumulation) {
        this.accumulation = accumulation;
    }

    @Override
    public String toString() {
        return "ExperienceAppRewardCoinBean{" +
                "base=" + base +
                ", accumulation=" + accumulation +
                '}';
    }
}
