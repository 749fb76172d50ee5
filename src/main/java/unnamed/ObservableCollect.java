/*
 * Folds every item of an upstream Flowable into one container and emits that container when the
 * upstream completes. On each subscription, subscribeActual first obtains a fresh container from
 * initialSupplier; a failure or null result is signalled as an error without subscribing upstream.
 * Otherwise CollectSubscriber requests everything from upstream and passes each item to the
 * collector along with the container. On completion it hands the container to complete. The done
 * flag keeps signals that arrive after a terminal event from reaching downstream.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ObservableCollect<T, U> extends FlowableWithUpstream<T, U> {
    final Callable<? extends U> initialSupplier;
    final BiConsumer<? super U, ? super T> collector;

    public ObservableCollect(Flowable<T> source, Callable<? extends U> initialSupplier, BiConsumer<? super U, ? super T> collector) {
        super(source);
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    protected void subscribeActual(Subscriber<? super U> subscriber) {
        U value;
        try {
            // Calling the supplier per subscriber gives each subscription its own container, so
            // two subscribers never collect into the same object.
            value = ObjectHelper.requireNonNull(this.initialSupplier.call(), "The initial value supplied is null");
        } catch (Throwable e) {
            // The subscriber receives an empty subscription followed at once by the error, so it
            // still sees onSubscribe before onError.
            EmptySubscription.error(e, subscriber);
            return;
        }
        this.source.subscribe(new CollectSubscriber(subscriber, value, this.collector));
    }

    static final class CollectSubscriber<T, U> extends DeferredValueSubscription<U> implements FlowableSubscriber<T> {
        private static final long serialVersionUID = -3589550218733891694L;
        final BiConsumer<? super U, ? super T> collector;
        boolean done;
        Subscription upstream;
        /**
         * The same container instance is mutated by the collector for every item and is finally
         * emitted as the single result.
         */
        final U value;

        CollectSubscriber(Subscriber<? super U> actual, U value, BiConsumer<? super U, ? super T> collector) {
            super(actual);
            this.collector = collector;
            this.value = value;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                // Downstream is given this object, so its cancel reaches the override below, which
                // also cancels upstream.
                this.downstream.onSubscribe(this);
                // Requests every item at once because collecting needs the whole upstream
                // regardless of downstream demand; the single result is sent through complete.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                try {
                    // The collector changes the container in place; its return is not used, so a
                    // collector that builds a new object loses that object.
                    this.collector.accept(this.value, t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // Upstream is cancelled before the error is reported, so no further items
                    // reach a collector that has already failed.
                    this.upstream.cancel();
                    onError(e);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (this.done) {
                // An error after done has no downstream left, so only the global handler sees it.
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                // The result is handed to complete of DeferredValueSubscription, which is
                // responsible for delivering it downstream.
                complete(this.value);
            }
        }

        @Override
        public void cancel() {
            // Both sides are cancelled: super for the pending result, and upstream for the running
            // source.
            super.cancel();
            this.upstream.cancel();
        }
    }
}
