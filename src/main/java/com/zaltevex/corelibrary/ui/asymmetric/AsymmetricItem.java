/*
 * Parcelable grid item that reports how many columns and rows it spans.
 */
package com.zaltevex.corelibrary.ui.asymmetric;

import android.os.Parcelable;

/**
 * A grid item that may span several columns and rows.
 */
public interface AsymmetricItem extends Parcelable {

    int getColumnSpan();

    int getRowSpan();
}
