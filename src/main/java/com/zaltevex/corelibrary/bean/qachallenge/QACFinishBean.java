/*
 * Holds the outcome of finishing a challenge: a success flag, an evaluation text, the challenge
 * object, a coin amount and a flag read from the JSON key "double". The nested challenge is kept
 * as it was received, and toString includes that object's own toString.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

import com.google.gson.annotations.SerializedName;

public class QACFinishBean {

  /**
   * success : true
   * evaluation : 加油加油！正确
   * challenge :
   * receive_coin : 999
   * double : true
   */
  public boolean success;
  public String evaluation;
  /**
   * This is null when the key is absent or empty, as in the sample, where challenge has no value.
   */
  public QACCurrentChallengeBean challenge;
  public int receive_coin;
  @SerializedName("double") public boolean doubleX;

  public QACCurrentChallengeBean getChallenge() {
    return challenge;
  }

  public String getEvaluation() {
    return evaluation;
  }

  public int getReceive_coin() {
    return receive_coin;
  }

  public boolean isDoubleX() {
    return doubleX;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setChallenge(QACCurrentChallengeBean challenge) {
    this.challenge = challenge;
  }

  public void setDoubleX(boolean doubleX) {
    this.doubleX = doubleX;
  }

  public void setEvaluation(String evaluation) {
    this.evaluation = evaluation;
  }

  public void setReceive_coin(int receive_coin) {
    this.receive_coin = receive_coin;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  @Override public String toString() {
    return "QACFinishBean{"
        + "success="
        + success
        + ", evaluation='"
        + evaluation
        + '\''
        + ", challenge="
        + challenge
        + ", receive_coin="
        + receive_coin
        + ", doubleX="
        + doubleX
        + '}';
  }
}
