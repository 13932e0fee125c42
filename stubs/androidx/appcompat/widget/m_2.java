// Stand-in for AppCompat's ActionMenuPresenter (obfuscated m_2): u its menu, Q the open sub menu's item id, w its callback.
package androidx.appcompat.widget;

import menu.OptionsMenu;
import menu.PresenterCallback;

public class m_2 {
    public OptionsMenu u;
    public int Q;
    public PresenterCallback w;
}
