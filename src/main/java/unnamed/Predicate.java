/*
 * Adds a boolean test method to FlowableSubscriber for items of type T.
 */
package unnamed;

public interface Predicate<T> extends FlowableSubscriber<T> {
    boolean test(T item);
}
