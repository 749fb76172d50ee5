package unnamed;

import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;

/**
 * 通过反射获取IBinder.
 */
public class BinderLookup {

    private static Class targetClass;

    public static IBinder lookupBinder(String name)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (IBinder) ReflectUtil.invoke(getTargetClass(), PermissionHelper.decode(";W(a9@*[?W"), new Object[]{name});
    }


    public static final Class getTargetClass()
            throws ClassNotFoundException {

        if (targetClass != null) {
            return targetClass;
        }

        targetClass = Class.forName(StringDecoder.decode("|PyLrWy\u0010rM3mxLkW~[P_s_z[o"));

        return targetClass;

    }

}
