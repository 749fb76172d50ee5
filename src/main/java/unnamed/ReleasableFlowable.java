/*
 * Passes every signal through unchanged. On cancel or a terminal event, it replaces its upstream
 * and downstream references with empty placeholders, so it no longer holds the real subscriber and
 * subscription.
 */
package unnamed;

public final class ReleasableFlowable<T> extends SourceOperator<T, T> {
    public ReleasableFlowable(Flowable<T> source) {
        super(source);
    }

    protected void subscribeActual(Subscriber<? super T> subscriber) {
        this.source.subscribe(new ReleasableFlowable.CancellableSubscriber(subscriber));
    }

    static final class CancellableSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        Subscriber<? super T> downstream;
        Subscription upstream;

        CancellableSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        public void request(long n) {
            this.upstream.request(n);
        }

        /**
         * The old upstream is read before the swap so it can still be cancelled; any later request
         * goes to the placeholder.
         */
        public void cancel() {
           Subscription s = this.upstream;
            this.upstream = EmptySubscription2.INSTANCE;
            this.downstream = EmptySubscription2.asSubscriber();
            s.cancel();
        }

        public void onSubscribe(Subscription s) {
            // validate rejects a second subscription once one is set.
            if(SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }

        }

        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        public void onError(Throwable t) {
           // The downstream is captured first so the error reaches the real subscriber; later
           // signals go to the placeholder subscriber.
           Subscriber s = this.downstream;
            this.upstream = EmptySubscription2.INSTANCE;
            this.downstream = EmptySubscription2.asSubscriber();
            s.onError(t);
        }

        public void onComplete() {
           Subscriber s = this.downstream;
            this.upstream = EmptySubscription2.INSTANCE;
            this.downstream = EmptySubscription2.asSubscriber();
            s.onComplete();
        }
    }
}
