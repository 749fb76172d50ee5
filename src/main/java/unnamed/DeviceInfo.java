/*
 * Declares accessors for the Android ID, the subscriber ID and the background-running state.
 */
package unnamed;

/**
 * 提供设备信息及运行状态的接口
 */
public interface DeviceInfo {
    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();
}
