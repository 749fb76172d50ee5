package unnamed;

import android.os.IInterface;

import com.multiboxing.lib.component.MultClientManager;

public abstract class BaseCenterClient {
    public static final int  PACKAGE_CENTER = 1;
    public static final int ACTIVITY_CENTER = 2;
    public static final int PENDING_INTENT_CENTER = 3;
    public static final int PROCESS_CENTER = 4;
    public static final int SERVICE_CENTER = 5;
    public static final int OTHER_CENTER = 6;
    public static final int USER_CENTER = 7;
    public static final int APP_CENTER = 8;
    public static final int NOTIFICATION_CENTER = 9;
    public static final int ACCOUNT_CENTER = 10;
    public static final int JOB_CENTER = 11;
    private IInterface center;

    public BaseCenterClient() {
    }

    private IInterface getCenterFromMultClient(int centerValue) {
        if(!MultClientManager.getInstance().isConnected()) {
            return null;
        } else {
            IInterface center = null;

            try {
                center = this.fetchCenter(centerValue, true);
                return center != null?center:null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private IInterface fetchCenter(int centerValue, boolean isFromClient) {
        MultServerManager mgr;
        if(isFromClient) {
            mgr = MultClientManager.getInstance().getMultServerManager();
        } else {
            mgr = MultClientManager.getInstance().getMultServerManagerWithProvider();
        }

        switch(centerValue) {
            case 1:
                try {
                    return PackageCenterBinder.Stub.asInterface(mgr.getPackageCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 2:
                try {
                    return ActivityCenterBinder.Stub.asInterface(mgr.getActivityCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 3:
                try {
                    return PendingIntentCenterBinder.Stub.asInterface(mgr.getPendingIntentCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 4:
                try {
                    return IProcessCenter.Stub.asInterface(mgr.getProcessCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 5:
                try {
                    return ServiceCenterBinder.Stub.asInterface(mgr.getServiceCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 6:
                try {
                    return OtherCenterBinder.Stub.asInterface(mgr.getOtherCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 7:
                try {
                    return UserCenterBinder.Stub.asInterface(mgr.getUserCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 8:
                try {
                    return AppCenterBinder.Stub.asInterface(mgr.getAppCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 9:
                try {
                    return NotificationCenterBinder.Stub.asInterface(mgr.getNotificationCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 10:
                try {
                    return AccountCenterBinder.Stub.asInterface(mgr.getAccountCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 11:
                try {
                    return JobCenterBinder.Stub.asInterface(mgr.getJobCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                return null;
        }
    }

    private void reconnectCenter(int centerType) {
        try {
            // Keep the cached center while its binder is alive or in sandbox mode
            if(this.center != null && (this.center.asBinder().pingBinder() || HostApplication.getInstance().isSandboxMode())) {
                return;
            }

            synchronized(this) {
                this.center = this.fetchCenter(centerType, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public IInterface getCenter(int centerType) {
        IInterface center = this.getCenterFromMultClient(centerType);
        if(center != null) {
            return center;
        } else {
            this.reconnectCenter(centerType);
            return this.center;
        }
    }
}
