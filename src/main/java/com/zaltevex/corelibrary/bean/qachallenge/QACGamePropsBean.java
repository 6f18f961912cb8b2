/*
 * Holds one game prop's count and coin value, and can pass through an Android Parcel.
 * writeToParcel writes cnt and then coin, and the Parcel constructor reads them back in that same
 * order.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

import android.os.Parcel;
import android.os.Parcelable;

public class QACGamePropsBean implements Parcelable {

  /**
   * cnt : 1
   * coin : 99
   */
  public int cnt;
  public int coin;

  /**
   * Reads cnt and then coin. Any change here must match the write order in writeToParcel.
   */
  public QACGamePropsBean(Parcel in) {
    this.cnt = in.readInt();
    this.coin = in.readInt();
  }

  public int getCnt() {
    return cnt;
  }

  public int getCoin() {
    return coin;
  }

  public void setCnt(int cnt) {
    this.cnt = cnt;
  }

  public void setCoin(int coin) {
    this.coin = coin;
  }

  @Override public String toString() {
    return "QACGamePropsBean{" + "cnt=" + cnt + ", coin=" + coin + '}';
  }

  /**
   * Returns 0 because the object contains only two ints and no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.cnt);
    dest.writeInt(this.coin);
  }

  /**
   * Android uses this static CREATOR to rebuild instances from a Parcel and to size arrays.
   */
  public static final Parcelable.Creator<QACGamePropsBean> CREATOR =
      new Parcelable.Creator<QACGamePropsBean>() {
        @Override public QACGamePropsBean createFromParcel(Parcel source) {
          return new QACGamePropsBean(source);
        }

        @Override public QACGamePropsBean[] newArray(int size) {
          return new QACGamePropsBean[size];
        }
      };
}
