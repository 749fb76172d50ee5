/*
 * Tracks tasks, each holding a list of clients identified by binder, and keeps them in step with
 * the system's recent-task list. addClient, removeClient, promoteClient and unregisterBinder each
 * lock the task list and first call pruneTasks, which drops tasks the ActivityManager no longer
 * reports, before changing clients. Each task's client list is locked separately while it is
 * walked or changed. Lookups scan linearly and return the first match or null.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.com.wechat.special.lib.VipStatusManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public class TaskRegistry {
    private final ArrayList<TaskRecord> entries = new ArrayList<>();
    private Context context;
    /**
     * Obtained in the constructor from the system service whose name StringDecoder returns.
     */
    private final ActivityManager activityManager;

    public TaskRegistry(Context context) {
        this.context =context;
        activityManager = (ActivityManager) this.context.getSystemService(StringDecoder.decode("rfglelg|"));
    }

    // XORs the characters alternately with 0x1f and 0x73, walking from the last character backwards.
    public static String xorDecode(Object obj) {
        String str = (String) obj;
        int length = str.length();
        char[] chars = new char[length];
        // For a 3-character input, indices 2 and 0 are XORed with 31 and index 1 with 115; an
        // empty string gives an empty result.
        int i = length - 1;
        while (i >= 0) {
            int next = i - 1;
            chars[i] = (char) (str.charAt(i) ^ 31);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 115);
        }
        return new String(chars);
    }

    private void logEvent(String event) {
    }

    public ClientRecord findClient(IBinder binder) {
        // Binders are compared by reference; promoteClient and unregisterBinder call this while
        // holding the task-list lock.
        for (TaskRecord taskRecord : this.entries) {
            synchronized (taskRecord.clients) {
                Iterator<ClientRecord> it = taskRecord.clients.iterator();
                while (it.hasNext()) {
                    ClientRecord clientRecord = it.next();
                    if (clientRecord.binder == binder) {
                        return clientRecord;
                    }
                }
            }
        }
        return null;
    }

    public TaskRecord findByTaskId(int taskId) {
        for (int index = 0; index < this.entries.size(); index++) {
            TaskRecord taskRecord = this.entries.get(index);
            if (taskId == taskRecord.taskId) {
                return taskRecord;
            }
        }
        return null;
    }

    public TaskRecord findByIntent(int uid, Intent intent) {
        for (int index = 0; index < this.entries.size(); index++) {
            TaskRecord taskRecord = this.entries.get(index);
            // The passed intent must carry a component, since it is dereferenced; tasks without a
            // stored intent never match.
            if (uid == taskRecord.uid && taskRecord.intent != null && intent.getComponent().equals(taskRecord.intent.getComponent())) {
                return taskRecord;
            }
        }
        return null;
    }

    public TaskRecord findByName(int uid, String name) {
        for (int index = 0; index < this.entries.size(); index++) {
            TaskRecord taskRecord = this.entries.get(index);
            if (uid == taskRecord.uid && name.equals(taskRecord.name)) {
                return taskRecord;
            }
        }
        return null;
    }

    public void dispatchStopped() {
        synchronized (this.entries) {
            for (int index = this.entries.size() - 1; index >= 0; index--) {
                TaskRecord taskRecord = this.entries.get(index);
                synchronized (taskRecord.clients) {
                    Iterator<ClientRecord> it = taskRecord.clients.iterator();
                    while (it.hasNext()) {
                        ClientRecord client = it.next();
                        if (client.bound) {
                            try {
                                // A RemoteException from one client is printed and the walk goes
                                // on to the next client.
                                client.record.processRecord.notifyStopped(client.binder);
                            } catch (RemoteException exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    public void removeClient(ServiceRecord serviceRecord) {
        synchronized (this.entries) {
            pruneTasks();
            int index = this.entries.size();
            while (index > 0) {
                index--;
                TaskRecord taskRecord = this.entries.get(index);
                synchronized (taskRecord.clients) {
                    Iterator<ClientRecord> it = taskRecord.clients.iterator();
                    while (it.hasNext()) {
                        // Matches by the pid of the client's service record, so every client of
                        // that process is removed; a task left with no clients is dropped from the
                        // list.
                        if (it.next().record.pid == serviceRecord.pid) {
                            it.remove();
                            if (taskRecord.clients.isEmpty()) {
                                this.entries.remove(index);
                            }
                        }
                    }
                }
            }
        }
    }

    public void addClient(ServiceRecord serviceRecord, ComponentName component, ComponentName caller, IBinder binder, Intent intent, String name, int taskId, int extra) {
        synchronized (this.entries) {
            pruneTasks();
            // Reuses an existing task with this id, so repeated calls append clients to one
            // record; a new task takes its uid from the service record.
            TaskRecord task = findByTaskId(taskId);
            if (task == null) {
                task = new TaskRecord(taskId, serviceRecord.uid, name, intent);
                this.entries.add(task);
            }
            ClientRecord clientRecord = new ClientRecord(task, component, caller, binder, serviceRecord.uid, serviceRecord, extra, name);
            synchronized (task.clients) {
                task.clients.add(clientRecord);
            }
        }
        logEvent(VipStatusManager.decodeXor("OeIvXrmtX~Z~Xn`xO|Is"));
    }

    public void moveToFront(TaskRecord taskRecord) {
        this.activityManager.moveTaskToFront(taskRecord.taskId, 0);
    }

    public void pruneTasks() {
        // Copied so matched entries can be removed while scanning; the flags include excluded
        // tasks and skip unavailable ones.
        ArrayList<ActivityManager.RecentTaskInfo> recentTasks = new ArrayList<>(this.activityManager.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_WITH_EXCLUDED | ActivityManager.RECENT_IGNORE_UNAVAILABLE));
        for (int index = this.entries.size() - 1; index >= 0; index--) {
            TaskRecord taskRecord = this.entries.get(index);
            ListIterator<ActivityManager.RecentTaskInfo> it = recentTasks.listIterator();
            boolean found = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                boolean matches = true;
                if (it.next().id == taskRecord.taskId) {
                    found = true;
                } else {
                    matches = false;
                }
                if (matches) {
                    // Each matched recent task is removed from the copy, so it keeps only one
                    // entry: with entries 5 and 7 and recent ids {5}, entry 7 finds no match and
                    // is removed while 5 stays.
                    it.remove();
                    break;
                }
            }
            if (!found) {
                this.entries.remove(index);
            }
        }
    }

    public void promoteClient(IBinder binder) {
        synchronized (this.entries) {
            pruneTasks();
            ClientRecord client = findClient(binder);
            if (client != null) {
                synchronized (client.task.clients) {
                    // Removing and re-adding moves the client to the end of its task's list.
                    client.task.clients.remove(client);
                    client.task.clients.add(client);
                }
            }
        }
        logEvent(VipStatusManager.decodeXor("vOcEaEcUEIdYzIs`xO|Is"));
    }

    public boolean unregisterBinder(IBinder binder) {
        ClientRecord client;
        synchronized (this.entries) {
            pruneTasks();
            client = findClient(binder);
            if (client != null) {
                synchronized (client.task.clients) {
                    // Only the client is removed; its task stays even when left empty.
                    client.task.clients.remove(client);
                }
            }
        }
        logEvent(StringDecoder.decode("a`~je`Rfglelg|_jpnva"));
        // True only when a client with this binder was found and removed.
        return client != null;
    }
}
