/*
 * Hands subclasses a typed remote interface for one of eleven numbered service centers. getCenter
 * first tries fetchCenter through the client manager's server manager, but only when the client
 * manager reports a connection. If that yields null, it falls back to reconnectCenter, which
 * fetches through the provider-based server manager and caches the result in the center field. In
 * fetchCenter, each center type maps to one binder getter, wrapped by that binder's
 * Stub.asInterface. Failures are printed and become null. The single cached field holds whichever
 * center was last fetched on the fallback path, whatever its type.
 */
package unnamed;

import android.os.IInterface;

import com.multiboxing.lib.component.MultClientManager;

public abstract class BaseCenterClient {
    /**
     * Center type codes that getCenter accepts and fetchCenter switches on; any other value yields
     * null.
     */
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
    /**
     * Center fetched on the fallback path; reconnectCenter writes it under the instance lock, and
     * getCenter returns it when the direct lookup yields null.
     */
    private IInterface center;

    public BaseCenterClient() {
    }

    /**
     * Returns null without fetching while the client manager is not connected; otherwise fetches
     * through the client-side server manager, and any exception becomes null.
     */
    private IInterface getCenterFromMultClient(int centerType) {
        if(!MultClientManager.getInstance().isConnected()) {
            return null;
        } else {
            try {
                return this.fetchCenter(centerType, true);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * isFromClient picks the source of the raw binder: true uses getMultServerManager, false uses
     * getMultServerManagerWithProvider. Each case wraps its binder with the matching
     * Stub.asInterface. An exception in the getter or the wrap is printed and gives null, as does
     * an unknown type. Example: centerType 2 returns an ActivityCenterBinder.
     */
    private IInterface fetchCenter(int centerType, boolean isFromClient) {
        MultServerManager serverManager;
        if(isFromClient) {
            serverManager = MultClientManager.getInstance().getMultServerManager();
        } else {
            serverManager = MultClientManager.getInstance().getMultServerManagerWithProvider();
        }

        switch(centerType) {
            case PACKAGE_CENTER:
                try {
                    return PackageCenterBinder.Stub.asInterface(serverManager.getPackageCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case ACTIVITY_CENTER:
                try {
                    return ActivityCenterBinder.Stub.asInterface(serverManager.getActivityCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case PENDING_INTENT_CENTER:
                try {
                    return PendingIntentCenterBinder.Stub.asInterface(serverManager.getPendingIntentCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case PROCESS_CENTER:
                try {
                    return IProcessCenter.Stub.asInterface(serverManager.getProcessCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case SERVICE_CENTER:
                try {
                    return ServiceCenterBinder.Stub.asInterface(serverManager.getServiceCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case OTHER_CENTER:
                try {
                    return OtherCenterBinder.Stub.asInterface(serverManager.getOtherCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case USER_CENTER:
                try {
                    return UserCenterBinder.Stub.asInterface(serverManager.getUserCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case APP_CENTER:
                try {
                    return AppCenterBinder.Stub.asInterface(serverManager.getAppCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case NOTIFICATION_CENTER:
                try {
                    return NotificationCenterBinder.Stub.asInterface(serverManager.getNotificationCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case ACCOUNT_CENTER:
                try {
                    return AccountCenterBinder.Stub.asInterface(serverManager.getAccountCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case JOB_CENTER:
                try {
                    return JobCenterBinder.Stub.asInterface(serverManager.getJobCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Skips the re-fetch when a cached center exists and either its binder answers pingBinder or
     * the host runs in sandbox mode; otherwise it replaces the cache, possibly with null. An
     * exception thrown before the assignment is printed and leaves the cache as it was.
     */
    private void reconnectCenter(int centerType) {
        try {
            // Keep the cached center while its binder is alive or in sandbox mode
            if(this.center != null && (this.center.asBinder().pingBinder() || HostApplication.getInstance().isSandboxMode())) {
                return;
            }

            // The staleness check above runs outside this lock, so two threads may both fetch; the
            // lock only orders their writes to the field.
            synchronized(this) {
                this.center = this.fetchCenter(centerType, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tries a fresh connected-client lookup on every call and uses the cached center only when
     * that lookup returns null. The result can still be null when both paths fail.
     */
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
