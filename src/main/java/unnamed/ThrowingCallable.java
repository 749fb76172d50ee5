package unnamed;

import java.util.concurrent.Callable;

/**
 * Callers can invoke call() without catching checked exceptions.
 */
public interface ThrowingCallable<T> extends Callable<T> {
    // Narrows call() so that it declares no checked exception.
    @Override
    T call();
}
