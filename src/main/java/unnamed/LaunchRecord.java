/*
 * A Parcelable record of an int position, an Intent and two ComponentNames. writeToParcel writes
 * the four fields in the same order that the Parcel constructor reads them back, and CREATOR
 * rebuilds records through that constructor. A field added or reordered on one side must be
 * changed on the other side too.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record holding a position, an intent and two component names.
 */
public class LaunchRecord implements Parcelable {
    public int position;
    public Intent intent;
    public ComponentName component;
    public ComponentName target;
    
    public LaunchRecord(int position, Intent intent, ComponentName component, ComponentName target) {
        this.position = position;
        this.intent = intent;
        this.component = component;
        this.target = target;
    }
    
    /**
     * The read order must match writeToParcel exactly. Class loaders come from the framework
     * classes so the nested parcelables can be instantiated.
     */
    protected LaunchRecord(Parcel in) {
        position = in.readInt();
        intent = in.readParcelable(Intent.class.getClassLoader());
        component = in.readParcelable(ComponentName.class.getClassLoader());
        target = in.readParcelable(ComponentName.class.getClassLoader());
    }
    
    @Override
    public int describeContents() {
        // Zero means the record declares no file descriptors in its contents.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        // Passing flags on lets the nested parcelables see write flags such as a return-value
        // write.
        dest.writeParcelable(intent, flags);
        dest.writeParcelable(component, flags);
        dest.writeParcelable(target, flags);
    }
    
    public static final Creator<LaunchRecord> CREATOR = new Creator<LaunchRecord>() {
        @Override
        public LaunchRecord createFromParcel(Parcel in) {
            return new LaunchRecord(in);
        }
        
        @Override
        public LaunchRecord[] newArray(int size) {
            // The array is only allocated; its slots stay null until the caller fills them.
            return new LaunchRecord[size];
        }
    };
}
