/*
 * Bundles the three results of using a prop: the question, the updated prop group and the match.
 * Each value is stored as received, and toString prints each through its own toString.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACPropsUseBean {

  public QACQuestionsBean question;
  public QACGamePropsGroupBean user_game_props;
  public QACMatchBean match;

  public QACMatchBean getMatch() {
    return match;
  }

  public QACQuestionsBean getQuestion() {
    return question;
  }

  /**
   * The getter is camelCase and the setter uses an underscore, but both work on user_game_props.
   */
  public QACGamePropsGroupBean getUserGameProps() {
    return user_game_props;
  }

  public void setMatch(QACMatchBean match) {
    this.match = match;
  }

  public void setQuestion(QACQuestionsBean question) {
    this.question = question;
  }

  public void setUser_game_props(QACGamePropsGroupBean user_game_props) {
    this.user_game_props = user_game_props;
  }

  @Override public String toString() {
    return "QACPropsUseBean{"
        + "question="
        + question
        + ", user_game_props="
        + user_game_props
        + ", match="
        + match
        + '}';
  }
}
