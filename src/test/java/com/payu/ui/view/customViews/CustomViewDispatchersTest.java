/*
 * Runs the custom-view dispatchers through the shared Dispatch table check.
 */
package com.payu.ui.view.customViews;

import static com.payu.Dispatch.check;
import static com.payu.Dispatch.numbered;

import com.payu.ui.view.fragments.handlers.MessageHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewDispatchersTest {
    @Test
    public void everyIndexReachesItsHandlerWithTheValue() throws Exception {
        // Ten indices, 0 to 9, plus -1 reaching onViewStateChanged9.
        check(EventObserverTask.class, new CustomViewController(), numbered("onViewStateChanged", 10));
        check(ViewClickTask.class, new CustomViewController(), numbered("onViewClicked", 3));
        // Index 1 and -1 both go to runAction1.
        check(ViewActionTask.class, new CustomViewHost.CustomViewCallback(), "runAction0", "runAction1");
        // ChangeObserverTask switches target class by index, so each index is checked alone
        // against its own target.
        check(ChangeObserverTask.class, new CustomViewHost.CustomViewCallback(), 0, "onFlagChanged");
        check(ChangeObserverTask.class, new MessageHandler(), 1, "onTextChanged");
    }
}
