/*
 * Holds four goal entries, each stored under its own field, goal_200, goal_300, goal_500 and
 * goal_1000. The field names must match those JSON keys exactly. A field stays null when its key
 * is missing.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACGoalGroupBean {

  /**
   * goal_200 : {"finished":true,"taked":false,"goal":200}
   * goal_300 : {"finished":false,"taked":false,"goal":200}
   * goal_500 : {"finished":false,"taked":false,"goal":200}
   * goal_1000 : {"finished":false,"taked":false,"goal":200}
   */
  public QACGoalBean goal_200;
  public QACGoalBean goal_300;
  public QACGoalBean goal_500;
  public QACGoalBean goal_1000;

  public QACGoalBean getGoal_1000() {
    return goal_1000;
  }

  public QACGoalBean getGoal_200() {
    return goal_200;
  }

  public QACGoalBean getGoal_300() {
    return goal_300;
  }

  public QACGoalBean getGoal_500() {
    return goal_500;
  }

  public void setGoal_1000(QACGoalBean goal_1000) {
    this.goal_1000 = goal_1000;
  }

  public void setGoal_200(QACGoalBean goal_200) {
    this.goal_200 = goal_200;
  }

  /**
   * Prints the four entries in ascending key order, whatever order the setters appear in below.
   */
  @Override public String toString() {
    return "QACGoalGroupBean{"
        + "goal_200="
        + goal_200
        + ", goal_300="
        + goal_300
        + ", goal_500="
        + goal_500
        + ", goal_1000="
        + goal_1000
        + '}';
  }

  public void setGoal_300(QACGoalBean goal_300) {
    this.goal_300 = goal_300;
  }

  public void setGoal_500(QACGoalBean goal_500) {
    this.goal_500 = goal_500;
  }
}
