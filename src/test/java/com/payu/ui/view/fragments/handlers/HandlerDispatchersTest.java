/*
 * Runs the handler-package dispatchers through the shared Dispatch table. It also checks that two
 * observers pick their handler from constructor parameter order, with the context first or second.
 */
package com.payu.ui.view.fragments.handlers;

import static com.payu.Dispatch.check;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandlerDispatchersTest {
    @Test
    public void everyIndexReachesItsHandlerWithTheValue() throws Exception {
        // Three handlers, so -1 falls to onThirdFlagChanged.
        check(BooleanObserver.class, new ToolTipHandler(), "onFirstFlagChanged", "onSecondFlagChanged", "onThirdFlagChanged");
        check(HandlerClickListener.class, new ToolTipHandler(), "onFirstViewClicked", "onSecondViewClicked");
        // Where the constructor takes a Context, Dispatch supplies the activity built for that
        // run.
        check(ToolTipObserver.class, new ToolTipHandler(), "onFirstTextWithActivity", "onSecondTextWithActivity",
                "onFirstFlagWithActivity", "onSecondFlagWithActivity", "onFirstToolTipChanged", "onSecondToolTipChanged");
        check(ContextObserver.class, new CardSchemeHandler(),
                "onFirstTextWithContext", "onContextFlagChanged", "onSecondTextWithContext");
        check(SchemeObserver.class, new CardSchemeHandler(), "onTextChanged", "onCardSchemeChanged",
                "onFirstFlagChanged", "onSecondFlagChanged", "onEmiOptionChanged");
        check(NetBankingObserver.class, new NetBankingHandler(), "onFirstFlagChanged", "onFirstTextChanged",
                "onSecondTextChanged", "onThirdTextChanged", "onFourthTextChanged", "onListChanged",
                "onSecondFlagChanged", "onFifthTextChanged", "onSixthTextChanged", "onThirdFlagChanged");
        check(PaymentOptionClickListener.class, new PaymentOptionHandler(), "onFirstViewClicked", "onSecondViewClicked");
        // One observer class, two targets: index 0 calls into PaymentOptionHandler and index 1
        // into WalletHandler, each checked alone.
        check(PaymentOptionObserver.class, new PaymentOptionHandler(), 0, "onFlagWithContext");
        check(PaymentOptionObserver.class, new WalletHandler(), 1, "onIntegerWithContext");
        check(WalletObserver.class, new WalletHandler(), "onFlagChanged", "onTextChanged");
        check(ValidationObserver.class, new ValidationHandler(), "onFlagChanged", "onTextChanged");
    }

    /**
     * Built directly: Dispatch fills slots by type and would not tell the two argument orders
     * apart.
     */
    @Test
    public void contextFirstConstructorsPickTheirHandler() {
        Context context = RuntimeEnvironment.getApplication();
        CardSchemeHandler scheme = new CardSchemeHandler();
        // Context first on ContextObserver selects onContextFlagChanged.
        new ContextObserver(context, scheme).onChanged(true);
        assertEquals("onContextFlagChanged", scheme.handler);
        NetBankingHandler bank = new NetBankingHandler();
        // Handler first selects onFlagWithContext. Context first, on the next lines, selects
        // onContextFlagChanged and keeps the boxed false as the value.
        new NetBankingContextObserver(bank, context).onChanged(true);
        assertEquals("onFlagWithContext", bank.handler);
        new NetBankingContextObserver(context, bank).onChanged(false);
        assertEquals("onContextFlagChanged", bank.handler);
        assertEquals(false, bank.value);
    }
}
