/*
 * Holds the response to getting a prop: the user's full prop group, the currency balance and the
 * name of the prop that was added. Each nested object is stored exactly as received, and toString
 * shows all three values.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACGetPropsBean {

  /**
   * user_game_props : {"resurrection":{"cnt":1,"coin":500},"double":{"cnt":1,"coin":999},"back":{"cnt":1,"coin":999},"exclude":{"cnt":1,"coin":999},"change":{"cnt":1,"coin":999}}
   * currency : {"diamond":25,"gold_coin":13604}
   * add_props : back
   */
  public QACGamePropsGroupBean user_game_props;
  public QACCurrencyBean currency;
  /**
   * Holds a prop key as text, such as back in the sample. It names one of the group's fields.
   */
  public String add_props;

  public String getAddProps() {
    return add_props;
  }

  public QACCurrencyBean getCurrency() {
    return currency;
  }

  public QACGamePropsGroupBean getUserGameProps() {
    return user_game_props;
  }

  public void setAdd_props(String add_props) {
    this.add_props = add_props;
  }

  public void setCurrency(QACCurrencyBean currency) {
    this.currency = currency;
  }

  public void setUserGameProps(QACGamePropsGroupBean user_game_props) {
    this.user_game_props = user_game_props;
  }

  @Override public String toString() {
    return "QACGetPropsBean{"
        + "user_game_props="
        + user_game_props
        + ", currency="
        + currency
        + ", add_props='"
        + add_props
        + '\''
        + '}';
  }
}
