/*
 * Stores whether the permission info identified by key has been shown, reading and writing the
 * flag through SharedPreferencesUtils.
 */
package unnamed;

import android.content.Context;

import com.garreza.common.SharedPreferencesUtils;

/**
 * 权限信息是否展示过的配置类
 */

public class PermissionShownFlag extends ParamKeys {

    /**
     * 初始化
     */
    public PermissionShownFlag(int key) {
        this.key = key;
    }

    /**
     * 是否已经展示过某种权限
     */
    @Override
    public boolean isShown(Context context) {
        // The flag is looked up by context and key. markShown only ever sets it true; nothing here
        // clears it.
        return SharedPreferencesUtils.IsShownPermission(context, key);
    }

    /**
     * 展示过某种权限
     */
    @Override
    public void markShown(Context context) {
        SharedPreferencesUtils.SetShownPermission(context, key, true);
    }
}
