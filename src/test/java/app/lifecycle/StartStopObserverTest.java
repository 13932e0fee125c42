/*
 * Checks StartStopObserver's onStateChanged against an x_2 host: ON_START and ON_STOP are expected
 * to leave host.e true and false, and every other event to leave it unchanged.
 */
package app.lifecycle;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.Lifecycle.Event;

import org.junit.Test;

import static org.junit.Assert.*;

public class StartStopObserverTest {
    final x_2 host = new x_2();
    final StartStopObserver observer = new StartStopObserver(host);

    @Test
    public void startSetsTheFlagAndStopClearsIt() {
        observer.onStateChanged(null, Event.ON_START);
        assertTrue(host.e);
        observer.onStateChanged(null, Event.ON_STOP);
        assertFalse(host.e);
    }

    @Test
    public void otherEventsLeaveTheFlag() {
        // Each event is tried from both true and false, so a stray set and a stray clear would
        // both fail; the event name labels the failure.
        for (boolean started : new boolean[]{true, false}) {
            for (Event event : new Event[]{Event.ON_CREATE, Event.ON_RESUME, Event.ON_PAUSE, Event.ON_DESTROY, Event.ON_ANY}) {
                host.e = started;
                observer.onStateChanged(null, event);
                assertEquals(event.name(), started, host.e);
            }
        }
    }
}
