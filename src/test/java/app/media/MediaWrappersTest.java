/*
 * Drives Android media playback wrappers under Robolectric: a MediaPlayer-backed backend, sound
 * pools shared per audio attributes, and a queue of video events. Each test builds a TaggedWrapper
 * around the shared WrappedPlayer or its PlayerRef, then reads the RecordingSink to see which
 * events and errors it reported. A URL must be registered with the shadow player through url()
 * before a backend prepares it. The main looper is idled after asynchronous calls so that posted
 * callbacks run. ParamsPlayer replaces the default MediaPlayer shadow so that speed and pitch
 * survive a round trip.
 */
package app.media;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import androidx.lifecycle.E_2;
import audio.AudioSettings;
import audio.PlayerRef;
import io.flutter.plugin.common.RecordingSink;
import java.util.*;
import kotlin.UninitializedPropertyAccessException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import player.SoundPoolHolder;
import player.WrappedPlayer;
import source.PlayerSource;
import video.VideoErrorEvent;
import video.VideoEvent;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaWrappersTest.ParamsPlayer.class)
public class MediaWrappersTest {
    /** Playback params are native in MediaPlayer; this shadow keeps them. */
    @Implements(MediaPlayer.class)
    public static class ParamsPlayer extends ShadowMediaPlayer {
        /**
         * The pitch starts at 0.9 rather than 1 so that a later speed change can be seen to keep
         * the existing pitch.
         */
        PlaybackParams params = new PlaybackParams().setSpeed(1f).setPitch(0.9f);

