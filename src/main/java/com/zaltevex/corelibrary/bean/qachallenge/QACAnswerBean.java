/*
 * Holds the result of answering one question in a match: the ids of the match, the answered
 * question and the next question, whether the answer was right, the combo and score counters, and
 * the last and finish flags. Every field is public and also has a plain getter and setter, so code
 * can read or write it either way. Getter and setter names mix camelCase and underscore spellings,
 * but each one only reads or assigns its own field.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACAnswerBean {

  /**
   * match_id : xxxx
   * question_id : xxxx
   * next_question_id : xxxx
   * right : true/false
   * finish : true/false
   * score : 100
   * max_score : 200
   */
  /**
   * max_combo : 1
   * current_combo : 1
   */
  public int max_combo;
  /**
   * Field names match the keys in the comment block above, except last, which has no entry there.
   */
  public int current_combo;
  /**
   * The three id strings stay null until they are set. The booleans start false and the ints start
   * at 0.
   */
  public String match_id;
  public String question_id;
  public String next_question_id;
  public boolean right;
  /**
   * last and finish are separate flags. Nothing in this class ties one to the other.
   */
  public boolean last;
  public boolean finish;
  public int score;
  public int max_score;

  public int getCurrentCombo() {
    return current_combo;
  }

  public String getMatchId() {
    return match_id;
  }

  public int getMaxCombo() {
    return max_combo;
  }

  public int getMaxScore() {
    return max_score;
  }

  public String getNext_question_id() {
    return next_question_id;
  }

  public String getQuestion_id() {
    return question_id;
  }

  public int getScore() {
    return score;
  }

  public boolean isFinish() {
    return finish;
  }

  public boolean isLast() {
    return last;
  }

  public boolean isRight() {
    return right;
  }

  public void setCurrent_combo(int current_combo) {
    this.current_combo = current_combo;
  }

  public void setFinish(boolean finish) {
    this.finish = finish;
  }

  public void setLast(boolean last) {
    this.last = last;
  }

  public void setMatch_id(String match_id) {
    this.match_id = match_id;
  }

  public void setMax_combo(int max_combo) {
    this.max_combo = max_combo;
  }

  public void setMax_score(int max_score) {
    this.max_score = max_score;
  }

  public void setNext_question_id(String next_question_id) {
    this.next_question_id = next_question_id;
  }

  public void setQuestion_id(String question_id) {
    this.question_id = question_id;
  }

  public void setRight(boolean right) {
    this.right = right;
  }

  public void setScore(int score) {
    this.score = score;
  }

  /**
   * Each string field is wrapped in single quotes. A null string prints as 'null'.
   */
  @Override public String toString() {
    return "QACAnswerBean{"
        + "max_combo="
        + max_combo
        + ", current_combo="
        + current_combo
        + ", match_id='"
        + match_id
        + '\''
        + ", question_id='"
        + question_id
        + '\''
        + ", next_question_id='"
        + next_question_id
        + '\''
        + ", right="
        + right
        + ", last="
        + last
        + ", finish="
        + finish
        + ", score="
        + score
        + ", max_score="
        + max_score
        + '}';
  }
}
