/*
 * Passes the MediaPlayer's seek-complete callback to its WrappedPlayer, which sends
 * "audio.onSeekComplete" on its own event channel.
 */
package player;

import android.media.MediaPlayer;

/** Forwards the MediaPlayer's OnSeekCompleteListener callback to the WrappedPlayer. */
public class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
   private final WrappedPlayer player;

   public SeekCompleteListener(WrappedPlayer player) {
      this.player = player;
   }

   @Override
   public void onSeekComplete(MediaPlayer mp) {
      player.onSeekComplete();
   }
}
