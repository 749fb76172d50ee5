package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Reads the device's OAID (OaidProvider3, on the OAID SDK) on a thread of its own and hands it to
 * the listener there: "" when the device offers none.
 */
public class OaidFetcher {
    private final Context context;

    public OaidFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void fetch(final OaidListener listener) {
        new Thread(() -> {
            String oaid = new OaidProvider3().provideString(context);
            listener.onOaidLoaded(oaid == null ? "" : oaid);
        }).start();
    }

    public interface OaidListener {
        void onOaidLoaded(@NonNull String oaid);
    }
}
