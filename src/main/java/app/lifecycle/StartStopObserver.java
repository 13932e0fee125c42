package app.lifecycle;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

public final class StartStopObserver implements p_2 {
    public final x_2 host;

    public StartStopObserver(x_2 host) {
        this.host = host;
    }

    /**
     * Sets host.e to true on ON_START and false on ON_STOP; every other event leaves it unchanged.
     */
    @Override
    public final void a(r_2 source, l_2 event) {
        x_2 host = this.host;
        if(event == l_2.ON_START) {
            host.e = true;
            return;
        }
        if(event == l_2.ON_STOP) {
            host.e = false;
        }
    }
}
