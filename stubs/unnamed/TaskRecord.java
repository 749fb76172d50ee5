// Stand-in for the virtual-app engine's record of a system task (TaskRegistry).
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class TaskRecord {
    public final int taskId;
    public final int uid;
    public final String name;
    public final Intent intent;
    public final List<ClientRecord> clients = new ArrayList<>();

    public TaskRecord(int taskId, int uid, String name, Intent intent) {
        this.taskId = taskId;
        this.uid = uid;
        this.name = name;
        this.intent = intent;
    }
}
