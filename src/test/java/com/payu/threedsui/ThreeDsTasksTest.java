/*
 * Checks two index-switched tasks. The web-view task goes through the shared Dispatch table. The
 * looping animation task is checked directly, since it reports through static restarted fields
 * rather than a target object.
 */
package com.payu.threedsui;

import static com.payu.Dispatch.check;
import static org.junit.Assert.assertSame;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import com.payu.threedsui.utils.DrawableAnimationHelper;
import com.payu.threedsui.utils.LoopingAnimationTask;
import com.payu.threedsui.webivew.WebViewController;
import com.payu.threedsui.webivew.WebViewTask;
import com.payu.ui.model.utils.PayUProgressDialog$applyLoopingAnimatedVectorDrawable$1;
import com.payu.ui.model.utils.ViewUtils$applyLoopingAnimatedVectorDrawable$1;
import java.lang.reflect.Constructor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreeDsTasksTest {
    @Test
    public void webViewTaskRunsTheActionOfItsIndex() throws Exception {
        // Index 2 and the default -1 both land on runAction.
        check(WebViewTask.class, new WebViewController(), "runAction0", "runAction1", "runAction");
    }

    @Test
    public void loopingAnimationTaskRestartsThroughTheHelperOfItsIndex() throws Exception {
        // Uses getDeclaredConstructor with setAccessible, so a non-public no-arg constructor also
        // works.
        Constructor<AnimatedVectorDrawableCompat> ctor = AnimatedVectorDrawableCompat.class.getDeclaredConstructor();
        ctor.setAccessible(true);
        AnimatedVectorDrawableCompat first = ctor.newInstance(), second = ctor.newInstance(), other = ctor.newInstance();
        // Three distinct drawables, so each helper's static field can be told apart: 0 goes to
        // DrawableAnimationHelper, 1 to the progress-dialog callback and -1 to the view-utils
        // callback.
        new LoopingAnimationTask(first, 0).run();
        new LoopingAnimationTask(second, 1).run();
        new LoopingAnimationTask(other, -1).run();
        assertSame(first, DrawableAnimationHelper.restarted);
        assertSame(second, PayUProgressDialog$applyLoopingAnimatedVectorDrawable$1.restarted);
        assertSame(other, ViewUtils$applyLoopingAnimatedVectorDrawable$1.restarted);
    }
}
