/*
 * The denied labels arrive as one String, not an array, joined by whoever calls onDenied.
 */
package unnamed;

/**
 * Result of PermissionRequester2.request: all granted, or the labels of those denied for good.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(String permissions);
}
