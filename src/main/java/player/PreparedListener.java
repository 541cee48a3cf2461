package player;

import android.media.MediaPlayer;

/** Forwards the MediaPlayer's OnPreparedListener callback to the WrappedPlayer. */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
   private final WrappedPlayer player;

   public PreparedListener(WrappedPlayer player) {
      this.player = player;
   }

   @Override
   public void onPrepared(MediaPlayer mp) {
      player.onPrepared();
   }
}
