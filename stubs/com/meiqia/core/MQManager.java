// Stand-in for the Meiqia customer-service chat SDK (com.meiqia.*, not served): its client. No
// chat service runs here, so there is none to close.
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static final MQManager instance = new MQManager();

    public static MQManager getInstance(Context context) {
        return instance;
    }

    public void closeMeiqiaService() {
    }
}
