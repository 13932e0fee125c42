/*
 * Lifecycle observer that sets the host's e field to true on ON_START and to false on ON_STOP,
 * ignoring every other event. The host is fixed at construction and the source owner is never
 * read.
 */
package app.lifecycle;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StartStopObserver implements LifecycleEventObserver {
    public final x_2 host;

    public StartStopObserver(x_2 host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if(event == Lifecycle.Event.ON_START) {
            host.e = true;
            return;
        }
        if(event == Lifecycle.Event.ON_STOP) {
            host.e = false;
        }
    }
}
