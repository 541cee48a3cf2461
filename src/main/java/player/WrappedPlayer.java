package player;

import audio.AudioSettings;
import audio.PlayerRef;
import events.EventSink;

/** One audio player as Dart sees it: its settings and rate, and the events its backend reports. */
public class WrappedPlayer {
   public final PlayerRef ref;
   /** The player's own event channel. */
   public final EventSink events;
   public AudioSettings audioSettings;
   public float rate = 1.0f;
   public boolean prepared;
   public int bufferedPercent;

   public WrappedPlayer(PlayerRef ref, EventSink events, AudioSettings audioSettings) {
      this.ref = ref;
      this.events = events;
      this.audioSettings = audioSettings;
   }

   public void onPrepared() {
      this.prepared = true;
      this.events.success(PlayerRef.event("audio.onPrepared", true));
   }

   public void onCompletion() {
      this.events.success(PlayerRef.event("audio.onComplete", null));
   }

   public void onSeekComplete() {
      this.events.success(PlayerRef.event("audio.onSeekComplete", null));
   }

   /** Reports the error and answers true (handled), so no completion follows it. */
   public boolean onError(int what, int extra) {
      this.prepared = false;
      this.events.error("AndroidAudioError", "MediaPlayer error what=" + what + ", extra=" + extra, null);
      return true;
   }

   public void onBuffering(int percent) {
      this.bufferedPercent = percent;
   }
}
