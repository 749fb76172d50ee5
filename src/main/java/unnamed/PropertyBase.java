package unnamed;

/** A named property of type V on objects of type T (the animation Property), set through setValue. */
public abstract class PropertyBase<T, V> {
    private final Class<V> type;
    private final String name;

    public PropertyBase(Class<V> type, String name) {
        this.type = type;
        this.name = name;
    }

    public abstract void setValue(T object, V value);
}
