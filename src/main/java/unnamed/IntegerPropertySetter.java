package unnamed;

import android.util.Property;

public abstract class IntegerPropertySetter<T> extends Property<T, Integer> {
  public IntegerPropertySetter(String name) {
    super(Integer.class, name);
  }

  @Override
  public final void set(T object, Integer value) {
    setValue(object, value.intValue());
  }

  public abstract void setValue(T object, int value);
}
