/*
 * Wraps the current challenge returned when a challenge starts. The sample shows it as an object.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACStartChallengeBean {

  /**
   * current_challenge : {}
   */
  public QACCurrentChallengeBean current_challenge;

  public QACCurrentChallengeBean getCurrentChallenge() {
    return current_challenge;
  }

  public void setCurrent_challenge(QACCurrentChallengeBean current_challenge) {
    this.current_challenge = current_challenge;
  }

  @Override public String toString() {
    return "QACStartChallengeBean{" + "current_challenge=" + current_challenge + '}';
  }
}
