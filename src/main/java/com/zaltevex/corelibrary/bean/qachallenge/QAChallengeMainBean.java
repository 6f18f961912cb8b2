/*
 * Holds the main challenge screen data: power, power_coin, user info, the prop group, the current
 * challenge and the goal group. Each nested object is stored as received. Accessor names do not
 * always match field names, for example getGameProps and setGame_props both use user_game_props.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QAChallengeMainBean {

  public int power;
  /**
   * power and power_coin are separate ints. The class does not combine or check them.
   */
  public int power_coin;
  public QACUserInfoBean user_info;
  /**
   * The JSON key, and so the field name, is user_game_props. Only the accessors say game_props, so
   * renaming the field would break deserialization.
   */
  public QACGamePropsGroupBean user_game_props;
  public QACCurrentChallengeBean current_challenge;
  /**
   * Holds the four goal entries, such as goal_200 and goal_1000, through QACGoalGroupBean.
   */
  public QACGoalGroupBean goal;

  public QACCurrentChallengeBean getCurrentChallenge() {
    return current_challenge;
  }

  public QACGamePropsGroupBean getGameProps() {
    return user_game_props;
  }

  public QACGoalGroupBean getGoal() {
    return goal;
  }

  public int getPower() {
    return power;
  }

  public int getPowerCoin() {
    return power_coin;
  }

  public QACUserInfoBean getUserInfo() {
    return user_info;
  }

  public void setCurrent_challenge(QACCurrentChallengeBean current_challenge) {
    this.current_challenge = current_challenge;
  }

  public void setGame_props(QACGamePropsGroupBean game_props) {
    this.user_game_props = game_props;
  }

  public void setGoal(QACGoalGroupBean goal) {
    this.goal = goal;
  }

  public void setPower(int power) {
    this.power = power;
  }

  public void setPower_coin(int power_coin) {
    this.power_coin = power_coin;
  }

  public void setUser_info(QACUserInfoBean user_info) {
    this.user_info = user_info;
  }

  @Override public String toString() {
    return "QAChallengeMainBean{"
        + "power="
        + power
        + ", power_coin="
        + power_coin
        + ", user_info="
        + user_info
        + ", user_game_props="
        + user_game_props
        + ", current_challenge="
        + current_challenge
        + ", goal="
        + goal
        + '}';
  }
}
