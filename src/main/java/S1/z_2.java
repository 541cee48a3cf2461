/*
 * Rebuilds SearchView saved state from a parcel for Android's Parcelable machinery; the kind
 * argument is ignored.
 */
package S1;

import android.os.Parcel;
import android.os.Parcelable;

import searchview.SearchViewSavedState;

/** Parcel creator; kind 1, SearchView's saved state, is the only kind. */
public final class z_2 implements Parcelable.ClassLoaderCreator<SearchViewSavedState> {
   public z_2(int kind) {
   }

   @Override
   public SearchViewSavedState createFromParcel(Parcel in, ClassLoader loader) {
      return new SearchViewSavedState(in, loader);
   }

   @Override
   public SearchViewSavedState createFromParcel(Parcel in) {
      // With no loader supplied, null is passed on as the loader.
      return new SearchViewSavedState(in, null);
   }

   @Override
   public SearchViewSavedState[] newArray(int size) {
      // Returns an array of nulls of the requested size.
      return new SearchViewSavedState[size];
   }
}
