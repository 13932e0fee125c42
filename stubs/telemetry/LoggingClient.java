// Stand-in for Play services' telemetry logging client: bound to the telemetry service behind a binder.
package telemetry;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.f_2;

public final class LoggingClient extends f_2 {
    private final LoggingService service;

    public LoggingClient(IBinder remote) {
        service = new LoggingService(remote);
    }

    @Override
    public IInterface getService() {
        return service;
    }
}
