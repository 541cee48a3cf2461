package player;

import android.media.MediaPlayer;

/** Forwards the MediaPlayer's OnCompletionListener callback to the WrappedPlayer. */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
   private final WrappedPlayer player;

   public CompletionListener(WrappedPlayer player) {
      this.player = player;
   }

   @Override
   public void onCompletion(MediaPlayer mp) {
      player.onCompletion();
   }
}
