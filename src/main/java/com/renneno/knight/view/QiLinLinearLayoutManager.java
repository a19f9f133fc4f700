/*
 * A LinearLayoutManager that adds nothing of its own and passes orientation and reverseLayout
 * straight to the parent constructor.
 */
package com.renneno.knight.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The list layout of the order pool.
 */
public class QiLinLinearLayoutManager extends LinearLayoutManager {

    public QiLinLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
