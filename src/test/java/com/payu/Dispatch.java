/*
 * Drives an index-switched dispatcher through every index by reflection. For each index it builds
 * the dispatcher, fires it as an Observer, click listener or Runnable with a sample of the
 * handler's parameter type, and reads back the target's public handler and value fields. Index -1
 * must fall to the last handler.
 */
package com.payu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.lifecycle.Observer;
import com.payu.base.models.ErrorResponse;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import kotlin.Pair;
import org.robolectric.Robolectric;

/** Table check of the dispatchers: index i must reach handlers[i] with the value; the last is the default. */
public final class Dispatch {
    /**
     * numbered("onX", 3) gives onX0, onX1, onX2.
     */
    public static String[] numbered(String prefix, int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) names[i] = prefix + i;
        return names;
    }

    /**
     * Needs at least one handler, because the default case reads handlers[length - 1].
     */
    public static void check(Class<?> dispatcher, Object target, String... handlers) throws Exception {
        for (int i = 0; i < handlers.length; i++) check(dispatcher, target, i, handlers[i]);
        check(dispatcher, target, -1, handlers[handlers.length - 1]);
    }

    public static void check(Class<?> dispatcher, Object target, int index, String handler) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Constructor<?> ctor = null;
        // The last public constructor with an int parameter wins; with none, ctor stays null and
        // the next line throws.
        for (Constructor<?> c : dispatcher.getConstructors()) if (Arrays.asList(c.getParameterTypes()).contains(int.class)) ctor = c;
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Slots are filled by type, not position: the int gets the index, any Context gets the
            // activity, and every other slot gets the target.
            args[i] = types[i] == int.class ? index : Context.class.isAssignableFrom(types[i]) ? activity : target;
        }
        Object task = ctor.newInstance(args);
        // Cleared first so a name left by an earlier index cannot pass.
        target.getClass().getField("handler").set(target, null);
        Object value = sample(valueType(target.getClass(), handler), activity);
        if (task instanceof Observer) ((Observer) task).onChanged(value);
        else if (task instanceof View.OnClickListener) ((View.OnClickListener) task).onClick((View) value);
        else ((Runnable) task).run();
        assertEquals(dispatcher.getSimpleName() + " " + index, handler, target.getClass().getField("handler").get(target));
        assertSame(value, target.getClass().getField("value").get(target));
    }

    private static Class<?> valueType(Class<?> targetClass, String handler) {
        for (Method m : targetClass.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // Skips overloads whose last parameter is the target class; no match gives null, and
            // so a null value.
            if (m.getName().equals(handler) && p[p.length - 1] != targetClass) return p[p.length - 1];
        }
        return null;
    }

    private static Object sample(Class<?> type, Context context) throws Exception {
        if (type == null) return null;
        // Only boxed types match here; a primitive parameter type falls through to the no-arg
        // constructor call.
        if (type == Boolean.class) return true;
        if (type == String.class) return "text";
        if (type == Integer.class) return 7;
        if (type == Long.class) return 7L;
        if (type == Double.class) return 7.5;
        if (type == Pair.class) return new Pair<>("a", "b");
        if (type == View.class) return new View(context);
        if (type == ErrorResponse.class) return new ErrorResponse("failed");
        return type.getConstructor().newInstance();
    }
}
