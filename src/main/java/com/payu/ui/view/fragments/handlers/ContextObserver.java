/*
 * Relays LiveData updates to a CardSchemeHandler together with a Context held since construction,
 * choosing one of three static callbacks by index.
 */
package com.payu.ui.view.fragments.handlers;

public final class ContextObserver implements androidx.lifecycle.Observer {

    // selects which callback of the handler receives the update
    public final int index;
    public final android.content.Context context;
    public final CardSchemeHandler handler;

    public ContextObserver(CardSchemeHandler target, android.content.Context context, int index) {
        this.index = index;
        this.handler = target;
        this.context = context;
    }

    /**
     * Shortcut that fixes index 1, so every update goes to the context-flag callback and is cast
     * to Boolean.
     */
    public ContextObserver(android.content.Context context, CardSchemeHandler handler) {
        index = 1;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                CardSchemeHandler.onFirstTextWithContext(handler, context,
                        (String) obj);
                break;
            case 1:
                // This callback takes the context before the handler, unlike the two text
                // callbacks.
                CardSchemeHandler.onContextFlagChanged(context, handler,
                        (Boolean) obj);
                break;
            // Index 2 and any index other than 0 or 1 reach the second text callback, which
            // expects String values.
            default:
                CardSchemeHandler.onSecondTextWithContext(handler, context, (String) obj);

        }
    }
}
