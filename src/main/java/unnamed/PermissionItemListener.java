/*
 * PermissionAdapter calls it from a row's click listener, on the main thread, with that row's
 * item.
 */
package unnamed;

import com.solrolor.lib.bean.GetAuthorityDataResponse;

public interface PermissionItemListener {
    void onItemClick(GetAuthorityDataResponse.DatasBean datasBean);
}
