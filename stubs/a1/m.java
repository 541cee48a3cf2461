// Stands for media3's DefaultTrackSelector.TrackInfo.Factory: d = the infos of every track of a group.
package a1;

import com.google.common.collect.ImmutableList;
import androidx.media3.common.TrackGroup;

public interface m {
    ImmutableList<Object> d(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
}
