/*
 * Turns a completion-only source into an Observable that emits no items. Each subscriber is
 * wrapped in a WrapperObserver that passes completion and errors through. The wrapper also acts as
 * the downstream's disposable and as a fusable queue that is always empty.
 */
package unnamed;

public final class ObservableSourceWrapper<T> extends Observable<T> {

    final CompletableSource source;

    public ObservableSourceWrapper(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer2<? super T> observer) {
        // Each subscription creates its own wrapper, so subscribers share no state.
        source.subscribe(new WrapperObserver(observer));
    }

    static final class WrapperObserver extends BasicQueueDisposable<Void> implements CompletableObserver {
        Disposable upstream;

        final Observer2<?> downstream;

        WrapperObserver(Observer2<?> observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate keeps only the first upstream disposable; the downstream receives this
            // wrapper rather than the upstream, so its dispose calls go through the wrapper.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Disposal and its status are both delegated to the upstream disposable stored in
            // onSubscribe.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public int requestFusion(int mode) {
            // only the asynchronous fusion mode is supported
            return mode & ASYNC;
        }

        @Override
        public Void poll() {
            // No item ever reaches the queue, so poll returns null and isEmpty always reports
            // true.
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public void clear() {
            // nothing to do
        }
    }
}
