/*
 * NestedScrollView that hands each ACTION_DOWN to the touch listener it was given before normal
 * dispatch runs, so the listener learns of every new gesture even when a child later consumes it.
 * setOnTouchListener keeps its own reference and also installs the listener on the view as usual,
 * so that listener may be called again for the same press by the standard dispatch.
 */
package com.zaltevex.corelibrary.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class AnswerDetailCustomNestedScrollView extends NestedScrollView {

    //自定义nestedScrollView
    public AnswerDetailCustomNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public AnswerDetailCustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Null until setOnTouchListener is called; dispatchTouchEvent skips the early call while it is
     * null.
     */
    public View.OnTouchListener touchListener;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press is forwarded early, and the listener's return value is ignored, so it
        // cannot consume the event here; moves and releases go only through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
            //按下时先通知设置的触摸监听
            touchListener.onTouch(this,ev);
        }
        //分发事件
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setOnTouchListener(View.OnTouchListener l) {
        //保存设置的监听
        this.touchListener = l;
        //将监听再设置到NestedScrollView中
        super.setOnTouchListener(l);
    }

}
