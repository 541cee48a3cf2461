package source;

import android.media.MediaPlayer;

/** Something a player can play (a URL, a file, bytes): it sets itself as the data source of a reset MediaPlayer. */
public interface PlayerSource {
   void applyTo(MediaPlayer player);
}
