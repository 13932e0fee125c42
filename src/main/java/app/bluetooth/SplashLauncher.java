package app.bluetooth;

import android.content.Context;
import android.content.Intent;

import com.velrilor.keyboard.MainActivity;
import com.velrilor.keyboard.SplashScreen;

/**
 * Both kind values start MainActivity the same way: the Intent is built from the application
 * context but launched through screen.
 */
public final class SplashLauncher implements Runnable {
    public final SplashScreen screen;
    public final int kind;
    public SplashLauncher(SplashScreen s, int i) {
        kind = i;
        screen = s;
    }
    @Override
    public final void run() {
        switch(kind) {
            case 0 : {
                Context context = screen;
                Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
                context.startActivity(intent);
                return;
            }
            default : {
                Context context = screen;
                Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
