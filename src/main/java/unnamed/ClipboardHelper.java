package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Copies the app's name (the About page's name line) to the clipboard. */
public class ClipboardHelper {
    private static final ClipboardHelper instance = new ClipboardHelper();

    public static ClipboardHelper getInstance() {
        return instance;
    }

    public void copy(Context context) {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(name, name));
    }
}
