/*
 * Base for completable observers that keep their upstream Disposable in an atomic reference shared
 * by onSubscribe, dispose and isDisposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserver implements CompletableObserver, Disposable {
    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    protected void onSetOnce() {
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // The subclass hook runs only when SetOnceHelper.setOnce reports that d was stored.
        if (SetOnceHelper.setOnce(this.upstream, d, getClass())) {
            onSetOnce();
        }
    }

    @Override
    public final boolean isDisposed() {
        // Disposal is detected by the reference holding the shared DISPOSED marker.
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }
}
