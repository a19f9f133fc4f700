/*
 * Tracks an animation on ElasticScrollView's inner view. When the animation starts, it clears the
 * view's finished flag. When it ends, it removes the animation, lays the inner view back out at
 * the saved normal rectangle, empties that rectangle and sets the flag again.
 */
package com.renneno.knight.view;

import android.view.animation.Animation;

final class ElasticScrollAnimListener implements Animation.AnimationListener {
    private ElasticScrollView scrollView;

    ElasticScrollAnimListener(ElasticScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
        scrollView.animationFinished = false;
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        // Move the inner view back to its stored normal position
        scrollView.innerView.clearAnimation();
        scrollView.innerView.layout(scrollView.normalRect.left, scrollView.normalRect.top,
                scrollView.normalRect.right, scrollView.normalRect.bottom);
        // The rectangle is emptied only after the layout call above has read its bounds.
        scrollView.normalRect.setEmpty();
        scrollView.animationFinished = true;
    }
}
