/*
 * Carries a SearchView's iconified flag alongside the superclass's saved state through a Parcel.
 * writeToParcel writes the superclass data first and then the flag, and the Parcel constructor
 * reads them back in that same order.
 */
package searchview;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends l0.b_2 {
    public boolean isIconified;

    public SearchViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Must read after super so the Parcel position matches the write order.
        this.isIconified = (Boolean) source.readValue(null);
    }

    @Override
    public final String toString() {
        return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + this.isIconified + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(Boolean.valueOf(this.isIconified));
    }

    /**
     * Used when saving; isIconified stays false until the caller sets it.
     */
    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Android's Parcelable lookup needs this static field named CREATOR.
     */
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new S1.z_2(1);
}
