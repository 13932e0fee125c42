/*
 * Runs on a Timer, draining HidSender.reportQueue and passing each report's type and data to the
 * HID proxy for the connected host.
 */
package app.bluetooth;

import java.util.TimerTask;

/**
 * Sends every queued report to the host in order; without a host the reports are dropped.
 */
public final class ReportTask extends TimerTask {
    @Override
    public final void run() {
        // One task drains at a time, so reports keep their order when several timers run.
        synchronized (HidSender.reportQueue) {
            HidReport report;
            // poll returns null once the queue is empty, which ends the loop; sendReport's result
            // is not checked.
            while ((report = HidSender.reportQueue.poll()) != null) {
                if (HidSender.hidDevice != null && HidSender.bondedDevice != null) {
                    HidSender.hidDevice.sendReport(HidSender.bondedDevice, report.type, report.data);
                }
            }
        }
    }
}
