/*
 * Same timer holder as BaseCountDownTimeAdapter, but based on BaseListAdapter instead of the
 * load-more adapter. Subclasses fill the timer array, and cancelAllTimers stops every timer
 * without removing it.
 */
package com.zaltevex.corelibrary.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;

import java.util.List;

/**
 * 带有倒计时的Adapter,持有CountDownTimer计时器,
 * 	可统一取消
 */

public abstract class BaseCountDownTimeListAdapter<T> extends BaseListAdapter<T>
{

    public SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

	public BaseCountDownTimeListAdapter(Context context, List<T> items)
	{
		super(context, items);
	}

	public void cancelAllTimers(){
		if (countDownTimers == null){
			return;
		}
		int count = countDownTimers.size();
		for (int i = 0;i < count;i++){
			// Null entries are skipped. The loop only cancels and never clears the array.
			CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
			if (countDownTimer != null){
				countDownTimer.cancel();
			}
		}
	}

    public SparseArray<CountDownTimer> getCountDownTimers() {
        return countDownTimers;
    }
}
