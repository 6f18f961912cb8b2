/*
 * Wraps the current challenge object, as returned when the match state is queried.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACMatchStateBean {
  public QACCurrentChallengeBean current_challenge;

  public QACCurrentChallengeBean getCurrent_challenge() {
    return current_challenge;
  }

  public void setCurrent_challenge(QACCurrentChallengeBean current_challenge) {
    this.current_challenge = current_challenge;
  }

  @Override public String toString() {
    return "QACMatchStateBean{" + "current_challenge=" + current_challenge + '}';
  }
}
