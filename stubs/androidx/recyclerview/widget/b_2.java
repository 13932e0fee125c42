// Stand-in for Firebase's ComponentContainer (obfuscated b_2): a(type) gives the instance held for a type.
package androidx.recyclerview.widget;

import java.util.Map;

public final class b_2 {
    private final Map<Class<?>, Object> instances;

    public b_2(Map<Class<?>, Object> instances) {
        this.instances = instances;
    }

    public Object a(Class<?> type) {
        return instances.get(type);
    }
}
