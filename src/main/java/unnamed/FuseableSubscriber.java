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
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof QueueSubscription) {
                this.queue = (QueueSubscription)subscription;
            }
            if (this.shouldFuse()) {
                this.downstream.onSubscribe(this);
                this.onStarted();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.done) {
            RxJavaPlugins.onError(throwable);
            return;
        }
        this.done = true;
        this.downstream.onError(throwable);
    }

    protected final void fail(Throwable throwable) {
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

    protected final int requestFusion(int n) {
        QueueSubscription<T> queueSubscription = this.queue;
        if (queueSubscription != null && (n & 4) == 0) {
            int mode = queueSubscription.requestFusion(n);
            if (mode != 0) {
                this.sourceMode = mode;
            }
            return mode;
        }
        return 0;
    }

    @Override
    public void request(long l) {
        this.upstream.request(l);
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
    public final boolean offer(R r) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offerPair(R r, R r2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    protected boolean shouldFuse() {
        return true;
    }

    protected void onStarted() {
    }
}
