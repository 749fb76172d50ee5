/*
 * Completable source that only calls onSubscribe with EmptyDisposable.NEVER and never terminates;
 * the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

public final class NeverObservable2 extends AbstractObservable2 {
   public static final AbstractObservable2 INSTANCE = new NeverObservable2();

   private NeverObservable2() {
   }

   protected void subscribeActual(CompletableObserver observer) {
      observer.onSubscribe(EmptyDisposable.NEVER);
   }
}
