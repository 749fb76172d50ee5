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
        Object[] data = (Object[]) array;
        List<Object> list = new ArrayList<>();
        for (Object obj : data) {
            list.add(JsonValues.unwrap(obj));
        }
        return list;
    }

    @Override
    public final Object convert(Object source, Type type) {
        if (!source.getClass().equals(a.class)) {
            return null;
        }
        a jsonA = (a) source;
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        }
        final Class<?> arrayType = ((Class<?>) type).getComponentType();
        int len = jsonA.a();
        Object array = Array.newInstance(arrayType, len);
        for (int i = 0; i < len; i++) {
            Object obj = JsonHelper.parse(jsonA.a(i), arrayType);
            Array.set(array, i, obj);
        }
        return array;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return type.isArray();
    }
}