        @Implementation
        protected PlaybackParams getPlaybackParams() { return params; }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) { params = p; }
    }

    /**
     * Receives every event and error the wrappers emit; event() reads its recorded maps by
     * position.
     */
    private final RecordingSink events = new RecordingSink();
    private final AudioSettings music = settings(AudioAttributes.USAGE_MEDIA, false);
    /**
     * The player under test is built on the application context, with media usage and no wake
     * lock.
     */
    private final WrappedPlayer wrapped = new WrappedPlayer(new PlayerRef(RuntimeEnvironment.getApplication(), events), events, music);

    /**
     * Content type is always music; only usage and the wake-lock flag vary between tests.
     */
    private static AudioSettings settings(int usage, boolean stayAwake) {
        return new AudioSettings(usage, AudioAttributes.CONTENT_TYPE_MUSIC, stayAwake);
    }

    private static PlayerSource url(String url) {
        // Registers the URL with the shadow player so that setDataSource accepts it: 3000 ms
        // duration, or -1 for a URL ending in "live", with a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(url.endsWith("live") ? -1 : 3000, 100));
        return mp -> {
            try {
                mp.setDataSource(url);
            } catch (Exception e) {
                // setDataSource declares checked exceptions, so they are rethrown unchecked and a
                // bad URL fails the test at once.
                throw new RuntimeException(e);
            }
        };
    }

    /**
     * Returns the "event" entry of the index-th recorded map, counting from 0.
     */
    private Object event(int index) {
        return ((Map<?, ?>) events.events.get(index)).get("event");
    }

    @Test
    public void mediaPlayerReportsToWrappedPlayer() {
        TaggedWrapper backend = new TaggedWrapper(wrapped);
        // The backend exposes its MediaPlayer through secondary, so shadow listeners can be fired
        // on it directly.
        MediaPlayer mp = (MediaPlayer) backend.secondary;
        ShadowMediaPlayer shadow = shadowOf(mp);
        assertEquals(State.IDLE, shadow.getState());
        // A fresh backend is idle and already carries the attributes built from the player's
        // settings.
        assertEquals(music.buildAttributes(), shadow.getAudioAttributes());
        backend.prepareSource(url("https://host/a.mp3"));
        shadow.invokePreparedListener();
        shadow.invokeCompletionListener();
        shadow.invokeSeekCompleteListener();
        ((MediaPlayer.OnBufferingUpdateListener) ReflectionHelpers.getField(mp, "mOnBufferingUpdateListener")).onBufferingUpdate(mp, 40);
        shadow.invokeErrorListener(1, -1004);
        // Prepared, completion and seek-complete fire in that order, so seek-complete is the third
        // recorded event.
        assertEquals("audio.onSeekComplete", event(2));
        assertEquals(40, wrapped.bufferedPercent);
        // The error listener leaves the player unprepared and records a message that carries both
        // what and extra.
        assertFalse(wrapped.prepared);
        assertEquals(List.of("AndroidAudioError: MediaPlayer error what=1, extra=-1004"), events.errors);
        assertThrows(NullPointerException.class, () -> new TaggedWrapper((WrappedPlayer) null));
    }

    @Test
    public void loadsPreparesAndControlsPlayback() {
        TaggedWrapper backend = new TaggedWrapper(wrapped);
        MediaPlayer mp = (MediaPlayer) backend.secondary;
        // The Config shadow is in force, so the shadow is a ParamsPlayer and its params field can
        // be read.
        ParamsPlayer shadow = (ParamsPlayer) (Object) shadowOf(mp);
        backend.prepareSource(url("https://host/a.mp3"));
        backend.prepareAsync2();
        // 100 ms matches the preparation delay set in url(), so the prepared callback has fired by
        // the end of this idle.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("audio.onPrepared", event(0));
        assertEquals(Integer.valueOf(3000), backend.getDuration2());
        assertFalse(backend.hasNoDuration());

        wrapped.rate = 1.5f;
        // Applies the player's rate of 1.5 as the speed while the pitch keeps its earlier 0.9.
        backend.restorePlaybackSpeed();
        assertEquals(1.5f, shadow.params.getSpeed(), 0f);
        assertEquals(0.9f, shadow.params.getPitch(), 0f);
        backend.seekTo2(500);
        // The seek completes only once the looper runs, so the position is read after idling.
        shadowOf(getMainLooper()).idle();
        assertEquals(Integer.valueOf(500), backend.getCurrentPosition2());
        backend.setVolume2(0.2f, 0.4f);
        backend.setLooping2(true);
        assertTrue(mp.isLooping() && shadow.getRightVolume() == 0.4f);
        backend.pause2();
        backend.stop2();
        assertEquals(State.STOPPED, shadow.getState());

        // The same backend is prepared again after stop, this time with a URL whose registered
        // duration is -1.
        backend.prepareSource(url("https://host/live"));
        backend.prepareAsync2();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // A duration of -1 is reported as null and counts as having no duration.
        assertNull(backend.getDuration2());
        assertTrue(backend.hasNoDuration());
        backend.release();
        assertEquals(State.END, shadow.getState());
        assertThrows(NullPointerException.class, () -> backend.prepareSource(null));
    }

    @Test
    public void stayAwakeHoldsPartialWakeLockOnAppContext() {
        TaggedWrapper backend = new TaggedWrapper(wrapped);
        // stayAwake true makes the backend take a partial wake lock, which MediaPlayer tags with
        // its own class name.
        backend.applyAudioAttributes(settings(AudioAttributes.USAGE_ALARM, true));
        assertEquals(MediaPlayer.class.getName(), shadowOf(ShadowPowerManager.getLatestWakeLock()).getTag());
        assertEquals(AudioAttributes.USAGE_ALARM, shadowOf((MediaPlayer) backend.secondary).getAudioAttributes().getUsage());
        // With the context cleared, another stay-awake request throws
        // UninitializedPropertyAccessException instead of taking a lock.
        wrapped.ref.context = null;
        assertThrows(UninitializedPropertyAccessException.class, () -> backend.applyAudioAttributes(settings(AudioAttributes.USAGE_MEDIA, true)));
    }

    @Test
    public void oneSoundPoolPerAudioAttributes() {
        TaggedWrapper manager = new TaggedWrapper(wrapped.ref);
        manager.getOrCreateSoundPool(music);
        // Only stayAwake differs from music, so the attributes are equal, one pool is reused and a
        // single event is recorded for both calls.
        manager.getOrCreateSoundPool(settings(AudioAttributes.USAGE_MEDIA, true));
        assertEquals(1, events.events.size());
        manager.getOrCreateSoundPool(settings(AudioAttributes.USAGE_GAME, false));
        // secondary maps audio attributes to their SoundPoolHolder; game usage added a second
        // entry.
        Map<?, ?> pools = (Map<?, ?>) manager.secondary;
        assertEquals(2, pools.size());

        SoundPoolHolder holder = (SoundPoolHolder) pools.get(music.buildAttributes());
        // Registers the player as waiting on the sample id that load returns, so the load callback
        // can find it.
        holder.waiting.put(holder.pool.load("/sdcard/beep.ogg", 1), new ArrayList<>(List.of(wrapped)));
        // A successful load marks the waiting player prepared and logs an event, the third one
        // recorded.
        shadowOf(holder.pool).notifyPathLoaded("/sdcard/beep.ogg", true);
        assertEquals("audio.onLog", event(2));
        assertTrue(wrapped.prepared);
    }

    @Test
    public void videoEventsWaitForSinkAndFlushInOrder() {
        TaggedWrapper queue = new TaggedWrapper(12);
        List<Object> pending = (List<Object>) queue.secondary;
        pending.add(new VideoEvent("initialized"));
        pending.add(new VideoErrorEvent("decoder failed"));
        // With no delegate set, dispatch keeps both events queued.
        queue.dispatchPendingEvents();
        assertEquals(2, pending.size());
        E_2 delegate = new E_2();
        delegate.X = events;
        queue.primary = delegate;
        // Once a delegate is set, dispatch drains the queue in insertion order: the plain event is
        // sent as an event, the error event as an error.
        queue.dispatchPendingEvents();
        assertTrue(pending.isEmpty());
        assertEquals("initialized", event(0));
        assertEquals(List.of("VideoError: decoder failed"), events.errors);
    }
}
