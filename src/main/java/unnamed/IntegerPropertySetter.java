package unnamed;

public abstract class IntegerPropertySetter<T> extends PropertyBase<T, Integer> {
  public IntegerPropertySetter(String name) {
    super(Integer.class, name);
  }

  @Override
  public final void setValue(T object, Integer value) {
    setIntValue(object, value.intValue());
  }

  public abstract void setIntValue(T object, int value);
}
