// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor: reads a library's version from a Context.
package versioning;

import android.content.Context;

public interface VersionReader {
    String read(Context context);
}
