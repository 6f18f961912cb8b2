/*
 * Holds a stamina value, power, together with the currency balance that goes with it. The sample
 * shows power 50 with diamond and gold coin amounts.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACStaminaBean {

  /**
   * power : 50
   * currency : {"diamond":50,"gold_coin":10000}
   */
  public int power;
  /**
   * A nested object holding the diamond and gold coin amounts, as in the sample.
   */
  public QACCurrencyBean currency;

  public QACCurrencyBean getCurrency() {
    return currency;
  }

  public int getPower() {
    return power;
  }

  public void setCurrency(QACCurrencyBean currency) {
    this.currency = currency;
  }

  public void setPower(int power) {
    this.power = power;
  }

  @Override public String toString() {
    return "QACStaminaBean{" + "power=" + power + ", currency=" + currency + '}';
  }
}
