package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

/**
 * Represents a subscription that can be checked for cancellation.
 */
public final class BooleanSubscription implements Subscription {
    /**
     * Sentinel stored in state once unsubscribed; it is compared by identity, so no other action
     * may reuse this instance.
     */
    public static final Action0 EMPTY_ACTION = new Action0() {
        @Override
        public void call() { }
    };
    /**
     * Holds the pending unsubscribe action, null when created without one; EMPTY_ACTION means
     * already unsubscribed.
     */
    public final AtomicReference<Action0> state;

    /**
     * Creates and returns a BooleanSubscription instance.
     */
    public static BooleanSubscription create() {
        return new BooleanSubscription();
    }

    /**
     * Creates and returns a BooleanSubscription instance with the
     * given action callback.
     * @param onUnsubscribe the action callback to call when unsubscription happens
     */
    public static BooleanSubscription create(Action0 onUnsubscribe) {
        return new BooleanSubscription(onUnsubscribe);
    }

    public BooleanSubscription() {
        state = new AtomicReference<Action0>();
    }

    private BooleanSubscription(Action0 onUnsubscribe) {
        state = new AtomicReference<Action0>(onUnsubscribe);
    }

    /**
     * Returns true if this subscription has been cancelled.
     * @return {@code true} if this subscription has been cancelled
     */
    @Override
    public boolean isUnsubscribed() {
        return state.get() == EMPTY_ACTION;
    }

    /**
     * Call the wrapped callback only once when unsubscribing.
     */
    @Override
    public final void unsubscribe() {
        Action0 a = state.get();
        if (a != EMPTY_ACTION) {
            // getAndSet lets only one caller take the action, so concurrent unsubscribe calls run
            // it at most once.
            a = state.getAndSet(EMPTY_ACTION);
            // Null when created without an action; nothing to call then.
            if (a != null && a != EMPTY_ACTION) {
                a.call();
            }
        }
    }
}
