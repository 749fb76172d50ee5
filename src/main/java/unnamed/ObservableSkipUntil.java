/*
 * Drops items from the main source until the other source emits or completes, then relays every
 * later main item. Both upstreams sit in a two-slot CompositeDisposable, slot 0 for main and slot
 * 1 for other. That composite is handed to the serialized downstream, so disposing downstream
 * cancels both. The other observer only sets the main observer's gateOpen flag.
 */
package unnamed;

public final class ObservableSkipUntil<T, U> extends AbstractSourceOperator<T, T> {
    final ItemSource<U> other;

    public ObservableSkipUntil(ItemSource<T> source, ItemSource<U> other) {
        super(source);
        this.other = other;
    }

    public void subscribeActual(Observer<? super T> observer) {
        // Serialization is needed because an error from the other source may arrive on a different
        // thread from the main source's items.
        SerializedObserver serial = new SerializedObserver(observer);
        CompositeDisposable parent = new CompositeDisposable(2);
        serial.onSubscribe(parent);
        SkipUntilMainObserver main = new SkipUntilMainObserver(serial, parent);
        // The other source is subscribed first, so an item it emits synchronously opens the gate
        // before the main source starts.
        this.other.subscribe(new ObservableSkipUntil.SkipUntilOtherObserver(parent, main, serial));
        this.source.subscribe(main);
    }

    final class SkipUntilOtherObserver implements Observer<U> {
        final CompositeDisposable arbiter;
        final ObservableSkipUntil.SkipUntilMainObserver<T> mainObserver;
        final SerializedObserver<T> downstream;
        Disposable upstream;

        SkipUntilOtherObserver(CompositeDisposable arbiter, ObservableSkipUntil.SkipUntilMainObserver<T> observer, SerializedObserver<T> downstream) {
            this.arbiter = arbiter;
            this.mainObserver = observer;
            this.downstream = downstream;
        }

        public void onSubscribe(Disposable s) {
            if(DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.arbiter.setResource(1, s);
            }

        }

        /**
         * One item is enough to open the gate, so the other source is disposed after its first
         * item.
         */
        public void onNext(U t) {
            this.upstream.dispose();
            this.mainObserver.gateOpen = true;
        }

        public void onError(Throwable t) {
            this.arbiter.dispose();
            this.downstream.onError(t);
        }

        /**
         * Completion without any item also opens the gate.
         */
        public void onComplete() {
            this.mainObserver.gateOpen = true;
        }
    }

    static final class SkipUntilMainObserver<T> implements Observer<T> {
        final Observer<? super T> downstream;
        final CompositeDisposable arbiter;
        Disposable upstream;
        /**
         * gateOpen is written by the other observer and read in onNext, hence volatile.
         * gateLatched is used only on the main path and avoids re-reading the volatile flag once
         * the gate is open.
         */
        volatile boolean gateOpen;
        boolean gateLatched;

        SkipUntilMainObserver(Observer<? super T> downstream, CompositeDisposable arbiter) {
            this.downstream = downstream;
            this.arbiter = arbiter;
        }

        public void onSubscribe(Disposable s) {
            if(DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.arbiter.setResource(0, s);
            }

        }

        public void onNext(T t) {
            if(this.gateLatched) {
                this.downstream.onNext(t);
            } else if(this.gateOpen) {
                this.gateLatched = true;
                this.downstream.onNext(t);
            }

        }

        /**
         * Errors and completion from the main source also dispose the other subscription.
         */
        public void onError(Throwable t) {
            this.arbiter.dispose();
            this.downstream.onError(t);
        }

        public void onComplete() {
            this.arbiter.dispose();
            this.downstream.onComplete();
        }
    }
}
