/*
 * Intermediate stage that takes an upstream subscription, hands itself to a downstream as that
 * downstream's subscription, and relays request and cancel upward and terminal signals downward.
 * onSubscribe keeps the upstream, also as a queue when it is one, then runs beforeDownstream, the
 * downstream onSubscribe and afterDownstream in that order. The done flag lets only the first
 * terminal signal through.
 */
package unnamed;

public abstract class FuseableSubscriber<T, R> implements QueueSubscription<R>, Predicate<T> {
    protected QueueSubscription<T> queue;
    protected Subscription upstream;
    protected final Predicate<? super R> downstream;
    protected boolean done;
    protected int sourceMode;

    public FuseableSubscriber(Predicate<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Nothing is stored or forwarded unless SubscriptionHelper.validate accepts the new
        // subscription against the current one.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof QueueSubscription) {
                this.queue = (QueueSubscription)subscription;
            }
            if (this.beforeDownstream()) {
                this.downstream.onSubscribe(this);
                this.afterDownstream();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.done) {
            // An error arriving after termination goes to the global RxJavaPlugins handler instead
            // of downstream.
            RxJavaPlugins.onError(throwable);
            return;
        }
        this.done = true;
        this.downstream.onError(throwable);
    }

    protected final void fail(Throwable throwable) {
        // Fatal errors are rethrown first; any other error cancels upstream and then ends
        // downstream once through onError.
        Exceptions.throwIfFatal(throwable);
        this.upstream.cancel();
        this.onError(throwable);
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    protected final int transitiveBoundaryFusion(int requestedMode) {
        QueueSubscription<T> queueSubscription = this.queue;
        // Fusion is offered to the upstream queue only when one exists and the BOUNDARY bit is
        // clear; a mode other than NONE is also recorded in sourceMode.
        if (queueSubscription != null && (requestedMode & BOUNDARY) == 0) {
            int mode = queueSubscription.requestFusion(requestedMode);
            if (mode != NONE) {
                this.sourceMode = mode;
            }
            return mode;
        }
        return NONE;
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public void clear() {
        this.queue.clear();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R first, R second) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    protected boolean beforeDownstream() {
        return true;
    }

    protected void afterDownstream() {
    }
}
