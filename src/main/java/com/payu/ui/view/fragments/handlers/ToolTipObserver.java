/*
 * Relays LiveData updates to a ToolTipHandler along with an Activity held since construction,
 * choosing one of six static callbacks by index. Each callback receives the activity first, the
 * handler second and the cast value last.
 */
package com.payu.ui.view.fragments.handlers;

public final class ToolTipObserver implements androidx.lifecycle.Observer {

    // selects which callback of the handler receives the update
    public final int index;
    public final ToolTipHandler handler;
    public final android.app.Activity activity;

    public ToolTipObserver(android.app.Activity activity, ToolTipHandler handler, int index) {
        this.index = index;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            // Indexes 0 and 1 expect String values, 2 and 3 Boolean values and the rest
            // ToolTipModel values; a mismatch throws ClassCastException.
            case 0: {
                ToolTipHandler.onFirstTextWithActivity(activity, handler, (String) obj);
                break;
            }
            case 1: {
                ToolTipHandler.onSecondTextWithActivity(activity, handler, (String) obj);
                break;
            }
            case 2: {
                ToolTipHandler.onFirstFlagWithActivity(activity, handler, (Boolean) obj);
                break;
            }
            case 3: {
                ToolTipHandler.onSecondFlagWithActivity(activity, handler, (Boolean) obj);
                break;
            }
            case 4: {
                ToolTipHandler.onFirstToolTipChanged(activity, handler, (com.payu.ui.model.models.ToolTipModel) obj);
                break;
            }
            // Index 5 and any index outside 0 to 4 reach the second tooltip callback.
            default: {
                ToolTipHandler.onSecondToolTipChanged(activity, handler, (com.payu.ui.model.models.ToolTipModel) obj);
                break;
            }
        }
    }
}
