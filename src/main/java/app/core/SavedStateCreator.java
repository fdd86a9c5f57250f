/*
 * Adapts a ParcelableCompatCreatorCallbacks to Parcelable.ClassLoaderCreator for TabViewPager
 * saved state. Both createFromParcel forms forward to the delegate, and newArray builds
 * TabViewPager.SavedState arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

import com.rennenia.editor.v2.view.TabViewPager;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final ParcelableCompatCreatorCallbacks delegate;

    public SavedStateCreator(ParcelableCompatCreatorCallbacks delegate) {
        this.delegate=delegate;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The one-argument form has no loader to pass on, so null goes to the delegate.
        return delegate.createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TabViewPager.SavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return delegate.createFromParcel(parcel, classLoader);
    }
}
