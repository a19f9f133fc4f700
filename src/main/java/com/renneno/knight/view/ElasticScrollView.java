/*
 * Lets the child be dragged past the top or bottom at half the finger's movement by laying it out
 * at a shifted position. On release the child is put back at its recorded bounds, and an animation
 * runs from the dragged offset back to zero. Touches are handled this way only while there is a
 * child and animationFinished is true. The animation listener is given this view.
 */
package com.renneno.knight.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger past its top or bottom edge by half the drag, and
 * springs back to its place when let go.
 */
public class ElasticScrollView extends ScrollView {
    /**
     * The single child, taken at inflate; without one, every touch goes straight to the plain
     * ScrollView handling.
     */
    View innerView;
    /**
     * The child's bounds before the first overscroll; empty means no rest position has been
     * recorded yet.
     */
    final Rect normalRect = new Rect();
    boolean animationFinished = true;
    private float lastY;

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            innerView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (innerView != null && animationFinished) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The cast happens before the division, so lastY 100 and y 130 give (int) -30
                    // / 2 = -15, and the child moves 15 pixels down.
                    int deltaY = (int) (lastY - event.getY()) / 2;
                    lastY = event.getY();
                    if (isAtEdge()) {
                        // The rest position is recorded only when it is still empty, so later
                        // moves don't overwrite it with already-shifted bounds.
                        if (normalRect.isEmpty()) {
                            normalRect.set(innerView.getLeft(), innerView.getTop(), innerView.getRight(),
                                    innerView.getBottom());
                        }
                        innerView.layout(innerView.getLeft(), innerView.getTop() - deltaY, innerView.getRight(),
                                innerView.getBottom() - deltaY);
                        // Consuming the move keeps the ScrollView from also scrolling while the
                        // child is shifted.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!normalRect.isEmpty()) {
                        // The animation starts at the current offset from the rest top and ends at
                        // zero. After the layout is reset below, the content therefore appears to
                        // slide back from where the finger left it.
                        TranslateAnimation back = new TranslateAnimation(0, 0, innerView.getTop() - normalRect.top, 0);
                        back.setDuration(200);
                        back.setAnimationListener(new ElasticScrollAnimListener(this));
                        innerView.layout(normalRect.left, normalRect.top, normalRect.right, normalRect.bottom);
                        innerView.startAnimation(back);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isAtEdge() {
        // If the content is shorter than the view the range is negative, so every scroll position
        // counts as the bottom edge.
        int scrollRange = innerView.getMeasuredHeight() - getHeight();
        return getScrollY() == 0 || getScrollY() >= scrollRange;
    }
}
