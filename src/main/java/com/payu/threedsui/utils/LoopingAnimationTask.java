/*
 * Lets a restart of an animated vector drawable be posted as a Runnable. The drawable and the
 * helper choice are both final, so every run call makes the same restartAnimation call on the same
 * target.
 */
package com.payu.threedsui.utils;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.payu.ui.model.utils.PayUProgressDialog$applyLoopingAnimatedVectorDrawable$1;
import com.payu.ui.model.utils.ViewUtils$applyLoopingAnimatedVectorDrawable$1;

/**
 * Runnable that restarts the target's animation through one of three helpers picked by index.
 */
public final class LoopingAnimationTask implements Runnable {
    public final int index;
    public final AnimatedVectorDrawableCompat target;

    /**
     * Nothing is checked here: target goes as given to whichever helper index selects, and index
     * may be any int.
     */
    public LoopingAnimationTask(AnimatedVectorDrawableCompat animatedVectorDrawableCompat, int index) {
        this.index = index;
        this.target = animatedVectorDrawableCompat;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (index) {
            case 0:
                DrawableAnimationHelper.restartAnimation(target);
                return;
            case 1:
                PayUProgressDialog$applyLoopingAnimatedVectorDrawable$1.restartAnimation(target);
                return;
            // Every index other than 0 and 1 lands here.
            default:
                ViewUtils$applyLoopingAnimatedVectorDrawable$1.restartAnimation(target);
                return;
        }
    }
}
