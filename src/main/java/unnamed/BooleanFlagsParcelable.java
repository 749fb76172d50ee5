/*
 * Holds three boolean flags and moves them across a Parcel as one byte each; the no-argument
 * constructor sets visible to true and the other two to false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class BooleanFlagsParcelable implements Parcelable {
   public boolean hidden;
   public boolean visible;
   public boolean pinned;
   public static final int TYPE_ONE = 1;
   public static final int TYPE_TWO = 2;
   public static final int TYPE_THREE = 3;

   public BooleanFlagsParcelable() {
      this.hidden = false;
      this.visible = true;
      this.pinned = false;
   }

   /**
    * Reads bytes in the order visible, pinned, hidden, matching writeToParcel; any nonzero byte
    * reads as true. Changing one order without the other would swap flags.
    */
   protected BooleanFlagsParcelable(Parcel parcel) {
      super();
      this.visible = parcel.readByte() != (byte)0;
      this.pinned = parcel.readByte() != (byte)0;
      this.hidden = parcel.readByte() != (byte)0;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeByte(this.visible?(byte)1:(byte)0);
      parcel.writeByte(this.pinned?(byte)1:(byte)0);
      parcel.writeByte(this.hidden?(byte)1:(byte)0);
   }

   /**
    * Required by the Parcelable contract; unparcelling goes through the Parcel constructor above.
    */
   public static final Creator<BooleanFlagsParcelable> CREATOR = new Creator<BooleanFlagsParcelable>() {
      public BooleanFlagsParcelable createFromParcel(Parcel parcel) {
         return new BooleanFlagsParcelable(parcel);
      }

      public BooleanFlagsParcelable[] newArray(int size) {
         return new BooleanFlagsParcelable[size];
      }
   };
}
