// Stand-in for the decompiled media session callback interface that SessionCallbackDelegate forwards.
package callback;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MediaCallback {
    void cancelCommand(String name);

    void disconnect(String name);

    String getCallingPackage();

    List getItems(String first, String param);

    String getPackageName();

    int getRatingType(String name);

    String getSessionName();

    String getSessionToken();

    long getTimestamp();

    Map queryItems(String first, String param, boolean flag);

    void sendCommand(String extra, Bundle bundle, String second);

    void sendEvent(String extra, Bundle bundle, String second);

    void setSessionExtras(Bundle bundle);
}
