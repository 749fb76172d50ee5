/*
 * Delays building a CompletableSource until an observer subscribes, calling the supplier again for
 * each subscription and subscribing the observer to the source it returns.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Lazily calls the supplier to create the underlying
 * CompletableSource for each individual observer.
 */
public final class CompletableDefer extends AbstractObservable2 {
    final Callable<? extends CompletableSource> completableSupplier;

    public CompletableDefer(Callable<? extends CompletableSource> completableSupplier) {
        this.completableSupplier = completableSupplier;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        CompletableSource c;

        try {
            // A null result becomes an exception in requireNonNull, so it takes the same catch
            // path as a supplier that throws.
            c = ObjectHelper.requireNonNull(completableSupplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable e) {
            // Fatal errors are rethrown. Any other failure goes to the observer through
            // EmptyDisposable.error, and no source is subscribed.
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        c.subscribe(observer);
    }
}
