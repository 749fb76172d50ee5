/*
 * Implements the zip operator. subscribeActual gathers the sources into an array and hands them to
 * a ZipCoordinator, which creates one ZipInner per source. Each inner queues its items and
 * terminal state, then calls the coordinator's drain. The coordinator extends AtomicInteger as a
 * work-in-progress counter, so only one thread runs drain at a time while other calls just
 * register missed work. drain fills one row slot per source, applies the zipper to a copy of the
 * row, emits the result and clears the row.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Repeatedly takes one item from all sources and
 * applies a function over the set of them and emits that as an event.
 * <p>
 * Unless errors are delayed, an {@code onError} from any source disposes
 * all inner observers and the error is delivered downstream.
 *
 * @param <T> the common element base type
 * @param <R> the result type
 */
public final class ObservableZip<T, R> extends Observable<R> {
    /**
     * Only one of these is used: when the array is null, the iterable is read at each
     * subscription.
     */
    final ObservableSource2<? extends T>[] sources;
    final Iterable<? extends ObservableSource2<? extends T>> sourcesIterable;
    final Function<? super Object[], ? extends R> zipper;
    final int bufferSize;
    final boolean delayErrors;

    public ObservableZip(ObservableSource2<? extends T>[] sources,
                         Iterable<? extends ObservableSource2<? extends T>> sourcesIterable, Function<? super Object[], ? extends R> zipper, int bufferSize, boolean delayErrors) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.zipper = zipper;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(Observer2<? super R> observer) {

        ObservableSource2<? extends T>[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            // Starts with 8 slots and grows by a quarter when full, so 8 becomes 10, then 12, then
            // 15.
            sources = new Observable[8];
            for (ObservableSource2<? extends T> p : sourcesIterable) {
                if (count == sources.length) {
                    ObservableSource2<? extends T>[] b = new ObservableSource2[count + (count >> 2)];
                    System.arraycopy(sources, 0, b, 0, count);
                    sources = b;
                }
                sources[count++] = p;
            }

        } else {
            count = sources.length;
        }

        // With no sources, the observer completes at once and nothing is subscribed.
        if (count == 0) {
            EmptyDisposable.complete(observer);
            return;
        }

        ZipCoordinator<T, R> coordinator = new ZipCoordinator<T, R>(observer, zipper, count, delayErrors);

        coordinator.subscribe(sources, bufferSize);
    }

