// Stand-in for the PayU SDK's progress dialog's looping animation callback: records the drawable whose animation it restarts.
package com.payu.ui.model.utils;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class PayUProgressDialog$applyLoopingAnimatedVectorDrawable$1 {
    public static AnimatedVectorDrawableCompat restarted;

    public static void restartAnimation(AnimatedVectorDrawableCompat drawable) {
        restarted = drawable;
    }
}
