// Stands for media3's DefaultTrackSelector.TrackInfo.Factory: d = the infos of every track of a group.
package a1;

public interface m {
    h3.Y_2 d(int rendererIndex, A0.Z trackGroup, int[] formatSupport);
}
