// Stand-in for the PayU SDK's 3DS drawable animation helper: records the drawable whose animation it restarts.
package com.payu.threedsui.utils;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class DrawableAnimationHelper {
    public static AnimatedVectorDrawableCompat restarted;

    public static void restartAnimation(AnimatedVectorDrawableCompat drawable) {
        restarted = drawable;
    }
}
