/*
 * Plain holder of one backed-up order, saved and loaded whole by PayStatusUtils through
 * UserSession.
 */
package com.solrolor.lib;

/**
 * Local backup of the paid order (PayStatusUtils): the device id it was paid on, its price type
 * (1 and 4 are subscriptions) and its paid-up time.
 */
public class PayData {
    /**
     * Filled from DeviceInfo.uniqueId when the backup is saved.
     */
    public String uniqueId;
    public int priceType;
    public long payTime;
}
