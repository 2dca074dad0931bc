package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * Represents a subscription whose underlying subscription can be swapped for
 * another subscription which causes the previous underlying subscription to be
 * unsubscribed.
 */
public final class SerialSubscription implements Subscription {

    /**
     * State is immutable and swapped atomically. Starts as not unsubscribed, holding an empty
     * subscription.
     */
    public final AtomicReference<State> state = new AtomicReference<State>(new State(false, Subscriptions.empty()));

    public SerialSubscription() {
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
     * Sets the underlying subscription and unsubscribes the previous
     * subscription.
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
        for (;;) {
            State current = state.get();
            // After unsubscribe, any newly set subscription is unsubscribed immediately and never
            // stored.
            if (current.unsubscribed) {
                s.unsubscribe();
                return;
            }
            State newState = new State(current.unsubscribed, s);

            if (state.compareAndSet(current, newState)) {
                // The replaced subscription is unsubscribed only after the swap succeeds. A failed
                // compareAndSet retries without side effects, so each replaced subscription is
                // unsubscribed exactly once.
                current.subscription.unsubscribe();
                return;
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

            // The flag flips once; later calls return early, so the held subscription is never
            // unsubscribed twice.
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
