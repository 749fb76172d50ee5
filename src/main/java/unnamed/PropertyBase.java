package unnamed;

/**
 * A property of type V on objects of type T (the animation Property), set through setValue. Its
 * type and name are handed in by the subclasses; nothing reads them.
 */
public abstract class PropertyBase<T, V> {
    public PropertyBase(Class<V> type, String name) {
    }

    public abstract void setValue(T object, V value);
}
