package player;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A SoundPool shared by the players of one AudioAttributes, with the players waiting for each sample to load. */
public class SoundPoolHolder {
   public final SoundPool pool;
   public final Map<Integer, List<WrappedPlayer>> waiting = new HashMap<>();

   public SoundPoolHolder(SoundPool pool) {
      this.pool = pool;
   }
}
