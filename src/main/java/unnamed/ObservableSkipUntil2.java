/*
 * Relays every item of the main Flowable to the subscriber from the start, and ends the stream
 * once the other Publisher emits or completes: either signal cancels the main source and completes
 * downstream. An error from either side cancels the opposite subscription and fails downstream.
 * The other Publisher is subscribed before the main source, and downstream requests are held until
 * the main subscription arrives. HalfSerializer, with the object's own counter and the shared
 * AtomicThrowable, keeps onNext and the single terminal event from overlapping.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSkipUntil2<T, U> extends SourceOperator<T, T> {
    final Publisher<? extends U> other;

    public ObservableSkipUntil2(Flowable<T> source, Publisher<? extends U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        ObservableSkipUntil2.SkipUntilMainObserver<T> parent = new ObservableSkipUntil2.SkipUntilMainObserver<>(subscriber);
        subscriber.onSubscribe(parent);
        this.other.subscribe(parent.otherObserver);
        this.source.subscribe(parent);
    }

    /**
     * Serves both as the subscriber to the main source and as the Subscription handed downstream;
     * the AtomicInteger it extends is the work-in-progress counter that HalfSerializer uses.
     */
    static final class SkipUntilMainObserver<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        private static final long serialVersionUID = -4945480365982832967L;
        final Subscriber<? super T> downstream;
        final ObservableSkipUntil2.SkipUntilMainObserver<T>.OtherObserver otherObserver;
        final AtomicReference<Subscription> upstream;
        final AtomicLong requested;

        final AtomicThrowable errors;

        SkipUntilMainObserver(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.requested = new AtomicLong();
            this.upstream = new AtomicReference<>();
            this.otherObserver = new OtherObserver();
            this.errors = new AtomicThrowable();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // deferredSetOnce forwards any amount requested downstream before this call onto s,
            // and later requests go straight through.
            SubscriptionHelper.deferredSetOnce(this.upstream, this.requested, s);
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(this.downstream, t, this, this.errors);
        }

        @Override
        public void onError(Throwable t) {
            SubscriptionHelper.cancel(this.otherObserver);
            HalfSerializer.onError(this.downstream, t, this, this.errors);
        }

        @Override
        public void onComplete() {
            SubscriptionHelper.cancel(this.otherObserver);
            HalfSerializer.onComplete(this.downstream, this, this.errors);
        }

        @Override
        public void request(long n) {
            SubscriptionHelper.deferredRequest(this.upstream, this.requested, n);
        }

        /**
         * Cancels both subscriptions so neither source keeps running after downstream leaves.
         */
        @Override
        public void cancel() {
            SubscriptionHelper.cancel(this.upstream);
            SubscriptionHelper.cancel(this.otherObserver);
        }

        final class OtherObserver extends AtomicReference<Subscription> implements FlowableSubscriber<Object> {
            private static final long serialVersionUID = -3592821756711087922L;

            @Override
            public void onSubscribe(Subscription s) {
                // Requests everything at once, since only the first signal from the other
                // Publisher matters.
                SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object t) {
                // The first item ends the stream; cancelling first stops the other Publisher from
                // sending more before completion runs.
                SubscriptionHelper.cancel(this);
                this.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                SubscriptionHelper.cancel(ObservableSkipUntil2.SkipUntilMainObserver.this.upstream);
                HalfSerializer.onError(ObservableSkipUntil2.SkipUntilMainObserver.this.downstream, t, ObservableSkipUntil2.SkipUntilMainObserver.this, ObservableSkipUntil2.SkipUntilMainObserver.this.errors);
            }

            @Override
            public void onComplete() {
                SubscriptionHelper.cancel(ObservableSkipUntil2.SkipUntilMainObserver.this.upstream);
                HalfSerializer.onComplete(ObservableSkipUntil2.SkipUntilMainObserver.this.downstream, ObservableSkipUntil2.SkipUntilMainObserver.this, ObservableSkipUntil2.SkipUntilMainObserver.this.errors);
            }
        }
    }
}
