/*
 * Load-more adapter that also holds a SparseArray of CountDownTimers, which subclasses fill
 * through getCountDownTimers. cancelAllTimers stops them all at once.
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

public abstract class BaseCountDownTimeAdapter<T> extends BaseLoadMoreAdapter<T>
{

    public SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    public BaseCountDownTimeAdapter(Context context, List<T> items) {
        super(context,items);
    }

    public void cancelAllTimers(){
    	if (countDownTimers == null){
    		return;
	    }
    	int count = countDownTimers.size();
    	for (int i = 0;i < count;i++){
    		// Each timer is looked up by its key. cancel stops it but leaves it in the array, so
    		// calling again cancels the same timers again.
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
