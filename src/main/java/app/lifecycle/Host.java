package app.lifecycle;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.r_2;

/**
 * Implementers expose an x_2, the same type whose e flag StartStopObserver sets.
 */
public interface Host extends r_2 {
    x_2 getHost();
}
