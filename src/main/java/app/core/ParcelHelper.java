package app.core;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes nullable values into a parcel: a marker int (1 present, 0 null) before a parcelable. */
public final class ParcelHelper {
  private ParcelHelper() {
  }

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(1);
    value.writeToParcel(parcel, 0);
  }

  public static void writeStrongBinder(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
