// Stand-in for the toolbar's menu item listener (obfuscated i3): s is its toolbar, whose menu host b0 keeps the providers u.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public final class i3 {
    public final Toolbar s = new Toolbar();

    public static final class Toolbar {
        public final MenuHost b0 = new MenuHost();
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<Object> u = new CopyOnWriteArrayList<>();
    }
}
