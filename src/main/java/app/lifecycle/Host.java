/*
 * Lifecycle owner interface that also exposes an x_2 through getHost.
 */
package app.lifecycle;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.LifecycleOwner;

public interface Host extends LifecycleOwner {
    x_2 getHost();
}
