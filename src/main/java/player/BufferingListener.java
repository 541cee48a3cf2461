/*
 * Sends MediaPlayer's buffered percentage, 0 to 100, to one WrappedPlayer through onBuffering, and
 * ignores which MediaPlayer reported it.
 */
package player;

import android.media.MediaPlayer;

/** Forwards the MediaPlayer's OnBufferingUpdateListener callback to the WrappedPlayer. */
public class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
   private final WrappedPlayer player;

   public BufferingListener(WrappedPlayer player) {
      this.player = player;
   }

   @Override
   public void onBufferingUpdate(MediaPlayer mp, int percent) {
      player.onBuffering(percent);
   }
}
