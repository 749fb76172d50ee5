package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ThrottleFirstOperator<T> extends SourceOperator<T, T> {
  final long timeout;

  final TimeUnit unit;

  final Scheduler scheduler;

  public ThrottleFirstOperator(Flowable<T> source, long timeout, TimeUnit unit, Scheduler scheduler) {
    super(source);
    this.timeout = timeout;
    this.unit = unit;
    this.scheduler = scheduler;
  }

  @Override
  protected void subscribeActual(Subscriber<? super T> subscriber) {
    source.subscribe(new ThrottleFirstSubscriber<T>(
        new SerializedSubscriber<T>(subscriber), timeout, unit, scheduler.createWorker()));
  }

  static final class ThrottleFirstSubscriber<T> extends AtomicLong
  implements Runnable, FlowableSubscriber<T>, Subscription {

    private static final long serialVersionUID = -9102637559663639004L;

    final Subscriber<? super T> downstream;

    final long timeout;

    final TimeUnit unit;

    final Scheduler.Worker worker;

    final SubscriptionArbiter timer;

    Subscription upstream;

    volatile boolean gate;

    boolean done;

    ThrottleFirstSubscriber(Subscriber<? super T> actual, long timeout, TimeUnit unit, Scheduler.Worker worker) {
      this.downstream = actual;
      this.timeout = timeout;
      this.unit = unit;
      this.worker = worker;
      this.timer = new SubscriptionArbiter();
    }

    @Override
    public void onSubscribe(Subscription s) {
      if (SubscriptionHelper.validate(this.upstream, s)) {
        this.upstream = s;
        downstream.onSubscribe(this);
        s.request(Long.MAX_VALUE);
      }
    }

    @Override
    public void onNext(T t) {
      if (done) {
        return;
      }

      if (!gate) {
        gate = true;

        long r = get();
        if (r != 0L) {
          downstream.onNext(t);
          BackpressureHelper.produced(this, 1);

          Disposable d = timer.get();
          if (d != null) {
            d.dispose();
          }

          d = worker.schedule(this, timeout, unit);

          timer.replace(d);
        } else {
          done = true;
          cancel();
          downstream.onError(new MissingBackpressureException("Could not deliver value due to lack of requests"));
        }
      }
    }

    // Reopens the gate once the throttle window has passed.
    @Override
    public void run() {
      gate = false;
    }

    @Override
    public void onError(Throwable t) {
      if (done) {
        RxJavaPlugins.onError(t);
        return;
      }
      done = true;
      downstream.onError(t);
      worker.dispose();
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }
      done = true;
      downstream.onComplete();
      worker.dispose();
    }

    @Override
    public void request(long n) {
      if (SubscriptionHelper.validate(n)) {
        BackpressureHelper.add(this, n);
      }
    }

    @Override
    public void cancel() {
      upstream.cancel();
      worker.dispose();
    }
  }
}
