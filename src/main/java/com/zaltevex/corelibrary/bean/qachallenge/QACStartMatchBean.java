/*
 * Holds the state returned when a match starts: combo counters, the match, current, maximum and
 * success scores, a power value, and the list of questions. Callers read the question list and the
 * counters from here. The class applies no rules of its own between the values.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

import java.util.List;

public class QACStartMatchBean {

  public int current_combo;
  public int max_combo;
  public QACMatchBean match;
  public int score;
  public int max_score;
  /**
   * A third score value, kept alongside score and max_score. The class enforces no relation among
   * the three.
   */
  public int success_score;
  public int power;
  /**
   * Null if the key is absent. getQuestions returns this same list, not a copy, so changes through
   * it change this bean.
   */
  public List<QACQuestionsBean> questions;

  public int getCurrentCombo() {
    return current_combo;
  }

  public QACMatchBean getMatch() {
    return match;
  }

  public int getMaxCombo() {
    return max_combo;
  }

  public int getMaxScore() {
    return max_score;
  }

  public int getPower() {
    return power;
  }

  public List<QACQuestionsBean> getQuestions() {
    return questions;
  }

  public int getScore() {
    return score;
  }

  public int getSuccessScore() {
    return success_score;
  }

  public void setCurrent_combo(int current_combo) {
    this.current_combo = current_combo;
  }

  public void setMatch(QACMatchBean match) {
    this.match = match;
  }

  public void setMax_combo(int max_combo) {
    this.max_combo = max_combo;
  }

  public void setMax_score(int max_score) {
    this.max_score = max_score;
  }

  public void setPower(int power) {
    this.power = power;
  }

  public void setQuestions(List<QACQuestionsBean> questions) {
    this.questions = questions;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public void setSuccess_score(int success_score) {
    this.success_score = success_score;
  }

  /**
   * Prints every field except power. Each question prints through QACQuestionsBean's own toString.
   */
  @Override public String toString() {
    return "QACStartMatchBean{"
        + "current_combo="
        + current_combo
        + ", max_combo="
        + max_combo
        + ", match="
        + match
        + ", questions="
        + questions
        + ", score="
        + score
        + ", max_score="
        + max_score
        + ", success_score="
        + success_score
        + '}';
  }
}
