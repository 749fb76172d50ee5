package unnamed;

@Experimental
public final class MaterializeObserver<T>
implements Observer<T>, CompletableObserver, Disposable, BoundedSubscriber<T> {


  public MaterializeObserver(Observer<? super Notification<T>> observer) {
    this.downstream = observer;
  }

  final Observer<? super Notification<T>> downstream;

  Disposable upstream;

  @Override
  public void onSubscribe(Disposable d) {
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;
      downstream.onSubscribe(this);
    }
  }

  @Override
  public void onComplete() {
    downstream.onSuccess(Notification.createOnComplete());
  }

  @Override
  public void onSuccess(T t) {
    downstream.onSuccess(Notification.createOnNext(t));
  }

  @Override
  public void onError(Throwable throwable) {
    downstream.onSuccess(Notification.createOnError(throwable));
  }

  @Override
  public boolean isDisposed() {
    return upstream.isDisposed();
  }

  @Override
  public void dispose() {
    upstream.dispose();
  }
}
