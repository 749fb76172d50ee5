/*
 * Subscribes to an upstream source on a Scheduler rather than on the calling thread.
 * subscribeActual creates a SubscribeOnObserver, passes it to the downstream observer's
 * onSubscribe at once, and schedules a SubscribeTask that later subscribes the source with it. The
 * observer holds two Disposables: the scheduled task in the reference it extends, and the source's
 * Disposable in upstream. Signals from the source go to downstream unchanged, and dispose cancels
 * both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn<T> extends Observable3<T, T> {
    final Scheduler scheduler;

    public ObservableSubscribeOn(ObservableSource2<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
        // Downstream gets its Disposable before the work is scheduled, so it can dispose even
        // before the source has been subscribed.
        observer.onSubscribe(parent);
        // The Disposable returned for the scheduled task goes into the parent's own reference, so
        // disposing the parent can cancel a task that has not yet run.
        parent.setDisposable(this.scheduler.scheduleDirect(new SubscribeTask(parent)));
    }

    final class SubscribeTask implements Runnable {
        private final SubscribeOnObserver<T> parent;

        SubscribeTask(SubscribeOnObserver<T> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread, so the source's subscribe side effects happen there
            // rather than in the caller of subscribeActual.
            ObservableSubscribeOn.this.source.subscribe(this.parent);
        }
    }

    static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements Disposable, Observer2<T> {
        private static final long serialVersionUID = 8094547886072529208L;
        final Observer2<? super T> downstream;
        /**
         * Kept separate from the reference the class extends, because the task Disposable and the
         * source Disposable arrive at different times and from different threads.
         */
        final AtomicReference<Disposable> upstream;

        SubscribeOnObserver(Observer2<? super T> actual) {
            this.downstream = actual;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The source's Disposable is stored once; it reaches downstream only through this
            // object's dispose.
            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Disposes the source subscription first, then the scheduled task, so both a running
            // and a not yet started subscription are stopped.
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Reports only on the scheduled-task reference; dispose sets both references, so after
            // a dispose call this returns true.
            return DisposableHelper.isDisposed(get());
        }

        void setDisposable(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }
    }
}
