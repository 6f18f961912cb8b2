/*
 * Describes one AsymmetricItem cell: its column and row span, a position string, a selected flag,
 * and optional DrawAwardBean and DrawInitBean attachments. Only the two spans and the position
 * travel through a Parcel. After createFromParcel, the flag is false and both beans are null.
 */
package com.zaltevex.corelibrary.bean.draw;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zaltevex.corelibrary.ui.asymmetric.AsymmetricItem;

public class LotteryItem implements AsymmetricItem {

    public int columnSpan;
    public int rowSpan;
    public String position;
    public boolean isSelected = false;
    public DrawAwardBean drawAwardBean;
    public DrawInitBean drawInitBean = null;

    /**
     * The default cell is one column by one row at position "0".
     */
    public LotteryItem() {
        this(1, 1,"0");
    }

    public LotteryItem(int columnSpan, int rowSpan, String position) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
    }

    public LotteryItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Must read int, int, string in the same order that writeToParcel writes them. Changing one
     * side alone misaligns every later value.
     */
    private void readFromParcel(Parcel in) {
        columnSpan = in.readInt();
        rowSpan = in.readInt();
        position = in.readString();
    }


    /**
     * Reads the field that setDrawAwardBean writes, even though the names differ.
     */
    public DrawAwardBean getAwardBean() {
        return drawAwardBean;
    }

    public void setDrawAwardBean(DrawAwardBean drawAwardBean) {
        this.drawAwardBean = drawAwardBean;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public DrawInitBean getDrawInitBean() {
        return drawInitBean;
    }

    /**
     * A null argument is ignored, so once set, the bean can only be replaced, not cleared.
     */
    public void setDrawInitBean(DrawInitBean drawInitBean) {
        if (drawInitBean!=null){
            this.drawInitBean = drawInitBean;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
        dest.writeString(position);
    }

    public static final Parcelable.Creator<LotteryItem> CREATOR = new Parcelable.Creator<LotteryItem>() {
        @Override
        public LotteryItem createFromParcel(@NonNull Parcel in) {
            return new LotteryItem(in);
        }

        @NonNull
        @Override
        public LotteryItem[] newArray(int size) {
            return new LotteryItem[size];
        }
    };
}
