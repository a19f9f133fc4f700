/*
 * Wraps a click handler so that clicks within 500 ms of the last accepted click are dropped.
 * Subclasses put their action in onDebouncedClick, which onClick calls only for accepted clicks.
 */
package com.renneno.knight.util;

import android.view.View;

import java.util.Calendar;

/**
 * 消除快速重复点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    //選択禁止間隔[ms]
    private static final int DEBOUNCE_INTERVAL = 500;
    //最終クリック時間
    private long lastClickTime = 0;
    
    protected abstract void onDebouncedClick();

    /**
     * lastClickTime starts at 0, so the first click always passes. Example: clicks at t and t+400
     * ms fire once, and a click at t+501 ms fires again.
     */
    @Override
    public void onClick(View view) {
        //今クリックされた時間を取得
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        //最初のクリック、もしくは選択禁止間隔を経過した場合
        if (currentClickTime - lastClickTime > DEBOUNCE_INTERVAL) {
            //最終クリック時間を保持しておく
            lastClickTime = currentClickTime;
            //デバウンス時に処理したい内容を書く
            onDebouncedClick();
        }
    }
}
