/*
 * Groups the five game props (resurrection, double, back, exclude and change), each a
 * QACGamePropsBean holding a count and a coin value. The group passes through an Android Parcel by
 * writing each nested prop with writeParcelable and reading it back with readParcelable, in one
 * fixed order. The Parcel constructor and writeToParcel must therefore list the fields in the same
 * sequence, or values land in the wrong fields.
 */
package com.zaltevex.corelibrary.bean.qachallenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QACGamePropsGroupBean implements Parcelable {

  /**
   * resurrection : {"cnt":1,"coin":500}
   * double : {"cnt":1,"coin":999}
   * back : {"cnt":1,"coin":999}
   * exclude : {"cnt":1,"coin":999}
   * change : {"cnt":1,"coin":999}
   */
  public QACGamePropsBean resurrection;
  @SerializedName("double") public QACGamePropsBean doubleX;
  public QACGamePropsBean back;
  public QACGamePropsBean exclude;
  public QACGamePropsBean change;

  /**
   * The read order (resurrection, doubleX, back, exclude, change) mirrors writeToParcel. Passing
   * the nested class's loader lets readParcelable find QACGamePropsBean's CREATOR.
   */
  public QACGamePropsGroupBean(Parcel in) {
    this.resurrection = in.readParcelable(QACGamePropsBean.class.getClassLoader());
    this.doubleX = in.readParcelable(QACGamePropsBean.class.getClassLoader());
    this.back = in.readParcelable(QACGamePropsBean.class.getClassLoader());
    this.exclude = in.readParcelable(QACGamePropsBean.class.getClassLoader());
    this.change = in.readParcelable(QACGamePropsBean.class.getClassLoader());
  }

  public QACGamePropsBean getBack() {
    return back;
  }

  public QACGamePropsBean getChange() {
    return change;
  }

  public QACGamePropsBean getDoubleX() {
    return doubleX;
  }

  public QACGamePropsBean getExclude() {
    return exclude;
  }

  public QACGamePropsBean getResurrection() {
    return resurrection;
  }

  public void setBack(QACGamePropsBean back) {
    this.back = back;
  }

  public void setChange(QACGamePropsBean change) {
    this.change = change;
  }

  public void setDoubleX(QACGamePropsBean doubleX) {
    this.doubleX = doubleX;
  }

  public void setExclude(QACGamePropsBean exclude) {
    this.exclude = exclude;
  }

  public void setResurrection(QACGamePropsBean resurrection) {
    this.resurrection = resurrection;
  }

  /**
   * Each nested prop prints through its own toString, for example cnt=1, coin=999. A missing prop
   * prints null.
   */
  @Override public String toString() {
    return "GamePropsBean{"
        + "resurrection="
        + resurrection
        + ", doubleX="
        + doubleX
        + ", back="
        + back
        + ", exclude="
        + exclude
        + ", change="
        + change
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Each writeParcelable call stores the nested object's class name before its data, so the
   * reading side knows which CREATOR to use. The flags value 0 is passed to every nested write.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.resurrection, 0);
    dest.writeParcelable(this.doubleX, 0);
    dest.writeParcelable(this.back, 0);
    dest.writeParcelable(this.exclude, 0);
    dest.writeParcelable(this.change, 0);
  }

  public static final Parcelable.Creator<QACGamePropsGroupBean> CREATOR = new Parcelable.Creator<QACGamePropsGroupBean>() {
    @Override public QACGamePropsGroupBean createFromParcel(Parcel source) {
      return new QACGamePropsGroupBean(source);
    }

    @Override public QACGamePropsGroupBean[] newArray(int size) {
      return new QACGamePropsGroupBean[size];
    }
  };
}
