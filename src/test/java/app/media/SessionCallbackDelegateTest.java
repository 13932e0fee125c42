/*
 * Checks that SessionCallbackDelegate passes every MediaCallback call to its target unchanged: a
 * proxy target records each call and answers by return type, and the test compares both ends.
 */
package app.media;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import callback.MediaCallback;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SessionCallbackDelegateTest {
    // A value of the method's return type, told apart by the method's name.
    static Object answer(Method method) {
        var type = method.getReturnType();
        // Strings and lists carry the method's name, so an answer coming from the wrong method
        // would not match.
        return type == int.class ? 7 : type == long.class ? 9L : type == void.class ? null
                : type == String.class ? method.getName() : type == List.class ? List.of(method.getName()) : Map.of(method.getName(), 1);
    }

    @Test
    public void forwardsEveryCallAndItsReturnValue() throws Exception {
        var calls = new ArrayList<>();
        var target = (MediaCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MediaCallback.class}, (proxy, method, args) -> {
            // A call with no arguments comes in as null and is recorded as an empty list.
            calls.addAll(List.of(method, Arrays.asList(args == null ? new Object[0] : args)));
            return answer(method);
        });
        for (Method method : MediaCallback.class.getMethods()) {
            var args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                var type = method.getParameterTypes()[i];
                // Arguments are built by type: a String is arg followed by its index, a boolean is
                // true, and anything else is a new Bundle.
                args[i] = type == String.class ? "arg" + i : type == boolean.class ? true : new Bundle();
            }
            calls.clear();
            assertEquals(answer(method), method.invoke(new SessionCallbackDelegate(target), args));
            // Exactly one forwarded call, to the same method, with the same arguments in the same
            // order.
            assertEquals(List.of(method, Arrays.asList(args)), calls);
        }
    }
}
