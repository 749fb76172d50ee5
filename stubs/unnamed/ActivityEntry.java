// Stand-in for the virtual-app engine's per-binder entry kept by ConnectionRegistry; only its type
// is used.
package unnamed;

public class ActivityEntry {
}
