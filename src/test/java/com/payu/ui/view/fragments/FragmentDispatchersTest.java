/*
 * Runs each fragment-level dispatcher through the shared Dispatch table. In the numbered tables,
 * index i reaches the handler ending in i. The listed tables fix an index order that does not
 * follow the ordinal words in the names. Handler parameter types differ per entry, so the sample
 * value passed differs by index. A separate test checks the touch listener, which forwards the
 * event to a static field on one of two fragments and reports it unconsumed.
 */
package com.payu.ui.view.fragments;

import static com.payu.Dispatch.check;
import static com.payu.Dispatch.numbered;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentDispatchersTest {
    @Test
    public void everyIndexReachesItsHandlerWithTheValue() throws Exception {
        // 30 indices, 0 to 29, and -1 must reach onCardOptionChanged29.
        check(CardOptionsObserver.class, new PaymentFragment(), numbered("onCardOptionChanged", 30));
        check(EmiOptionsObserver.class, new PaymentFragment(), numbered("onEmiOptionChanged", 30));
        check(FragmentClickListener.class, new PaymentFragment(), numbered("onViewClicked", 4));
        check(StringObserver.class, new PaymentFragment(), numbered("onTextChanged", 4));
        check(FragmentFieldObserver.class, new PaymentInfoFragment(), numbered("onFieldChanged", 30));
        check(FragmentImageObserver.class, new PaymentInfoFragment(), numbered("onImageChanged", 5));
        // 23 indices, so -1 reaches onStateChanged22.
        check(FragmentStateObserver.class, new CardVerificationFragment(), numbered("onStateChanged", 23));
        check(FragmentListObserver.class, new BankListFragment(), numbered("onListStateChanged", 21));
        check(FragmentErrorObserver.class, new ResultFragment(), numbered("onResultChanged", 4));
        // Index 0 goes to the second view's handler, 1 to the third, and 2 plus the default to the
        // first.
        check(CheckoutClickListener.class, new CardVerificationFragment(),
                "onSecondViewClicked", "onThirdViewClicked", "onFirstViewClicked");
        check(ImageClickListener.class, new ImageFragment(),
                "onFirstViewClicked", "onSecondViewClicked", "onThirdViewClicked");
        check(PaymentClickListener.class, new EmiFragment(),
                "onFirstViewClicked", "onSecondViewClicked", "onThirdViewClicked", "onFourthViewClicked");
        // Thirty handlers in dispatch order, not name order; index 29 and -1 both reach
        // onFifthFlagChanged.
        check(EmiObserver.class, new EmiFragment(), "onFirstTextChanged", "onFirstEvent", "onThirdTextChanged",
                "onFourthTextChanged", "onSixthFlagChanged", "onSeventhFlagChanged", "onSecondEvent", "onEmiOptionChanged",
                "onDoubleChanged", "onCalculateEmiRequestChanged", "onEighthFlagChanged", "onFirstFlagChanged",
                "onNinthFlagChanged", "onFifthTextChanged", "onTenthFlagChanged", "onEleventhFlagChanged", "onThirdEvent",
                "onPairChanged", "onTwelfthFlagChanged", "onThirteenthFlagChanged", "onFourteenthFlagChanged",
                "onFourthEvent", "onSecondFlagChanged", "onImageDetailsChanged", "onSecondTextChanged", "onListChanged",
                "onIntegerChanged", "onThirdFlagChanged", "onFourthFlagChanged", "onFifthFlagChanged");
        // onImageDetailsChanged sits at 0, while index 20 and the default reach
        // onFirstValueChanged.
        check(ImageObserver.class, new ImageFragment(), "onImageDetailsChanged", "onSecondValueChanged",
                "onThirdValueChanged", "onFourthValueChanged", "onFirstFlagChanged", "onFirstTextChanged",
                "onSecondTextChanged", "onThirdTextChanged", "onFourthTextChanged", "onFifthTextChanged",
                "onThirdFlagChanged", "onSecondFlagChanged", "onFourthFlagChanged", "onFifthValueChanged",
                "onFirstIntegerChanged", "onSecondIntegerChanged", "onFifthFlagChanged", "onSixthFlagChanged",
                "onSeventhFlagChanged", "onEighthFlagChanged", "onFirstValueChanged");
        // The default -1 reaches onThirdFlagChanged, the 22nd entry.
        check(PaymentObserver.class, new PaymentFragment2(), "onFirstFlagChanged", "onFourthFlagChanged",
                "onFirstTextChanged", "onFifthFlagChanged", "onSixthFlagChanged", "onSeventhFlagChanged", "onFirstEvent",
                "onSecondEvent", "onEighthFlagChanged", "onPairChanged", "onNinthFlagChanged", "onSecondTextChanged",
                "onThirdEvent", "onTenthFlagChanged", "onEleventhFlagChanged", "onTwelfthFlagChanged",
                "onThirteenthFlagChanged", "onSecondFlagChanged", "onFirstListChanged", "onSecondListChanged",
                "onThirdListChanged", "onThirdFlagChanged");
    }

    @Test
    public void touchGoesToPaymentFragmentForIndexZeroElseToEmiFragment() {
        View view = new View(RuntimeEnvironment.getApplication());
        // obtain(downTime, eventTime, action, x, y, metaState): a down and an up, both at (1, 1).
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        // Index 0 sends the event to PaymentFragment and index 1 to EmiFragment; false means the
        // touch is left unconsumed.
        assertFalse(new FragmentTouchListener(0).onTouch(view, down));
        assertFalse(new FragmentTouchListener(1).onTouch(view, up));
        // Both fragments record the event in a static touched field, checked by identity.
        assertSame(down, PaymentFragment.touched);
        assertSame(up, EmiFragment.touched);
    }
}
