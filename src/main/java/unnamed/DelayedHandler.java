package unnamed;

import android.os.Handler;
import android.os.Message;

/** A Handler of the thread that makes it, handing each message to its Callback. */
public class DelayedHandler extends Handler {
    private final Callback callback;

    public DelayedHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }

    public interface Callback {
        void handleMessage(Message msg);
    }
}
