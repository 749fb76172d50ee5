// Stand-in for the virtual-app engine's pending-broadcast state that ServiceProxy hands to the
// engine; only its type is used.
package unnamed;

public class PendingReceiverState {
}
