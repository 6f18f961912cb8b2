/*
 * Describes one match: its id, a creation time string, an int timestamp, and two counters named
 * question_cnt and right_cnt. Other beans nest it, and it contains no logic beyond accessors and
 * toString.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

public class QACMatchBean {

  public String id;
  /**
   * The creation time is held twice: once as a string and once as the int ctimestamp. Nothing here
   * keeps the two consistent.
   */
  public String create_time;
  public int ctimestamp;
  /**
   * The two counters are independent ints. For example, question_cnt 10 and right_cnt 7 is a valid
   * state, and nothing enforces any relation between them.
   */
  public int question_cnt;
  public int right_cnt;

  public String getCreate_time() {
    return create_time;
  }

  public int getCtimestamp() {
    return ctimestamp;
  }

  public String getId() {
    return id;
  }

  public int getQuestion_cnt() {
    return question_cnt;
  }

  public int getRight_cnt() {
    return right_cnt;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public void setCtimestamp(int ctimestamp) {
    this.ctimestamp = ctimestamp;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setQuestion_cnt(int question_cnt) {
    this.question_cnt = question_cnt;
  }

  public void setRight_cnt(int right_cnt) {
    this.right_cnt = right_cnt;
  }

  /**
   * Only id and create_time are quoted, because they are strings. The three ints print bare.
   */
  @Override public String toString() {
    return "QACMatchBean{"
        + "id='"
        + id
        + '\''
        + ", create_time='"
        + create_time
        + '\''
        + ", ctimestamp="
        + ctimestamp
        + ", question_cnt="
        + question_cnt
        + ", right_cnt="
        + right_cnt
        + '}';
  }
}
