/*
 * Stores five boolean flags and five int values with no logic between them. Getters are public,
 * but setters are package-private, so only classes in the same package can change the state.
 * Fields start at false and 0 until a setter runs.
 */
package unnamed;

/**
 * Holder for a set of boolean and int state values.
 */
public class StateHolder {
    private boolean running;
    private boolean paused;
    private boolean muted;
    private boolean hidden;
    private boolean selected;
    private int retries;
    private int maxSize;
    private int offset;
    /**
     * No setter checks ranges or relations between values, so offset, limit, maxSize, retries and
     * depth can be set negative or inconsistent with each other.
     */
    private int limit;
    private int depth;
    
    // Getters
    public boolean getRunning() { return running; }
    /**
     * Each getter returns the field exactly as last set, with no derived values.
     */
    public boolean getPaused() { return paused; }
    public boolean getMuted() { return muted; }
    public boolean getHidden() { return hidden; }
    public boolean getSelected() { return selected; }
    public int getRetries() { return retries; }
    public int getMaxSize() { return maxSize; }
    public int getOffset() { return offset; }
    public int getLimit() { return limit; }
    public int getDepth() { return depth; }
    
    // Setters (package-private)
    void setRunning(boolean running) { this.running = running; }
    /**
     * Each setter overwrites its field with no validation and no change notification.
     */
    void setPaused(boolean paused) { this.paused = paused; }
    void setMuted(boolean muted) { this.muted = muted; }
    void setHidden(boolean hidden) { this.hidden = hidden; }
    void setSelected(boolean selected) { this.selected = selected; }
    void setRetries(int retries) { this.retries = retries; }
    void setMaxSize(int maxSize) { this.maxSize = maxSize; }
    void setOffset(int offset) { this.offset = offset; }
    void setLimit(int limit) { this.limit = limit; }
    void setDepth(int depth) { this.depth = depth; }
}
