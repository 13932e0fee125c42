/*
 * A Runnable that opens MainActivity from the given SplashScreen, building the intent from the
 * screen's application context. The kind set at construction selects a switch branch, but both
 * branches start the same activity.
 */
package app.bluetooth;

import android.content.Intent;

import com.velrilor.keyboard.MainActivity;
import com.velrilor.keyboard.SplashScreen;

public final class SplashLauncher implements Runnable {
    public final SplashScreen screen;
    public final int kind;
    public SplashLauncher(SplashScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }
    @Override
    public final void run() {
        switch(kind) {
            case 0 : {
                screen.startActivity(new Intent(screen.getApplicationContext(), MainActivity.class));
                return;
            }
            default : {
                screen.startActivity(new Intent(screen.getApplicationContext(), MainActivity.class));
            }
        }
    }
}
