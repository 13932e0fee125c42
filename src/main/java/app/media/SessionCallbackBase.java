/*
 * Abstract MediaCallback base that adds no members of its own.
 */
package app.media;

import callback.MediaCallback;

public abstract class SessionCallbackBase implements MediaCallback {
}
