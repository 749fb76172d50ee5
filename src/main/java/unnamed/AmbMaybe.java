package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AmbMaybe<T> extends Maybe<T> {

  private final ObservableSource<? extends T>[] sources;
  private final Iterable<? extends ObservableSource<? extends T>> sourcesIterable;

  public AmbMaybe(ObservableSource<? extends T>[] sources, Iterable<? extends ObservableSource<? extends T>> sourcesIterable) {
    this.sources = sources;
    this.sourcesIterable = sourcesIterable;
  }

  @Override
  protected void subscribeActual(BoundedSubscriber<? super T> observer) {
    ObservableSource<? extends T>[] sources = this.sources;
    int count = 0;
    if (sources == null) {
      sources = new ObservableSource[8];
      try {
        for (ObservableSource<? extends T> element : sourcesIterable) {

          if (element == null) {
            EmptyDisposable.error(new NullPointerException("One of the sources is null"), observer);
            return;
          }

          if (count == sources.length) {
            ObservableSource<? extends T>[] b = new ObservableSource[count + (count >> 2)];
            System.arraycopy(sources, 0, b, 0, count);
            sources = b;
          }
          sources[count++] = element;
        }
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        EmptyDisposable.error(e, observer);
        return;
      }
    } else {
      count = sources.length;
    }

    final CompositeDisposable set = new CompositeDisposable();
    observer.onSubscribe(set);
    AtomicBoolean winner = new AtomicBoolean();

    for (int i = 0; i < count; i++) {
      ObservableSource<? extends T> s = sources[i];

      if (set.isDisposed()) {
        return;
      }

      if (s == null) {
        set.dispose();
        NullPointerException ex = new NullPointerException("One of the MaybeSources is null");
        if (winner.compareAndSet(false, true)) {
          observer.onError(ex);
        } else {
          RxJavaPlugins.onError(ex);
        }
        return;
      }

      s.subscribe(new AmbObserver<T>(observer, set, winner));
    }

    if (count == 0) {
      observer.onComplete();
    }
  }

  static final class AmbObserver<T> implements BoundedSubscriber<T> {
    final BoundedSubscriber<? super T> downstream;

    final CompositeDisposable parent;

    final AtomicBoolean won;

    Disposable upstream;

    AmbObserver(BoundedSubscriber<? super T> downstream, CompositeDisposable parent, AtomicBoolean won) {
      this.downstream = downstream;
      this.parent = parent;
      this.won = won;
    }

    @Override
    public void onSubscribe(Disposable d) {
      this.upstream = d;
      parent.add(d);
    }

    @Override
    public void onSuccess(T value) {
      if (won.compareAndSet(false, true)) {
        parent.delete(upstream);
        parent.dispose();
        downstream.onSuccess(value);
      }
    }

    @Override
    public void onError(Throwable e) {
      if (won.compareAndSet(false, true)) {
        parent.delete(upstream);
        parent.dispose();
        downstream.onError(e);
      } else {
        RxJavaPlugins.onError(e);
      }
    }

    @Override
    public void onComplete() {
      if (won.compareAndSet(false, true)) {
        parent.delete(upstream);
        parent.dispose();
        downstream.onComplete();
      }
    }
  }
}
