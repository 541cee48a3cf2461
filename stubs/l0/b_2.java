// Stands for androidx.customview's AbsSavedState, which has the platform AbsSavedState's shape.
package l0;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class b_2 extends android.view.AbsSavedState {
    protected b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    protected b_2(Parcelable superState) {
        super(superState);
    }
}
