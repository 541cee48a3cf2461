/*
 * Receives SoundPool load results, logs each one through the manager's primary PlayerRef, and
 * prepares the players that the holder's waiting map queued for that sample.
 */
package player;

import android.media.SoundPool;

import java.util.List;

import app.media.TaggedWrapper;
import audio.PlayerRef;

/** Logs each loaded sample and, when it loaded (status 0), marks the players waiting for it prepared. */
public class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
   private final TaggedWrapper manager;
   private final SoundPoolHolder holder;

   public LoadCompleteListener(TaggedWrapper manager, SoundPoolHolder holder) {
      this.manager = manager;
      this.holder = holder;
   }

   @Override
   public void onLoadComplete(SoundPool pool, int sampleId, int status) {
      ((PlayerRef)this.manager.primary).log("Loaded sample " + sampleId + " with status " + status);
      // The entry is removed even when the load failed, so a failed sample leaves no waiting list
      // behind.
      List<WrappedPlayer> players = this.holder.waiting.remove(sampleId);
      if (status == 0 && players != null) {
         for (WrappedPlayer player : players) {
            player.onPrepared();
         }
      }
   }
}
