/*
 * A shared single instance that gives each observer EmptyDisposable.NEVER and then emits nothing
 * further.
 */
package unnamed;

public final class NeverObservable extends AbstractObservable<Object> {
    public static final AbstractObservable<Object> INSTANCE = new NeverObservable();

    private NeverObservable() {
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
