package player;

import audio.AudioSettings;
import source.PlayerSource;

/** The audio player a WrappedPlayer drives; TaggedWrapper kind 1 implements it over a MediaPlayer. */
public interface PlayerBackend {
   /** Starts playback at the WrappedPlayer's rate. */
   void restorePlaybackSpeed();

   void prepareAsync2();

   void reset2();

   void pause2();

   void setLooping2(boolean looping);

   void stop2();

   void prepareSource(PlayerSource source);

   /** Duration in ms, or null when unknown. */
   Integer getDuration2();

   /** True for a source without a duration, such as a live stream. */
   boolean hasNoDuration();

   void setPlaybackRate(float rate);

   void seekTo2(int position);

   void applyAudioAttributes(AudioSettings settings);

   void setVolume2(float left, float right);

   Integer getCurrentPosition2();

   void release();
}
