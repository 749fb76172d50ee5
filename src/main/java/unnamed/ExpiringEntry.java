/*
 * Holds a keyed entry with a code, a tag and an expiry time in epoch milliseconds, checked against
 * the system clock.
 */
package unnamed;

class ExpiringEntry {
    int code;
    long expiresAt;
    String key;
    String tag;

    ExpiringEntry(String key) {
        this.key = key;
    }

    void setCode(int code) {
        this.code = code;
    }

    void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    void setTag(String tag) {
        this.tag = tag;
    }

    boolean isExpired() {
        // An expiresAt equal to the current millisecond already counts as expired.
        return this.expiresAt <= System.currentTimeMillis();
    }

    /**
     * Zero lies before any current clock, so isExpired returns true afterwards.
     */
    void resetExpiry() {
        this.expiresAt = 0;
    }
}
