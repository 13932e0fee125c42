// Stand-in for Play services' client telemetry service proxy.
package telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.g0_2;

public final class LoggingService extends g0_2 {
    public LoggingService(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
