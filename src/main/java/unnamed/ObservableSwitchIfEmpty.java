/*
 * Relays a source's items downstream, and if the source completes without emitting any, subscribes
 * the same observer to a fallback source instead. Downstream receives one arbiter up front, and
 * each upstream's Disposable is handed to that arbiter as the upstream subscribes.
 */
package unnamed;

public final class ObservableSwitchIfEmpty<T> extends Observable3<T, T> {

    static final class SwitchIfEmptyObserver<T> implements Observer2<T> {

        final Observer2<? super T> downstream;

        final ObservableSource2<? extends T> otherSource;

        /**
         * Starts true and is cleared by the first item or by the switch, and is never set back, so
         * the fallback is subscribed at most once.
         */
        boolean isEmpty;

        final SubscriptionArbiter arbiter;

        SwitchIfEmptyObserver(Observer2<? super T> actual, ObservableSource2<? extends T> other) {
            this.downstream = actual;
            this.otherSource = other;
            this.isEmpty = true;
            this.arbiter = new SubscriptionArbiter();
        }

        @Override
        public void onSubscribe(Disposable d) {
            arbiter.update(d);
        }

        @Override
        public void onNext(T t) {
            if (isEmpty) {
                isEmpty = false;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (isEmpty) {
                // Cleared before subscribing so the fallback's own completion reaches downstream:
                // if the source is empty and the fallback emits 1 and 2 and then completes,
                // downstream gets 1, 2 and onComplete, and an empty fallback ends with just
                // onComplete.
                isEmpty = false;
                otherSource.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }
    }

    final ObservableSource2<? extends T> other;

    public ObservableSwitchIfEmpty(ObservableSource2<T> source, ObservableSource2<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        SwitchIfEmptyObserver<T> parent = new SwitchIfEmptyObserver<T>(observer, other);
        // Downstream gets the arbiter before the source is subscribed, so one handle covers both
        // the source and a later fallback.
        observer.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }
}
