package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.os.WorkSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodHookHandler {
  public static final String GOOGLE_PREFIX = "com.google";
  private static final String EMPTY_STRING = "";
  protected final Context context;
  private Object result = null;

  private boolean hasResult = false;

  public MethodHookHandler(Context context) {
    this.context = context;
  }

  // Puts the host package name at the given index and returns the string that was there.
  private String replaceStringAt(Object[] args, int index) {
    if (index >= 0) {
      String previous = (String) args[index];
      args[index] = getHostPackage();
      return previous;
    }
    return null;
  }

  public int indexOfClass(Object[] args, Class<?> clazz) {
    return indexOfExactClassFrom(args, clazz, 0);
  }

  public int indexOfInstanceFrom(Object[] args, Class<?> clazz, int start) {
    if ((args != null) && (args.length != 0) && (start < args.length)) {
      for (int i = start; i < args.length; i++) {
        if (clazz.isInstance(args[i])) {
          return i;
        }
      }
    }
    return -1;
  }

  public int indexOfSame(Object[] args, Object target) {
    if ((args == null) || (args.length == 0)) {
      return -1;
    }
    for (int i = 0; i < args.length; i++) {
      if (args[i] == target) {
        return i;
      }
    }
    return -1;
  }

  public String getHostPackage() {
    return HostApplication.getInstance().getPackageName();
  }

  public String replaceFirstPackage(Object[] args) {
    return replaceStringAt(args, indexOfClass(args, String.class));
  }

  public String replacePackageFrom(Object[] args, int index) {
    return replaceStringAt(args, indexOfExactClassFrom(args, String.class, index));
  }

  public void setResult(Object result) {
    this.result = result;
    hasResult = true;
  }

  protected void afterInvoke(Object proxy, Method method, Object[] args, Object result) {
  }

  public boolean isAllowedPackage(ApplicationInfo appInfo) {
    String pkg = appInfo.packageName;
    if (getHostPackage().equals(pkg)) {
      return true;
    }
    if (!isExcludedPackage(appInfo.packageName)) {
      if ((ApplicationInfo.FLAG_SYSTEM & appInfo.flags) != 0) {
        return true;
      }
      if (ReflectionAllowList.isTertiary(appInfo.packageName)) {
        return true;
      }
    }
    return false;
  }

  // Returning true skips the call to the original method.
  protected boolean beforeInvoke(Object proxy, Method method, Object[] args)
      throws RemoteException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException, InvocationTargetException {
    return false;
  }

  public boolean isExcludedPackage(String packageName) {
    return (com.com.wechat.special.lib.ArmDownloader.xorDecode("")).equals(packageName) || (TextDecoder.decode("")).equals(packageName);
  }

  protected int getHostUid() {
    return HostApplication.getInstance().getUid();
  }

  public int indexOfExactClassFrom(Object[] args, Class<?> clazz, int start) {
    if ((args != null) && (args.length != 0) && (start < args.length)) {
      for (int i = start; i < args.length; i++) {
        Object element = args[i];
        if ((element != null) && (clazz == element.getClass())) {
          return i;
        }
      }
    }
    return -1;
  }

  public int lastIndexOfSame(Object[] args, Object target) {
    if ((args == null) || (args.length == 0)) {
      return -1;
    }
    for (int i = args.length - 1; i >= 0; i--) {
      if (args[i] == target) {
        return i;
      }
    }
    return -1;
  }

  // Invokes the original method unless beforeInvoke handled it; a value passed to setResult replaces the return value.
  public synchronized Object handleInvocation(Object proxy, Method method, Object[] args) {
    try {
      System.currentTimeMillis();
      try {
        hasResult = false;
        Object invokeResult = null;
        result = null;
        if (!beforeInvoke(proxy, method, args)) {
          invokeResult = method.invoke(proxy, args);
        }
        afterInvoke(proxy, method, args, invokeResult);
        if (!hasResult) {
          return invokeResult;
        }
        return result;
      } finally {
        System.currentTimeMillis();
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public <T> T findObjectOfClass(Object[] args, Class<?> clazz) {
    int index = indexOfClass(args, clazz);
    if (index >= 0) {
      return (T) args[index];
    }
    return null;
  }

  public void clearWorkSource(Object[] args) {
    int index = indexOfClass(args, WorkSource.class);
    if (index >= 0) {
      args[index] = null;
    }
  }

  public boolean isGooglePackage(String packageName) {
    return (packageName.startsWith(GOOGLE_PREFIX)) && (!packageName.startsWith(TextDecoder.decode("")));
  }

  protected int getSdkVersion() {
    return RemoteExceptionHelper.getInstance().getSdkVersion();
  }

  public int lastIndexOfExactClass(Object[] args, Class<?> clazz) {
    if ((args == null) || (args.length == 0)) {
      return -1;
    }
    for (int i = args.length - 1; i >= 0; i--) {
      Object element = args[i];
      if ((element != null) && (clazz == element.getClass())) {
        return i;
      }
    }
    return -1;
  }

  public String replaceLastPackage(Object[] args) {
    return replaceStringAt(args, lastIndexOfExactClass(args, String.class));
  }

  protected int getSdkRevision() {
    return RemoteExceptionHelper.getInstance().getSdkRevision();
  }

  public boolean isEmptyArray(Object[] args) {
    return (args == null) || (args.length == 0);
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
    throw (T) ex;
  }
}
