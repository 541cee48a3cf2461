package audio;

import android.media.AudioAttributes;

/** A player's audio context: usage and content type of its attributes, and whether it keeps the CPU awake. */
public class AudioSettings {
   public final int usage;
   public final int contentType;
   public final boolean stayAwake;

   public AudioSettings(int usage, int contentType, boolean stayAwake) {
      this.usage = usage;
      this.contentType = contentType;
      this.stayAwake = stayAwake;
   }

   public AudioAttributes buildAttributes() {
      return new AudioAttributes.Builder().setUsage(this.usage).setContentType(this.contentType).build();
   }
}
