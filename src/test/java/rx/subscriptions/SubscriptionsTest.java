/*
 * Unit tests, with no Android runtime, for three subscription types and how each unsubscribes,
 * including what state each is left in. BooleanSubscription runs its action once.
 * SerialSubscription unsubscribes a subscription when it is replaced, and unsubscribes anything
 * set after it is closed. MultipleAssignmentSubscription leaves a replaced subscription running.
 * The tests read the package-private state fields to check what each type holds afterwards.
 */
package rx.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class SubscriptionsTest {
    @Test
    public void booleanSubscriptionRunsItsActionOnce() {
        AtomicInteger calls = new AtomicInteger();
        BooleanSubscription s = BooleanSubscription.create(calls::incrementAndGet);
        assertFalse(s.isUnsubscribed());
        s.unsubscribe();
        // The second unsubscribe must not run the action again; the counter stays at 1.
        s.unsubscribe();
        assertEquals(1, calls.get());
        // After unsubscribing, the state holds the shared EMPTY_ACTION, which marks the
        // subscription as done.
        assertSame(BooleanSubscription.EMPTY_ACTION, s.state.get());
    }

    @Test
    public void serialSubscriptionUnsubscribesTheReplacedOne() {
        SerialSubscription s = new SerialSubscription();
        BooleanSubscription a = new BooleanSubscription(), b = new BooleanSubscription(), c = new BooleanSubscription();
        s.set(a);
        s.set(b);
        // Setting b unsubscribes a, the subscription it replaced.
        assertTrue(a.isUnsubscribed());
        assertFalse(b.isUnsubscribed());
        s.unsubscribe();
        assertTrue(b.isUnsubscribed() && s.state.get().unsubscribed);
        s.set(c);
        // A subscription set after unsubscribe is unsubscribed at once, and the stored one stays
        // b.
        assertTrue(c.isUnsubscribed());
        assertSame(b, s.get());
    }

    @Test
    public void multipleAssignmentLeavesTheReplacedOne() {
        MultipleAssignmentSubscription s = new MultipleAssignmentSubscription();
        BooleanSubscription a = new BooleanSubscription(), b = new BooleanSubscription();
        s.set(a);
        s.set(b);
        // Unlike SerialSubscription, replacing a leaves it subscribed.
        assertFalse(a.isUnsubscribed());
        s.unsubscribe();
        assertTrue(b.isUnsubscribed() && s.isUnsubscribed());
        // Unsubscribing reaches only the current subscription, b; the earlier a is left as it was.
        assertFalse(a.isUnsubscribed());
        assertSame(b, s.state.get().subscription);
    }
}
