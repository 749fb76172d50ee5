package unnamed;

/** The answer of a dialog, by the number of the button the user chose. */
public interface DialogCallback {
    void onResult(int result);
}
