/*
 * Wraps another MediaCallback and forwards each overridden call to it unchanged, passing arguments
 * straight through and returning its results as they come. No call is filtered, cached or
 * reordered, so all behavior comes from the wrapped callback.
 */
package app.media;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import callback.MediaCallback;

public final class SessionCallbackDelegate extends SessionCallbackBase {
    /**
     * Target of every forwarded call; it is final and set once in the constructor.
     */
    public final MediaCallback delegate;

    /**
     * The delegate is not null-checked here; a null one makes the first forwarded call throw
     * NullPointerException.
     */
    public SessionCallbackDelegate(MediaCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void cancelCommand(String name) {
        this.delegate.cancelCommand(name);
    }

    @Override
    public final void disconnect(String name) {
        this.delegate.disconnect(name);
    }

    @Override
    public final String getCallingPackage() {
        return this.delegate.getCallingPackage();
    }

    /**
     * Raw List and Map types are returned without conversion, so their element types are whatever
     * the delegate produces.
     */
    @Override
    public final List getItems(String first, String param) {
        return this.delegate.getItems(first, param);
    }

    @Override
    public final String getPackageName() {
        return this.delegate.getPackageName();
    }

    @Override
    public final int getRatingType(String name) {
        return this.delegate.getRatingType(name);
    }

    @Override
    public final String getSessionName() {
        return this.delegate.getSessionName();
    }

    @Override
    public final String getSessionToken() {
        return this.delegate.getSessionToken();
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    @Override
    public final Map queryItems(String first, String param, boolean flag) {
        return this.delegate.queryItems(first, param, flag);
    }

    @Override
    public final void sendCommand(String extra, Bundle bundle, String second) {
        this.delegate.sendCommand(extra, bundle, second);
    }

    @Override
    public final void sendEvent(String extra, Bundle bundle, String second) {
        this.delegate.sendEvent(extra, bundle, second);
    }

    @Override
    public final void setSessionExtras(Bundle bundle) {
        this.delegate.setSessionExtras(bundle);
    }
}
