/*
 * Maps each upstream item to an inner Publisher and relays only the items of the most recently
 * mapped one. Every new item cancels the previous inner, and an inner's signals are ignored once
 * its id no longer equals the parent's index. Until the first item arrives, downstream requests go
 * upstream as unbounded, and downstream demand is enforced in drain, which the parent's
 * AtomicInteger counter limits to one thread at a time. The inners reference moves between null,
 * the current InnerSubscriber and the CANCELLED sentinel, after which no inner is installed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapFlowable<T, R> extends SourceOperator<T, R> {

    final Function<? super T, ? extends Publisher<? extends R>> mapper;

    /**
     * Per-inner prefetch: the capacity of a non-fused inner's queue and the amount each inner
     * first requests.
     */
    final int bufferSize;

    final boolean delayErrors;

    public FlatMapFlowable(Flowable<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper,
                           int bufferSize, boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> s) {
        // When ScalarXMap reports true it has already served the subscriber, so no
        // FlatMapSubscriber is created.
        if (ScalarXMap.tryScalarXMapSubscribe(source, s, mapper)) {
            return;
        }

        source.subscribe(new FlatMapSubscriber<T, R>(s, mapper, bufferSize, delayErrors));
    }

    static final class FlatMapSubscriber<T, R>
            extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        private static final long serialVersionUID = -3491074160481096299L;

        final Subscriber<? super R> downstream;

        final Function<? super T, ? extends Publisher<? extends R>> mapper;

        final int bufferSize;

        final boolean delayErrors;

        final AtomicReference<InnerSubscriber<T, R>> inners;

        final AtomicLong requested;

        /**
         * Installed in inners once the operator terminates or is cancelled. Its id of -1 never
         * equals index, which starts at 0 and only grows.
         */
        static final InnerSubscriber<Object, Object> CANCELLED;
        static {
            CANCELLED = new InnerSubscriber<Object, Object>(null, -1L, 1);
            CANCELLED.cancel();
        }

        final AtomicThrowable errors;

        volatile boolean done;

        volatile boolean cancelled;

        Subscription upstream;

        /**
         * Count of upstream items seen so far. Each inner keeps the value from its creation, so
         * after items A and B the inner for A has id 1 while index is 2, and A's late signals are
         * dropped.
         */
        volatile long index;

        FlatMapSubscriber(Subscriber<? super R> actual,
                          Function<? super T, ? extends Publisher<? extends R>> mapper, int bufferSize,
                          boolean delayErrors) {
            this.inners = new AtomicReference<InnerSubscriber<T, R>>();
            this.requested = new AtomicLong();
            this.downstream = actual;
            this.mapper = mapper;
            this.bufferSize = bufferSize;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // Upstream signals are serialized, so a plain increment of the volatile field is
            // enough.
            long idx = index += 1L;

            // a new item switches away from the previous inner source
            InnerSubscriber<T, R> previous = inners.get();
            if (previous != null) {
                // Runs before the mapper, so even a failing mapper leaves the old inner stopped.
                previous.cancel();
            }

            Publisher<? extends R> p;

            try {
                p = ObjectHelper.requireNonNull(mapper.apply(t), "The publisher returned is null");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A mapper failure ends the stream whatever delayErrors says, so upstream is
                // cancelled first.
                upstream.cancel();
                onError(e);
                return;
            }

            InnerSubscriber<T, R> inner = new InnerSubscriber<T, R>(this, idx, bufferSize);

            // A compareAndSet loop, because cancelAll may swap in CANCELLED concurrently. Once
            // CANCELLED is seen the new inner is dropped and p is never subscribed.
            for (;;) {
                InnerSubscriber<T, R> vs = inners.get();

                if (vs == CANCELLED) {
                    return;
                }

                if (inners.compareAndSet(vs, inner)) {
                    break;
                }

            }

            // Subscribing only after installation means signals p emits synchronously already find
            // this inner current.
            p.subscribe(inner);
        }

        @Override
        public void onError(Throwable t) {
            // addThrowable fails once the container is terminated, so such late errors, like
            // errors after done, go to RxJavaPlugins.
            if (!done && errors.addThrowable(t)) {
                // Without delayErrors the active inner stops now. With it, the current inner may
                // finish before drain reports the error.
                if (!delayErrors) {
                    cancelAll();
                }
                done = true;
                drain();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                // Before the first item nothing can be drained, so demand becomes an unbounded
                // upstream request. BackpressureHelper.add caps requested at Long.MAX_VALUE.
                if (index == 0L) {
                    upstream.request(Long.MAX_VALUE);
                } else {
                    drain();
                }
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();
                cancelAll();
            }
        }

        void cancelAll() {
            InnerSubscriber<T, R> inner = inners.get();
            // getAndSet makes concurrent calls cancel a real inner at most once. A null slot
            // simply becomes CANCELLED.
            InnerSubscriber cancelledInner = CANCELLED;
            if (inner != cancelledInner) {
                InnerSubscriber<T, R> previous = inners.getAndSet(cancelledInner);
                if (previous != CANCELLED && previous != null) {
                    previous.cancel();
                }
            }
        }

        void drain() {
            // Only the caller that moves the counter from 0 runs the loop. Other callers just
            // raise it, and the running loop counts that as missed work.
            if (getAndIncrement() != 0) {
                return;
            }

            final Subscriber<? super R> a = downstream;
            int missed = 1;

            while (!cancelled) {

                if (done) {
                    // With delayErrors, termination waits until no inner is left, then reports the
                    // collected error or completes.
                    if (delayErrors) {
                        if (inners.get() == null) {
                            if (errors.get() != null) {
                                a.onError(errors.terminate());
                            } else {
                                a.onComplete();
                            }
                            return;
                        }
                    } else {
                        // Without delayErrors, a recorded error wins even while an inner still has
                        // queued items.
                        if (errors.get() != null) {
                            cancelAll();
                            a.onError(errors.terminate());
                            return;
                        }
                        if (inners.get() == null) {
                            a.onComplete();
                            return;
                        }
                    }
                }

                InnerSubscriber<T, R> vs = inners.get();
                SimpleQueue<R> q = vs != null ? vs.queue : null;
                if (q != null) {
                    // A finished inner with an empty queue is cleared by compareAndSet so a newer
                    // inner is not overwritten. Continue reruns the terminal checks.
                    if (vs.done) {
                        if (!delayErrors) {
                            if (errors.get() != null) {
                                cancelAll();
                                a.onError(errors.terminate());
                                return;
                            }
                            if (q.isEmpty()) {
                                inners.compareAndSet(vs, null);
                                continue;
                            }
                        } else if (q.isEmpty()) {
                            inners.compareAndSet(vs, null);
                            continue;
                        }
                    }

                    // Emits at most r items per pass. With r = 5 and three queued items it sends
                    // three and stops on the empty poll.
                    long r = requested.get();
                    long e = 0L;
                    boolean replaced = false;

                    while (e != r) {
                        if (cancelled) {
                            return;
                        }

                        // done is read before polling, so an empty poll after it really means no
                        // more items.
                        boolean d = vs.done;
                        R v;
                        try {
                            // A failing poll is handled as if the inner had finished with that
                            // error.
                            v = q.poll();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            vs.cancel();
                            errors.addThrowable(ex);
                            v = null;
                            d = true;
                        }

                        boolean empty = v == null;

                        // If a newer item switched inners mid-loop, this queue is abandoned and
                        // the outer loop restarts with the new inner.
                        if (vs == inners.get()) {
                            if (d) {
                                if (!delayErrors) {
                                    if (errors.get() != null) {
                                        a.onError(errors.terminate());
                                        return;
                                    }
                                    if (empty) {
                                        inners.compareAndSet(vs, null);
                                        replaced = true;
                                        break;
                                    }
                                } else {
                                    if (empty) {
                                        inners.compareAndSet(vs, null);
                                        replaced = true;
                                        break;
                                    }
                                }
                            }

                            if (empty) {
                                break;
                            }

                            a.onNext(v);

                            e++;
                        } else {
                            replaced = true;
                            break;
                        }
                    }

                    // In the example, requested drops from 5 to 2 and the inner is asked for 3
                    // more through its own Subscription, vs.get(). Unbounded demand is never
                    // decremented.
                    if (e != 0L) {
                        if (!cancelled) {
                            if (r != Long.MAX_VALUE) {
                                requested.addAndGet(-e);
                            }
                            vs.get().request(e);
                        }
                    }

                    if (replaced) {
                        continue;
                    }
                }

                // A non-zero result means new signals arrived during this pass, so the loop runs
                // again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
            // Reached only after cancellation, and drops the reference to the last inner.
            inners.lazySet(null);
        }
    }

    /**
     * Subscribes to one mapped Publisher and buffers its items for the parent. The AtomicReference
     * it extends holds its Subscription, set once.
     */
    static final class InnerSubscriber<T, R> extends AtomicReference<Subscription> implements FlowableSubscriber<R> {

        private static final long serialVersionUID = 3837284832786408377L;

        final FlatMapSubscriber<T, R> parent;

        final long id;

        final int prefetch;

        /**
         * Written in onSubscribe on the inner's thread and read by drain elsewhere. Until then it
         * is null, which drain treats as nothing to emit.
         */
        volatile SimpleQueue<R> queue;

        volatile boolean done;

        int sourceMode;

        InnerSubscriber(FlatMapSubscriber<T, R> parent, long id, int prefetch) {
            this.parent = parent;
            this.id = id;
            this.prefetch = prefetch;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(this, s)) {
                if (s instanceof QueueSubscription) {
                    QueueSubscription<R> qs = (QueueSubscription<R>) s;

                    // BOUNDARY announces that poll may run across a thread boundary, since drain
                    // polls from whichever thread wins the counter.
                    int mode = qs.requestFusion(QueueSubscription.ANY | QueueSubscription.BOUNDARY);
                    // synchronous fusion: the queue already holds every item
                    if (mode == QueueSubscription.SYNC) {
                        sourceMode = mode;
                        queue = qs;
                        // Marked done at once, so drain emits the queue and clears this inner when
                        // poll returns null.
                        done = true;
                        parent.drain();
                        return;
                    }
                    // asynchronous fusion: items arrive in the queue later
                    if (mode == QueueSubscription.ASYNC) {
                        sourceMode = mode;
                        queue = qs;

                        // In this mode onNext calls only announce new items in the source's own
                        // queue.
                        s.request(prefetch);

                        return;
                    }
                }

                // Non-fused fallback: a bounded single-producer single-consumer queue sized by
                // prefetch.
                queue = new SpscArrayQueue<R>(prefetch);

                s.request(prefetch);
            }
        }

        @Override
        public void onNext(R t) {
            // Items from a switched-away inner are dropped without queueing.
            if (this.id == parent.index) {
                // Only NONE mode offers here, and a full queue means the source sent more than was
                // requested.
                if (sourceMode == QueueSubscription.NONE && !queue.offer(t)) {
                    onError(new MissingBackpressureException("Queue full?!"));
                    return;
                }
                parent.drain();
            }
        }

        @Override
        public void onError(Throwable t) {
            // A stale inner's error, or one after the parent's errors were terminated, goes to
            // RxJavaPlugins.
            if (this.id == parent.index && parent.errors.addThrowable(t)) {
                if (!parent.delayErrors) {
                    // Without delayErrors an inner error also stops the upstream, so the whole
                    // stream ends when drain reports it.
                    parent.upstream.cancel();
                }
                done = true;
                parent.drain();
                return;
            }
            RxJavaPlugins.onError(t);
        }

        @Override
        public void onComplete() {
            // A stale inner's completion is ignored.
            if (parent.index == this.id) {
                done = true;
                parent.drain();
            }
        }

        public void cancel() {
            SubscriptionHelper.cancel(this);
        }
    }
}
