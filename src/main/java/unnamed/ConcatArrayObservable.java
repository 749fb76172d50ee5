/*
 * Emits, in order, the single result (if any) of each source in an array, then completes.
 * subscribeActual gives the downstream a ConcatArraySubscriber. That object is both the
 * downstream's Subscription and the observer subscribed to each source in turn. Requests, source
 * results and completions all funnel into drain. drain moves the value held in the current slot to
 * downstream within the requested demand, then subscribes the next source.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcatArrayObservable<T> extends Flowable<T> {
    final ObservableSource<? extends T>[] sources;

    public ConcatArrayObservable(ObservableSource<? extends T>[] sources) {
        this.sources = sources;
    }

    protected void subscribeActual(Subscriber<? super T> observer) {
        // The parent goes to onSubscribe before draining, so downstream can request or cancel
        // before the first source is subscribed.
        ConcatArraySubscriber parent = new ConcatArraySubscriber(observer, this.sources);
        observer.onSubscribe(parent);
        // Because current starts as COMPLETE, this first drain subscribes sources[0] at once.
        parent.drain();
    }

    /**
     * The inherited AtomicInteger counts pending drain calls, so only one thread runs the drain
     * loop at a time.
     */
    static final class ConcatArraySubscriber<T> extends AtomicInteger implements Subscription, BoundedSubscriber<T> {
        private static final long serialVersionUID = 3520831347801429610L;
        final Subscriber<? super T> downstream;
        final ObservableSource<? extends T>[] sources;
        /**
         * Total downstream demand; drain compares it with produced to decide whether a held value
         * may be emitted.
         */
        final AtomicLong requested;
        final SubscriptionArbiter arbiter;
        int index;
        long produced;
        /**
         * Slot holding a source's value, the COMPLETE marker, or null when nothing is pending.
         */
        final AtomicReference<Object> current;

        ConcatArraySubscriber(Subscriber<? super T> actual, ObservableSource<? extends T>[] sources) {
            this.downstream = actual;
            this.sources = sources;
            this.requested = new AtomicLong();
            this.arbiter = new SubscriptionArbiter();
            this.current = new AtomicReference(NotificationLite.COMPLETE);
        }

        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(this.requested, n);
                this.drain();
            }

        }

        public void cancel() {
            this.arbiter.dispose();
        }

        public void onSubscribe(Disposable s) {
            this.arbiter.replace(s);
        }

        public void onSuccess(T t) {
            // With requested equal to produced, the value waits here until a later request(n) lets
            // drain emit it.
            this.current.lazySet(t);
            this.drain();
        }

        /**
         * Errors go straight downstream, and no later source is subscribed.
         */
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        public void onComplete() {
            this.current.lazySet(NotificationLite.COMPLETE);
            this.drain();
        }

        /**
         * The thread that raises the counter from 0 runs the loop and repeats it while other calls
         * arrive meanwhile. A COMPLETE marker or an emitted value both mean the current source is
         * finished, so the next one is subscribed. Example: two one-value sources with request(2):
         * subscribe source 0, emit its value, subscribe source 1, emit, then index 2 equals the
         * length and downstream completes.
         */
        void drain() {
            if (this.getAndIncrement() == 0) {
                AtomicReference<Object> c = this.current;
                Subscriber<? super T> a = this.downstream;
                SubscriptionArbiter s = this.arbiter;

                do {
                    // Once cancelled, the pending value is dropped and the loop exits without
                    // decrementing the counter.
                    if (s.isDisposed()) {
                        c.lazySet(null);
                        return;
                    }

                    Object o = c.get();
                    if (o != null) {
                        boolean next = false;
                        if (o == NotificationLite.COMPLETE) {
                            c.lazySet(null);
                            next = true;
                        } else {
                            long p = this.produced;
                            // With no outstanding demand, the value stays in current and no
                            // further source is subscribed until request raises the total.
                            if (p != this.requested.get()) {
                                this.produced = p + 1L;
                                c.lazySet(null);
                                a.onNext((T) o);
                                next = true;
                            }
                        }

                        if (next && !s.isDisposed()) {
                            int idx = this.index;
                            ObservableSource[] arr = this.sources;
                            if (idx == arr.length) {
                                a.onComplete();
                                return;
                            }

                            this.index = idx + 1;
                            arr[idx].subscribe(this);
                        }
                    }
                } while(this.decrementAndGet() != 0);
            }

        }
    }
}
