package unnamed;

import android.content.Context;

/** Gives a string found through a context (e.g. a device id), or null. */
public interface ContextStringProvider {
    String provideString(Context context);
}
