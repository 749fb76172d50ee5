/*
 * An observer that forwards each stream signal to one of four callbacks given at construction. The
 * object is also its own Disposable holder: the AtomicReference it extends stores the upstream
 * Disposable, and storing the DISPOSED marker ends the subscription. onSubscribe stores upstream
 * once; onNext, onError and onComplete then run only until the DISPOSED marker is stored. Any
 * non-fatal exception thrown by a callback is sent to onError or to RxJavaPlugins.onError and is
 * not rethrown.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements ResourceObserver, Disposable, Observer2<T> {
    private static final long serialVersionUID = -7251123623727029452L;
    final Action onCompleteAction;
    final Consumer2<? super Throwable> onErrorAction;
    final Consumer2<? super T> onNextAction;
    final Consumer2<? super Disposable> onSubscribeAction;

    public LambdaObserver(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete, Consumer2<? super Disposable> onSubscribe) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscribe callback runs only when setOnce accepts d into this reference.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                // The callback receives this observer, not d, so disposing it from the callback
                // goes through dispose below.
                this.onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A failing subscribe callback cancels upstream before the error is reported, so
                // no onNext reaches a half-set-up consumer.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T value) {
        if (!isDisposed()) {
            try {
                this.onNextAction.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            // Marking DISPOSED before running the callback makes any later onNext, onError or
            // onComplete see isDisposed() as true, so at most one terminal callback runs.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onErrorAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Both the original error and the callback's own failure go to the global handler
                // as a single CompositeException.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            // An error that arrives after termination or disposal has no consumer here, so only
            // the global handler sees it.
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public boolean hasCustomOnError() {
        // Compares by reference with the NoOpTask.ON_ERROR_MISSING marker; any other error
        // consumer counts as custom.
        return this.onErrorAction != NoOpTask.ON_ERROR_MISSING;
    }
}