    static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {

        private static final long serialVersionUID = 2983708048395377667L;
        final Observer2<? super R> downstream;
        final ZipInner<T, R>[] observers;
        /**
         * One slot per source; null marks a slot still waiting for that source's next item.
         */
        final T[] rows;
        final Function<? super Object[], ? extends R> zipFunction;
        final boolean delayErrors;

        volatile boolean cancelled;

        @SuppressWarnings("unchecked")
        ZipCoordinator(Observer2<? super R> actual, Function<? super Object[], ? extends R> zipper, int count, boolean delayError) {
            this.downstream = actual;
            this.zipFunction = zipper;
            this.observers = new ZipInner[count];
            this.rows = (T[]) new Object[count];
            this.delayErrors = delayError;
        }

        /**
         * All inners exist before onSubscribe, so a dispose made from inside onSubscribe can
         * cancel every inner without hitting a null slot. The cancelled check before each source
         * subscription stops further subscriptions once disposal happens.
         */
        public void subscribe(ObservableSource2<? extends T>[] sources, int bufferSize) {
            ZipInner<T, R>[] s = observers;
            int len = s.length;
            for (int i = 0; i < len; i++) {
                s[i] = new ZipInner<T, R>(this, bufferSize);
            }
            lazySet(0);
            downstream.onSubscribe(this);
            for (int i = 0; i < len; i++) {
                if (cancelled) {
                    return;
                }
                sources[i].subscribe(s[i]);
            }
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                cancelInners();

                // If no drain is running, the queues are cleared here. Otherwise the running drain
                // sees cancelled in checkTerminated and cleans up.
                if (getAndIncrement() == 0) {
                    clearQueues();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        /**
         * Called from inside drain, which already owns the counter, so it clears the queues
         * directly.
         */
        void cancelAll() {
            cancelled = true;
            clearQueues();
            cancelInners();
        }

        void cancelInners() {
            ZipInner<T, R>[] s = observers;
            for (ZipInner<T, R> inner : s) {
                inner.cancel();
            }
        }

        void clearQueues() {
            for (ZipInner<T, R> inner : observers) {
                inner.queue.clear();
            }
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            // Counts the drain requests this pass has absorbed; it is subtracted at the end of
            // each pass.
            int missed = 1;
            ZipInner<T, R>[] s = observers;
            int n = s.length;
            Observer2<? super R> a = downstream;
            T[] values = rows;
            boolean delayError = this.delayErrors;

            for (; ; ) {

                for (; ; ) {
                    int emptyCount = 0;
                    for (int i = 0; i < n; i++) {
                        if (values[i] == null) {
                            // done is read before polling, so an empty poll after done was true
                            // means no item can still arrive from that source.
                            boolean d = s[i].done;
                            T v;
                            v = s[i].queue.poll();
                            boolean empty = v == null;
                            if (checkTerminated(d, empty, a, delayError, s[i])) {
                                return;
                            }
                            if (empty) {
                                emptyCount++;

                            } else {
                                values[i] = v;
                            }
                        } else {
                            // A filled slot whose source has failed ends the stream immediately
                            // when errors are not delayed, even if other slots are still waiting.
                            if (s[i].done && !delayError) {
                                Throwable e = s[i].error;
                                if (e != null) {
                                    cancelAll();


                                    a.onError(e);
                                    return;
                                }
                            }
                        }
                    }
                    // Any empty slot means the row is incomplete, so the pass stops and waits for
                    // more items.
                    if (emptyCount != 0) {
                        break;
                    }
                    R v;

                    try {
                        // The zipper gets a clone because values is reused and nulled right after
                        // the emission.
                        v = ObjectHelper.requireNonNull(zipFunction.apply(values.clone()), "The zipper returned a null value");
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        cancelAll();

                        a.onError(ex);
                        return;
                    }

                    a.onNext(v);

                    Arrays.fill(values, null);

                }

                // A non-zero result means drain was requested again during this pass, so the loop
                // runs another pass.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * With delayed errors, a source ends the stream only once it is done and its queue is
         * empty. Otherwise its error ends the stream immediately. For zip([1,2],[a]), after (1,a)
         * is emitted the second source is done and empty, so the stream completes and 2 is never
         * emitted.
         */
        boolean checkTerminated(boolean d, boolean empty, Observer2<? super R> a, boolean delayError, ZipInner<?, ?> source) {
            if (cancelled) {
                cancelAll();

                return true;
            }

            if (d) {
                if (delayError) {
                    if (empty) {
                        Throwable e = source.error;
                        cancelAll();

                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        return true;
                    }
                } else {
                    Throwable e = source.error;
                    if (e != null) {
                        cancelAll();

                        a.onError(e);
                        return true;
                    } else if (empty) {
                        cancelAll();

                        a.onComplete();
                        return true;
                    }
                }
            }

            return false;
        }
    }

    static final class ZipInner<T, R> implements Observer2<T> {
        final ZipCoordinator<T, R> parent;

        /**
         * Filled only by this inner's onNext and polled only inside drain.
         */
        final SpscLinkedArrayQueue<T> queue;

        final AtomicReference<Disposable> upstream = new AtomicReference<Disposable>();

        volatile boolean done;

        /**
         * Written before the volatile done, and drain reads done before error, so a set done makes
         * the error visible.
         */
        Throwable error;

        ZipInner(ZipCoordinator<T, R> parent, int bufferSize) {
            this.parent = parent;
            this.queue = new SpscLinkedArrayQueue<T>(bufferSize);
        }

        @Override
        public void onSubscribe(Disposable s) {
            DisposableHelper.replace(this.upstream, s);
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            parent.drain();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            parent.drain();
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }

        public void cancel() {
            DisposableHelper.dispose(upstream);
        }
    }
}
