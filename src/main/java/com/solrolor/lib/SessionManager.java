/*
 * Holds one global state value that other code reads and writes directly. It starts at 0 and has
 * no synchronisation.
 */
package com.solrolor.lib;

/**
 * State of the beauty session that the panels and the channel message follow (2: the older
 * content and effect packs).
 */
public class SessionManager {
    public static int sessionState = 0;
}
