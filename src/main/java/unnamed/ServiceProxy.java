package unnamed;

import android.os.RemoteException;

public class ServiceProxy extends BaseCenterClient {
  private static ServiceProxy instance;

  public static ServiceProxy getInstance() {
    synchronized (ServiceProxy.class) {
      if (instance == null) {
        instance = new ServiceProxy();
      }
      return instance;
    }
  }

  public void submit(PendingReceiverState state) {
    try {
      getService().submit(state);
    } catch (RemoteException e) {
      RemoteExceptionHelper.handle(e);
    }
  }

  public OtherCenterBinder getService() {
    return (OtherCenterBinder) getCenter(OTHER_CENTER);
  }
}
