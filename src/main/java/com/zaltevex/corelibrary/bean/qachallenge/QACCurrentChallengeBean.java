/*
 * Holds the current challenge id, an int status code, actual and target values, and
 * countdown_seconds. Nothing here checks actual against target or keeps the countdown from going
 * negative.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACCurrentChallengeBean {

    public int actual;
    public int status;
    public int target;
    public int countdown_seconds;
    public String current_challenge_id;

    public int getActual() {
        return actual;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget() {
        return target;
    }

    public int getCountdown_seconds() {
        return countdown_seconds;
    }

    public String getCurrent_challenge_id() {
        return current_challenge_id;
    }
}
