/*
 * Subscribes each observer straight to the connectable source. When the subscriber count reaches
 * requiredSubscribers, it connects the source, passing the connection consumer to connect.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableRefCount<T> extends Observable<T> {
    final ConnectableObservable<? extends T> source;
    final int requiredSubscribers;
    final Consumer2<? super Disposable> connection;
    final AtomicInteger subscriberCount;

    public ObservableRefCount(ConnectableObservable<? extends T> source, int requiredSubscribers, Consumer2<? super Disposable> connection) {
        this.source = source;
        this.requiredSubscribers = requiredSubscribers;
        this.connection = connection;
        this.subscriberCount = new AtomicInteger();
    }

    public void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(observer);
        // Only an exact match connects: with requiredSubscribers 2, the second subscriber triggers
        // connect and later ones do not. A value of 0 or less never connects.
        if(this.subscriberCount.incrementAndGet() == this.requiredSubscribers) {
            this.source.connect(this.connection);
        }

    }
}
