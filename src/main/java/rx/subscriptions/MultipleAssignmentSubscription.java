/*
 * Holds one replaceable inner subscription together with an unsubscribed flag in a single
 * immutable State, swapped by compare-and-set so that both always change together. Unlike
 * SerialSubscription, set replaces the inner subscription without unsubscribing the one it drops.
 * Once unsubscribe has run, every later set unsubscribes the incoming subscription at once instead
 * of storing it.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * Multiple Assignment {@link Subscription} that can be checked for
 * un-subscription.
 * 
 */
public final class MultipleAssignmentSubscription implements Subscription {
    /**
     * Starts not unsubscribed with an empty placeholder; because set rejects null, get never
     * returns null.
     */
    public final AtomicReference<State> state = new AtomicReference<State>(new State(false, Subscriptions.empty()));

    public MultipleAssignmentSubscription() {
    }

    /**
     * Gets the underlying subscription.
     * 
     * @return the underlying subscription.
     */
    public Subscription get() {
        return state.get().subscription;
    }

    @Override
    public boolean isUnsubscribed() {
        return state.get().unsubscribed;
    }

    /**
     * Sets the underlying subscription.
     * 
     * @param s
     *          the new subscription.
     * @throws IllegalArgumentException
     *          if {@code s} is {@code null}.
     */
    public void set(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        // Retries when another thread replaced the state between the read and the compare-and-set.
        for (;;) {
            State current = state.get();
            if (current.unsubscribed) {
                s.unsubscribe();
                return;
            }
            State newState = new State(current.unsubscribed, s);

            if (state.compareAndSet(current, newState)) {
                break;
            }
        }
    }

    @Override
    public void unsubscribe() {
        for (;;) {
            State current = state.get();
            if (current.unsubscribed) {
                return;
            }
            State newState = new State(true, current.subscription);

            // Only the thread whose compare-and-set flips the flag calls unsubscribe on the inner
            // subscription, so that call runs at most once.
            if (state.compareAndSet(current, newState)) {
                current.subscription.unsubscribe();
                return;
            }
        }
    }

    public static final class State {
        public final boolean unsubscribed;
        public final Subscription subscription;

        public State(boolean u, Subscription s) {
            this.unsubscribed = u;
            this.subscription = s;
        }
    }
}
