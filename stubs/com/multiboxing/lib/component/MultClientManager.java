// Stand-in for the virtual-app engine's client connection (com.multiboxing.lib, not served). The
// engine's server runs in the host's own process here: HostApplication connects it once.
package com.multiboxing.lib.component;

import android.content.Context;

import unnamed.MultServerManager;

public class MultClientManager {
    private static final MultClientManager instance = new MultClientManager();

    private MultServerManager server;

    public static MultClientManager getInstance() {
        return instance;
    }

    public void connect(Context host) {
        server = new MultServerManager(host);
    }

    public boolean isConnected() {
        return server != null;
    }

    public MultServerManager getMultServerManager() {
        return server;
    }

    // The engine's other path to the same server (through its content provider); one process here.
    public MultServerManager getMultServerManagerWithProvider() {
        return server;
    }
}
