/*
 * Starts or stops the drawable's animation according to a paused flag, and reapplies that flag
 * each time the view is attached to a window. For a drawable that is not Animatable, the flag is
 * only recorded.
 */
package com.renneno.knight.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an animated picture (an animation-list drawable) and runs it until it is paused.
 */
public class GifView extends ImageView {
    private boolean paused = false;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplying the stored flag here starts the animation on attach, unless setPaused(true)
        // was called first.
        setPaused(paused);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (paused) {
                ((Animatable) drawable).stop();
            } else {
                ((Animatable) drawable).start();
            }
        }
    }
}
