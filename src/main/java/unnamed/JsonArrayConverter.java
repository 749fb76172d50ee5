/*
 * Converts between Java arrays and instances of class a. toList unwraps each element of an
 * Object[] into a new list. convert uses a() as the length and a(i) for each element, parsing
 * every element with JsonHelper into the array's component type.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.a;

public final class JsonArrayConverter implements TypeAdapter, TypeConverter {

    @Override
    public final Object toList(Object array) {
        // The argument must be an Object[]; elements are unwrapped in their original order.
        Object[] data = (Object[]) array;
        List<Object> list = new ArrayList<>();
        for (Object element : data) {
            list.add(JsonValues.unwrap(element));
        }
        return list;
    }

    @Override
    public final Object convert(Object source, Type type) {
        // Only an object whose class is exactly a is converted; any other source, subclasses
        // included, yields null.
        if (!source.getClass().equals(a.class)) {
            return null;
        }
        a jsonArray = (a) source;
        // type must be a plain array Class, because it is cast to Class below to read the
        // component type.
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        // For a type that is not an array, getComponentType returns null and Array.newInstance
        // then throws.
        final Class<?> arrayType = ((Class<?>) type).getComponentType();
        int len = jsonArray.a();
        Object array = Array.newInstance(arrayType, len);
        for (int i = 0; i < len; i++) {
            Array.set(array, i, JsonHelper.parse(jsonArray.a(i), arrayType));
        }
        return array;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return type.isArray();
    }
}
