/*
 * Collects upstream items into buffers. Each buffer opens on an item from openSource and closes
 * when the observable that closeSelector returns for that item emits or completes. Every open
 * buffer receives every upstream item, so overlapping buffers share items. Closed buffers wait in
 * a queue, and drain emits them in the order they closed. On upstream completion the remaining
 * buffers follow in opening order; an error drops them and only the error is delivered.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferBoundaryOperator2<T, U extends Collection<? super T>, Open, Close> 
extends Observable3<T, U> {
	
	final ObservableSource2<? extends Open> openSource;
	
	final Function<? super Open, ? extends ObservableSource2<? extends Close>> closeSelector;
	
	final Callable<U> bufferSupplier;

	public BufferBoundaryOperator2(ObservableSource2<T> source,
			ObservableSource2<? extends Open> openSource,
			Function<? super Open, ? extends ObservableSource2<? extends Close>> closeSelector,
			Callable<U> bufferSupplier) {
		super(source);
		this.openSource = openSource;
		this.closeSelector = closeSelector;
		this.bufferSupplier = bufferSupplier;
	}

	/**
	 * Downstream gets the disposable before upstream is subscribed; openSource is subscribed
	 * later, in the parent's onSubscribe.
	 */
	@Override
	protected void subscribeActual(Observer2<? super U> actual) {
		BufferBoundarySubscriber<T, U, Open, Close> parent = new BufferBoundarySubscriber<T, U, Open, Close>(
				actual, openSource, closeSelector, bufferSupplier);
		
		actual.onSubscribe(parent);
		
		source.subscribe(parent);
	}
	
	/**
	 * The inherited integer counts pending drain requests, so only one thread emits at a time.
	 */
	static final class BufferBoundarySubscriber<T, C extends Collection<? super T>, Open, Close>
	extends AtomicInteger
	implements Disposable, Observer2<T> {

		private static final long serialVersionUID = -8466418554264089604L;
		
		final Observer2<? super C> downstream;
		
		final Callable<C> bufferSupplier;
		
		final ObservableSource2<? extends Open> openSource;
		
		final Function<? super Open, ? extends ObservableSource2<? extends Close>> closeSelector;

		/**
		 * Closed buffers waiting to be emitted; only drain polls it.
		 */
		final SpscLinkedArrayQueue<C> queue;
		
		/**
		 * Holds the open-boundary observer and one close observer per open buffer; when it becomes
		 * empty, no buffer can open or close any more.
		 */
		final CompositeDisposable resources;
		
		final AtomicReference<Disposable> upstream;
		
		/**
		 * Open buffers keyed by index, kept in opening order; set to null on termination, and
		 * every access under the lock checks for that.
		 */
		Map<Long, C> buffers;
		
		/**
		 * Only bufferOpened advances it, and the open observer's signals call bufferOpened one at
		 * a time.
		 */
		long bufferIndex;
		
		volatile boolean done;
		
		final AtomicThrowable errors;
		
		volatile boolean cancelled;

		BufferBoundarySubscriber(Observer2<? super C> actual,
				ObservableSource2<? extends Open> openSource,
				Function<? super Open, ? extends ObservableSource2<? extends Close>> closeSelector,
				Callable<C> bufferSupplier) {
			this.downstream = actual;
			this.bufferSupplier = bufferSupplier;
			this.openSource = openSource;
			this.closeSelector = closeSelector;
			this.queue = new SpscLinkedArrayQueue<C>(Observable.bufferSize());
			this.resources = new CompositeDisposable();
			this.upstream = new AtomicReference<Disposable>();
			this.buffers = new LinkedHashMap<Long, C>();
			this.errors = new AtomicThrowable();
		}

		@Override
		public void onSubscribe(Disposable d) {
			// openSource is subscribed only when the upstream disposable was set.
			if (DisposableHelper.set(upstream, d)) {
				
				OpenBoundaryObserver<Open> openBoundary = new OpenBoundaryObserver<Open>(this);
				resources.add(openBoundary);
				
				openSource.subscribe(openBoundary);
			}
		}

		@Override
		public void onNext(T o) {
			synchronized (this) {
				Map<Long, C> bufs = buffers;
				if (bufs == null) {
					return;
				}
				
				// Example: with buffers 0 and 1 open, item x is added to both.
				for (C b : bufs.values()) {
					b.add(o);
				}
			}
		}

		@Override
		public void onError(Throwable e) {
			// If addThrowable refuses the error, it goes to RxJavaPlugins instead of downstream.
			// Nulling the map drops every open buffer unemitted.
			if (errors.addThrowable(e)) {
				resources.dispose();
				
				synchronized (this) {
					buffers = null;
				}
				
				done = true;
				
				drain();
			} else {
				RxJavaPlugins.onError(e);
			}
		}

		@Override
		public void onComplete() {
			// Disposing the boundaries first stops any further open or close while the remaining
			// buffers are flushed.
			resources.dispose();
			
			synchronized (this) {
				Map<Long, C> bufs = buffers;
				if (bufs == null) {
					return;
				}
				
				for (C b : bufs.values()) {
					queue.offer(b);
				}
				buffers = null;
			}
			done = true;
			drain();
		}

		@Override
		public void dispose() {
			
			// Only the first dispose does the work.
			if (DisposableHelper.dispose(upstream)) {
				cancelled = true;
				resources.dispose();
				
				synchronized (this) {
					buffers = null;
				}
				
				if (getAndIncrement() != 0) {
					queue.clear();
				}
			}
		}

		@Override
		public boolean isDisposed() {
			return DisposableHelper.isDisposed(upstream.get());
		}
		
		/**
		 * If the supplier or the selector fails, upstream is disposed and the error goes through
		 * onError.
		 */
		void bufferOpened(Open token) {
			C b;
			ObservableSource2<? extends Close> p;
			
			try {
				b = ObjectHelper.requireNonNull(bufferSupplier.call(), "The bufferSupplier returned a null Collection");
				p = ObjectHelper.requireNonNull(closeSelector.apply(token), "The bufferClose returned a null ObservableSource");
			} catch (Throwable e) {
				Exceptions.throwIfFatal(e);
				DisposableHelper.dispose(upstream);
				onError(e);
				return;
			}
			
			// The index is taken before the null check, so an index can be used up even if
			// termination is happening at the same time.
			long idx = bufferIndex;
			bufferIndex = idx + 1;
			
			synchronized (this) {
				Map<Long, C> bufs = buffers;
				if (bufs == null) {
					return;
				}
				
				bufs.put(idx, b);
			}
			
			// The close observer joins resources before subscribing, so a synchronous close can
			// find and remove it.
			BoundaryObserver<T, C> boundary = new BoundaryObserver<T, C>(this, idx);
			resources.add(boundary);
			
			p.subscribe(boundary);
		}

		/**
		 * When the open source completes and no close observer is left, upstream is dropped and
		 * completion is signalled.
		 */
		void openBoundaryDone(OpenBoundaryObserver<Open> openBoundary) {
			resources.delete(openBoundary);
			
			if (resources.size() == 0) {
				DisposableHelper.dispose(upstream);
				done = true;
				drain();
			}
		}

		/**
		 * The last close both disposes upstream and sets done after queueing its buffer, so drain
		 * emits that buffer before completing.
		 */
		void bufferClosed(BoundaryObserver<T, C> closeBoundary, long idx) {
			resources.delete(closeBoundary);
			boolean makeDone = false;
			if (resources.size() == 0) {
				makeDone = true;
				DisposableHelper.dispose(upstream);
			}
			
			synchronized (this) {
				if (buffers == null) {
					return;
				}
				// Moving the buffer under the lock means onNext cannot add an item after it has
				// been queued.
				queue.offer(buffers.remove(idx));
			}
			
			if (makeDone) {
				done = true;
			}
			
			drain();
		}
		void boundaryError(Disposable boundary, Throwable e) {
			DisposableHelper.dispose(upstream);
			resources.delete(boundary);
			onError(e);
		}

		/**
		 * Whichever thread raises the counter from 0 emits; the others only add to it, and the
		 * loop repeats until addAndGet brings it back to 0.
		 */
		void drain() {
			if (getAndIncrement() != 0) {
				return;
			}
			
			Observer2<? super C> a = downstream;
			SpscLinkedArrayQueue<C> q = queue;
			int missed = 1;
			for (;;) {

				for (;;) {
					if (cancelled) {
						q.clear();
						return;
					}
					
					boolean d = done;
					// The error is checked before polling, so buffers still queued are dropped in
					// favour of the error.
					if (d && errors.get() != null) {
						q.clear();
						Throwable ex = errors.terminate();
						a.onError(ex);
						return;
					}
					
					C v = q.poll();
					boolean empty = v == null;
					
					// Completion is sent only once done is set and the queue is empty.
					if (d && empty) {
						a.onComplete();
						return;
					}
					
					if (empty) {
						break;
					}
					
					a.onNext(v);
				}
				
				missed = addAndGet(-missed);
				if (missed == 0) {
					break;
				}
			}
		}
		
		static final class OpenBoundaryObserver<Open>
		extends AtomicReference<Disposable>
		implements Disposable, Observer2<Open> {
			
			private static final long serialVersionUID = -8498650778633225126L;
			
			final BufferBoundarySubscriber<?, ?, Open, ?> parent;
			
			OpenBoundaryObserver(BufferBoundarySubscriber<?, ?, Open, ?> parent) {
				this.parent = parent;
			}

			@Override
			public void onSubscribe(Disposable d) {
				DisposableHelper.set(this, d);
			}

			@Override
			public void onNext(Open t) {
				parent.bufferOpened(t);
			}

			@Override
			public void onError(Throwable e) {
				// The observer marks itself disposed before reporting, so it is never disposed
				// again later.
				lazySet(DisposableHelper.DISPOSED);
				parent.boundaryError(this, e);
			}

			@Override
			public void onComplete() {
				lazySet(DisposableHelper.DISPOSED);
				parent.openBoundaryDone(this);
			}

			@Override
			public void dispose() {
				DisposableHelper.dispose(this);
			}

			@Override
			public boolean isDisposed() {
				return get() == DisposableHelper.DISPOSED;
			}
		}
	}
	
	/**
	 * Closes one buffer; the DISPOSED check lets only the first onNext or onComplete close it.
	 */
	static final class BoundaryObserver<T, C extends Collection<? super T>>
	extends AtomicReference<Disposable>
	implements Disposable, Observer2<Object> {

		private static final long serialVersionUID = -8498650778633225126L;
		
		final BufferBoundarySubscriber<T, C, ?, ?> parent;
		
		final long index;

		BoundaryObserver(
				BufferBoundarySubscriber<T, C, ?, ?> parent, long index) {
			this.parent = parent;
			this.index = index;
		}


		@Override
		public void onSubscribe(Disposable d) {
			DisposableHelper.set(this, d);
		}

		@Override
		public void onNext(Object t) {
			Disposable d = get();
			if (d != DisposableHelper.DISPOSED) {
				lazySet(DisposableHelper.DISPOSED);
				// After the first item the close source is no longer needed, so it is disposed.
				d.dispose();
				parent.bufferClosed(this, index);
			}
		}

		@Override
		public void onError(Throwable e) {
			if (get() != DisposableHelper.DISPOSED) {
				lazySet(DisposableHelper.DISPOSED);
				parent.boundaryError(this, e);
			} else {
				// An error that arrives after the buffer has closed goes to RxJavaPlugins instead.
				RxJavaPlugins.onError(e);
			}
		}

		@Override
		public void onComplete() {
			if (get() != DisposableHelper.DISPOSED) {
				lazySet(DisposableHelper.DISPOSED);
				parent.bufferClosed(this, index);
			}
		}

		@Override
		public void dispose() {
			DisposableHelper.dispose(this);
		}

		@Override
		public boolean isDisposed() {
			return get() == DisposableHelper.DISPOSED;
		}
		
	}
}
