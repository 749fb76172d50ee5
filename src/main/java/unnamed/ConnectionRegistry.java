/*
 * Keeps, per BroadcastReceiver, a map from IBinder to ActivityEntry, and every method locks the
 * outer ArrayMap, so the nested HashMaps change only under that one lock. bindingsFor creates a
 * receiver's map on first use, addBinding and removeBinding act on one receiver, and takeBinding
 * searches all receivers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.os.IBinder;
import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

public class ConnectionRegistry {

	public final ArrayMap<BroadcastReceiver, Map<IBinder, ActivityEntry>> receiverBindings = new ArrayMap<>();

	public ArrayMap<BroadcastReceiver, Map<IBinder, ActivityEntry>> getReceiverBindings() {
		return this.receiverBindings;
	}

	/**
	 * Never returns null: a receiver with no bindings gets an empty map stored for it. The map
	 * leaves the lock, so callers changing it elsewhere must lock receiverBindings themselves.
	 */
	public Map<IBinder, ActivityEntry> bindingsFor(BroadcastReceiver receiver) {
		synchronized(this.receiverBindings) {
			Map<IBinder, ActivityEntry> bindings = this.receiverBindings.get(receiver);
			if(bindings == null) {
				bindings = new HashMap<>(2);
				this.receiverBindings.put(receiver, bindings);
			}

			return bindings;
		}
	}

	public ActivityEntry addBinding(BroadcastReceiver receiver, IBinder binder, ActivityEntry entry) {
		synchronized(this.receiverBindings) {
			// Taking the same monitor again inside bindingsFor is allowed because Java locks are
			// reentrant, and an existing entry for the binder is replaced.
			this.bindingsFor(receiver).put(binder, entry);
		}
		return entry;
	}

	// Removes the binder from whichever receiver holds it and returns its entry
	public ActivityEntry takeBinding(IBinder binder) {
		synchronized(this.receiverBindings) {
			// Stops at the first receiver holding the binder, leaves emptied inner maps in place,
			// and returns null when none holds it.
			for (Map<IBinder, ActivityEntry> bindings : this.receiverBindings.values()) {
				ActivityEntry entry = bindings.get(binder);
				if(entry != null) {
					bindings.remove(binder);
					return entry;
				}
			}

			return null;
		}
	}

	public void removeBinding(BroadcastReceiver receiver, IBinder binder) {
		synchronized(this.receiverBindings) {
			Map<IBinder, ActivityEntry> bindings = this.receiverBindings.get(receiver);
			// An unknown receiver is ignored rather than given an empty map.
			if(bindings != null) {
				bindings.remove(binder);
			}

		}
	}
}
