package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An AtomicReference that holds a Disposable and implements CompletableObserver.
 */
public final class AtomicDisposableObserver extends AtomicReference<Disposable>
        implements CompletableObserver, ResourceObserver, Disposable {

    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        // Marks the terminal state so isDisposed reports true after completion.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable e) {
        // The state is marked disposed before the error is reported as unhandled.
        lazySet(DisposableHelper.DISPOSED);
        // No one is handling the error, report as unhandled
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this, d);
    }

    @Override
    public boolean hasCustomOnError() {
        // Errors are only reported as unhandled, so there is no custom error handler.
        return false;
    }
}
