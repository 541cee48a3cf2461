/*
 * Hands MediaPlayer error callbacks to the WrappedPlayer, and its boolean answer goes back to the
 * MediaPlayer as the handled flag.
 */
package player;

import android.media.MediaPlayer;

/** Forwards the MediaPlayer's OnErrorListener callback to the WrappedPlayer. */
public class ErrorListener implements MediaPlayer.OnErrorListener {
   private final WrappedPlayer player;

   public ErrorListener(WrappedPlayer player) {
      this.player = player;
   }

   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
      return player.onError(what, extra);
   }
}
