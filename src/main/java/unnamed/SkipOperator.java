/*
 * Drops the first skipCount items from a source and forwards the rest. subscribeActual wraps each
 * downstream observer in a new SkipObserver, so every subscription gets its own countdown. Errors
 * and completion pass straight through, and dispose and isDisposed go to the upstream.
 */
package unnamed;

public final class SkipOperator<T> extends Observable3<T, T> {
    final long skipCount;

    public SkipOperator(ObservableSource2<T> source, long count) {
        super(source);
        this.skipCount = count;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(
                new SkipObserver<>(observer, skipCount));
    }

    static final class SkipObserver<T> implements Disposable, Observer2<T> {
        final Observer2<? super T> downstream;
        Disposable upstream;
        long remaining;

        SkipObserver(Observer2<? super T> observer, long count) {
            this.downstream = observer;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The downstream is told only if validate accepts d, and it receives this wrapper, so
            // its dispose reaches the upstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T event) {
            // With count 2 and items a, b, c, a and b lower remaining to 1 and then 0 and are
            // dropped, and c is forwarded.
            if (remaining != 0) {
                remaining--;
            } else {
                downstream.onNext(event);
            }
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
