// Stand-in for the Meiqia customer-service chat SDK (com.meiqia.*, not served): the answer of
// MQConfig.init.
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
