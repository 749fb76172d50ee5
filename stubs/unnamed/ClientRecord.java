// Stand-in for the virtual-app engine's record of a client in a task (TaskRegistry).
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public class ClientRecord {
    public final TaskRecord task;
    public final ComponentName component;
    public final ComponentName caller;
    public final IBinder binder;
    public final int uid;
    public final ServiceRecord record;
    public final int extra;
    public final String name;
    public boolean bound;

    public ClientRecord(TaskRecord task, ComponentName component, ComponentName caller, IBinder binder, int uid, ServiceRecord record, int extra, String name) {
        this.task = task;
        this.component = component;
        this.caller = caller;
        this.binder = binder;
        this.uid = uid;
        this.record = record;
        this.extra = extra;
        this.name = name;
    }
}
