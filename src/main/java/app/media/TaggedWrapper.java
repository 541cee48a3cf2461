/*
 * Packs many unrelated roles into one class: each constructor sets kind and fills primary and
 * secondary with what its role needs, and each method casts those slots to the types it expects,
 * so it works only on an instance built for its role. Camera roles chain: a kind-5 wrapper holds a
 * CameraManager plus a kind-4 wrapper whose map and Handler serve the callback methods, and a
 * kind-3 wrapper forwards capture calls to a CameraCaptureSession. Other roles drive a MediaPlayer
 * or SoundPools, keep primitive registries, serialize records, discover transport backends, check
 * glyphs, buffer video events and wire an edit text.
 */
package app.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.BaseBundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import aessiv.AesSivParams;
import aessiv.AesSivVariant;
import audio.AudioSettings;
import audio.PlayerRef;
import backends.ContextCreator;
import backends.MetadataRegistry;
import camcompat.CameraAccessError;
import camcompat.ExecutorAvailabilityCallback;
import camcompat.HandlerHolder;
import checks.NullChecks;
import clients.ServiceClient;
import creation.ContextFactorySupplier;
import emoji.GlyphChecker;
import emoji.GlyphEntry;
import emoji.GlyphSpan;
import emojiwidget.SpanTextWatcher;
import emojiwidget.WatcherEditableFactory;
import emsg.MessageRecord;
import events.EventSink;
import exec.CameraTaskExecutor;
import flat.FlatTable;
import messaging.ApiMessageChannel;
import player.BufferingListener;
import player.CompletionListener;
import player.ErrorListener;
import player.LoadCompleteListener;
import player.PlayerBackend;
import player.PreparedListener;
import player.SeekCompleteListener;
import player.SoundPoolHolder;
import player.WrappedPlayer;
import primitives.ConstructorIndex;
import primitives.PrimitiveConstructor;
import primitives.PrimitiveTable;
import primitives.PrimitiveWrapper;
import quirks.DeviceQuirkRegistry;
import runtimewiring.InstanceFactory;
import services.ServiceHandle;
import sizing.OutputSizeLookup;
import source.PlayerSource;
import spanning.SpanMaker;
import suppliers.DependencySupplier;
import video.VideoErrorEvent;
import video.VideoEvent;
import widget.AppEditText;
import wiring.CachedSupplier;
import wiring.ObjectFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Multi-purpose holder whose two slots are read according to {@link #kind}.
 */
public class TaggedWrapper implements PlayerBackend, ObjectFactory, InstanceFactory {
   /** Selects the role this instance plays and how its two slots are read. */
   public final int kind;

   public Object primary;
   public Object secondary;

   public TaggedWrapper(int kind, boolean z) {
      this.kind = kind;
   }

   /**
    * Removes a whole GlyphSpan in one step. It returns false when any modifier key is held or the
    * selection is not a single caret; otherwise it deletes the first qualifying span at the caret
    * and returns true.
    */
   public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean z) {
      if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
         return false;
      }

      int selectionStart = Selection.getSelectionStart(editable);
      int selectionEnd = Selection.getSelectionEnd(editable);
      // Selection reports -1 when there is no selection, and equal ends mean a caret rather than a
      // range, so ranged selections fall through to false.
      if (selectionStart != -1
          && selectionEnd != -1
          && selectionStart == selectionEnd) {
         GlyphSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan.class);
         if (spans != null && spans.length > 0) {
            for (GlyphSpan span : spans) {
               int spanStart = editable.getSpanStart(span);
               int spanEnd = editable.getSpanEnd(span);
               // A span qualifies when z is true and it starts at the caret, when z is false and
               // it ends at the caret, or when the caret lies strictly inside it. Example: span
               // [4,6), caret 6, z false deletes 4..6; caret 5 deletes it for either z; caret 4
               // with z false skips it.
               if (!z || spanStart != selectionStart) {
                  if (z || spanEnd != selectionStart) {
                     if (selectionStart <= spanStart || selectionStart >= spanEnd) {
                        continue;
                     }
                  }
               }

               // Only the first qualifying span is removed; other spans at the same caret stay.
               editable.delete(spanStart, spanEnd);
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Keys the registry in primary by the (keyType, primitiveType) pair. Registering a pair again
    * is a no-op when both objects report each other equal, checked both ways so a one-sided equals
    * cannot pass, and throws when they differ; a null constructor throws before the map is
    * touched.
    */
   public void registerPrimitiveConstructor(PrimitiveConstructor constructor) throws GeneralSecurityException {
      if (constructor != null) {
         ConstructorIndex index = new ConstructorIndex(constructor.keyType, constructor.primitiveType);
         HashMap map = (HashMap)this.primary;
         if (map.containsKey(index)) {
            PrimitiveConstructor existing = (PrimitiveConstructor)map.get(index);
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
               throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + index);
            }
         } else {
            map.put(index, constructor);
         }
      } else {
         throw new NullPointerException("primitive constructor must be non-null");
      }
   }

   /**
    * Same rule keyed by input class in secondary: an equal duplicate is ignored and a non-equal
    * one throws. A null wrapper fails at getInputClass.
    */
   public void registerPrimitiveWrapper(PrimitiveWrapper wrapper) throws GeneralSecurityException {
      Class inputClass = wrapper.getInputClass();
      HashMap map = (HashMap)this.secondary;
      if (map.containsKey(inputClass)) {
         PrimitiveWrapper existing = (PrimitiveWrapper)map.get(inputClass);
         if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
            throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass);
         }
      } else {
         map.put(inputClass, wrapper);
      }
   }

   /**
    * Accepts only 32, 48 or 64 and stores the value boxed in primary, where buildParameters reads
    * it; 24, for example, throws and leaves any earlier size in place.
    */
   public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
      if (keySize == 32 || keySize == 48 || keySize == 64) {
         this.primary = keySize;
      } else {
         throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", keySize));
      }
   }

   /**
    * Wraps the caller's callback with its executor in an ExecutorCaptureCallback and gives the
    * session the Handler from the HandlerHolder; the int returned is the session's sequence id.
    */
   public int setRepeatingBurst2(List<CaptureRequest> requests, CameraTaskExecutor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      ExecutorCaptureCallback wrapped = new ExecutorCaptureCallback(executor, callback);
      return ((CameraCaptureSession)this.primary).setRepeatingBurst(requests, wrapped, ((HandlerHolder)this.secondary).handler);
   }

   /**
    * Same wrapping as setRepeatingBurst2, for a single repeating request.
    */
   public int setRepeatingRequest2(CaptureRequest request, CameraTaskExecutor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      ExecutorCaptureCallback wrapped = new ExecutorCaptureCallback(executor, callback);
      return ((CameraCaptureSession)this.primary).setRepeatingRequest(request, wrapped, ((HandlerHolder)this.secondary).handler);
   }

   /**
    * Undoes registerAvailabilityCallback2: the callback-to-wrapper map lives in the nested kind-4
    * wrapper and is edited under its own monitor, the wrapper found is flagged disabled under its
    * lock, and that wrapper, not the caller's callback, is unregistered because it is the object
    * CameraManager received.
    */
   public void removeAvailabilityCallback(CameraManager.AvailabilityCallback callback) {
      Object removed;
      if (callback != null) {
         TaggedWrapper holder = (TaggedWrapper)this.secondary;
         synchronized ((HashMap)holder.primary) {
            removed = (ExecutorAvailabilityCallback)((HashMap)holder.primary).remove(callback);
         }
      } else {
         removed = null;
      }

      if (removed != null) {
         ExecutorAvailabilityCallback wrapper = (ExecutorAvailabilityCallback)removed;
         synchronized (wrapper.lock) {
            wrapper.disabled = true;
         }
      }

      ((CameraManager)this.primary).unregisterAvailabilityCallback((CameraManager.AvailabilityCallback)removed);
   }

   @Override
   public void restorePlaybackSpeed() {
      // Reapplies the rate kept on the WrappedPlayer to the MediaPlayer through setPlaybackRate.
      this.setPlaybackRate(((WrappedPlayer)this.primary).rate);
   }

   @Override
   public void prepareAsync2() {
      ((MediaPlayer)this.secondary).prepareAsync();
   }

   @Override
   public void reset2() {
      ((MediaPlayer)this.secondary).reset();
   }

   @Override
   public void pause2() {
      ((MediaPlayer)this.secondary).pause();
   }

   @Override
   public void setLooping2(boolean bool) {
      ((MediaPlayer)this.secondary).setLooping(bool);
   }

   @Override
   public void stop2() {
      ((MediaPlayer)this.secondary).stop();
   }

   @Override
   public void prepareSource(PlayerSource source) {
      NullChecks.checkParameter(source, "source");
      this.reset2();
      source.applyTo((MediaPlayer)this.secondary);
   }

   @Override
   public Object get() {
      // kind 8 builds a ServiceClient from the cached service in primary and the CoroutineContext
      // held by secondary; every other kind builds a MetadataRegistry from the Context in primary
      // and the factory supplied by secondary. Each call builds a new object.
      switch (this.kind) {
         case 8:
            ServiceHandle service = (ServiceHandle)((CachedSupplier)this.primary).get();
            kotlin.coroutines.CoroutineContext executionContext = (kotlin.coroutines.CoroutineContext)((InstanceHolder)this.secondary).instance;
            return new ServiceClient(service, executionContext);
         default:
            Context context = (Context)((InstanceHolder)this.primary).instance;
            Object contextFactory = ((ContextFactorySupplier)this.secondary).get();
            return new MetadataRegistry(context, (ContextCreator)contextFactory);
      }
   }

   @Override
   public Integer getDuration2() {
      // MediaPlayer reports -1 when no duration is available, which maps to null; 5000 comes back
      // as 5000.
      Integer duration = ((MediaPlayer)this.secondary).getDuration();
      return !duration.equals(-1) ? duration : null;
   }

   @Override
   public boolean hasNoDuration() {
      // True for an unknown or zero duration, so a player reporting -1 or 0 counts as having none.
      Integer duration = this.getDuration2();
      return duration == null || duration == 0;
   }

   @Override
   public void setPlaybackRate(float rat) {
      MediaPlayer player = (MediaPlayer)this.secondary;
      // Changes only the speed on the player's current PlaybackParams, keeping its other settings
      // such as pitch; 1.5 plays at one and a half times speed.
      PlaybackParams params = player.getPlaybackParams().setSpeed(rat);
      player.setPlaybackParams(params);
   }

   @Override
   public void seekTo2(int i) {
      ((MediaPlayer)this.secondary).seekTo(i);
   }

   @Override
   public void applyAudioAttributes(AudioSettings settings) {
      // Attributes are applied on every call; the wake mode is set only when stayAwake is true,
      // using the application context, and 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the
      // CPU running during playback.
      MediaPlayer player = (MediaPlayer)this.secondary;
      NullChecks.checkParameter(player, "player");
      AudioAttributes attributes = settings.buildAttributes();
      player.setAudioAttributes(attributes);
      if (settings.stayAwake) {
         Context context = ((WrappedPlayer)this.primary).ref.context;
         if (context != null) {
            Context applicationContext = context.getApplicationContext();
            NullChecks.checkExpression(applicationContext, "getApplicationContext(...)");
            player.setWakeMode(applicationContext, 1);
         } else {
            // A missing context throws through throwUninitialized; the throw null below runs only
            // if that call returns.
            NullChecks.throwUninitialized("context");
            throw null;
         }
      }
   }

   @Override
   public void setVolume2(float lef, float rig) {
      ((MediaPlayer)this.secondary).setVolume(lef, rig);
   }

   @Override
   public Integer getCurrentPosition2() {
      return ((MediaPlayer)this.secondary).getCurrentPosition();
   }

   /**
    * Key size is checked before the variant, so when both are missing the message names the key
    * size.
    */
   public AesSivParams buildParameters() throws GeneralSecurityException {
      Integer keySize = (Integer)this.primary;
      if (keySize == null) {
         throw new GeneralSecurityException("Key size is not set");
      } else if (((AesSivVariant)this.secondary) == null) {
         throw new GeneralSecurityException("Variant is not set");
      } else {
         return new AesSivParams(keySize, (AesSivVariant)this.secondary);
      }
   }

   public int captureBurst2(List<CaptureRequest> requests, CameraTaskExecutor executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      ExecutorCaptureCallback wrapped = new ExecutorCaptureCallback(executor, callback);
      return ((CameraCaptureSession)this.primary).captureBurst(requests, wrapped, ((HandlerHolder)this.secondary).handler);
   }

   /**
    * Keeps one SoundPool per distinct AudioAttributes in secondary; since AudioAttributes compare
    * by content, settings that build equal attributes reuse the existing pool and nothing is
    * logged. A new pool allows 32 simultaneous streams and gets its load-complete listener before
    * it is stored.
    */
   public void getOrCreateSoundPool(AudioSettings settings) {
      AudioAttributes attributes = settings.buildAttributes();
      HashMap pools = (HashMap)this.secondary;
      if (!pools.containsKey(attributes)) {
         SoundPool pool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(32).build();
         String message = "Create SoundPool with " + attributes;
         ((PlayerRef)this.primary).log(message);
         NullChecks.checkNotNull(pool);
         SoundPoolHolder holder = new SoundPoolHolder(pool);
         pool.setOnLoadCompleteListener(new LoadCompleteListener(this, holder));
         pools.put(attributes, holder);
      }
   }

   @Override
   public void release() {
      // Resets before releasing; a released MediaPlayer cannot be used again, so this wrapper is
      // finished.
      MediaPlayer player = (MediaPlayer)this.secondary;
      player.reset();
      player.release();
   }

   /**
    * Reuses one buffer: reset drops the previous record's bytes and toByteArray returns a new
    * array, so earlier results are not overwritten. Layout is scheme, a 0 byte, value, a 0 byte,
    * duration and id as 8-byte big-endian longs, then the payload; writeBytes keeps only each
    * char's low byte. Example: scheme "ab", value "c", 2-byte payload gives 2+1+1+1+8+8+2 = 23
    * bytes.
    */
   public byte[] serialize(MessageRecord record) {
      ByteArrayOutputStream outStream = (ByteArrayOutputStream)this.primary;
      outStream.reset();
      DataOutputStream dataOutStream = (DataOutputStream)this.secondary;

      try {
         dataOutStream.writeBytes(record.scheme);
         dataOutStream.writeByte(0);
         dataOutStream.writeBytes(record.value);
         dataOutStream.writeByte(0);
         dataOutStream.writeLong(record.duration);
         dataOutStream.writeLong(record.id);
         dataOutStream.write(record.payload);
         dataOutStream.flush();
         return outStream.toByteArray();
      } catch (IOException e) {
         // Writing into a ByteArrayOutputStream does not fail on I/O, so the checked exception is
         // rethrown unchecked rather than declared.
         throw new RuntimeException(e);
      }
   }

   /**
    * Reads the TransportBackendDiscovery service metadata once and caches a backend-name to
    * class-name map in secondary; a failed read caches an empty map, so later calls do not retry.
    * 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in.
    */
   public CctBackendFactory getBackendFactory(String name) {
      if (this.secondary == null) {
         Context context = (Context)this.primary;
         BaseBundle metadata;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         Object backends;
         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap map = new HashMap();

            // Only String values under keys starting with "backend:" count; the value is a comma
            // list of names, each trimmed, blanks dropped, and mapped to the key minus its
            // 8-character prefix. Example: key "backend:pkg.Factory" with value "a, ,b" maps a and
            // b to pkg.Factory; a name under two keys keeps whichever key is read last.
            for(String key : metadata.keySet()) {
               Object value = metadata.get(key);
               if (value instanceof String && key.startsWith("backend:")) {
                  for(String backendName : ((String)value).split(",", -1)) {
                     backendName = backendName.trim();
                     if (!backendName.isEmpty()) {
                        map.put(backendName, key.substring(8));
                     }
                  }
               }
            }

            backends = map;
         }

         this.secondary = backends;
      }

      // An unknown name returns null; a known one is instantiated through its no-argument
      // constructor on each call, and any reflection failure is logged and yields null.
      String className = (String)((Map)this.secondary).get(name);
      if (className == null) {
         return null;
      }

      try {
         return (CctBackendFactory)Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
         Log.w("BackendRegistry", "Class " + className + " is not found.", e);
      } catch (IllegalAccessException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (InstantiationException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (NoSuchMethodException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      } catch (InvocationTargetException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      }

      return null;
   }

   public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraAccessError {
      try {
         return ((CameraManager)this.primary).getCameraCharacteristics(cameraId);
      } catch (CameraAccessException e) {
         throw new CameraAccessError(e);
      }
   }

   public Set<String> getCameraIdList() throws CameraAccessError {
      return Collections.EMPTY_SET;
   }

   /**
    * Caches the answer in entry.glyphState: 0 means unchecked, 2 glyph present, 1 absent. Only the
    * first call per entry builds the text of [start, end) and asks the checker's Paint; later
    * calls return the cached state, even for a different range.
    */
   public boolean hasGlyphFor(CharSequence charSequence, int start, int end, GlyphEntry entry) {
      if (entry.glyphState == 0) {
         GlyphChecker checker = (GlyphChecker)this.secondary;
         FlatTable table = entry.metadataItem();
         int offset = table.fieldOffset(8);
         if (offset != 0) {
            ((ByteBuffer)table.buffer).getShort(offset + table.position);
         }

         // A per-thread StringBuilder avoids allocating one per lookup and keeps threads from
         // sharing a buffer; setLength(0) clears what the last call left.
         ThreadLocal builders = GlyphChecker.stringBuilder;
         if (builders.get() == null) {
            builders.set(new StringBuilder());
         }

         StringBuilder builder = (StringBuilder)builders.get();
         builder.setLength(0);

         while(start < end) {
            builder.append(charSequence.charAt(start));
            ++start;
         }

         boolean hasGlyph = checker.paint.hasGlyph(builder.toString());
         entry.glyphState = hasGlyph ? 2 : 1;
      }

      return entry.glyphState == 2;
   }

   /**
    * Holds events until primary is set: while it is null the queued events stay in the list. Once
    * set, each event is sent in arrival order, VideoErrorEvent as an error coded "VideoError" with
    * its message and every other event as a success, then the list is cleared so none is sent
    * twice.
    */
   public void dispatchPendingEvents() {
      if (this.primary == null) {
         return;
      }

      ArrayList pending = (ArrayList)this.secondary;

      for(Object event : pending) {
         if (event instanceof VideoErrorEvent) {
            VideoErrorEvent error = (VideoErrorEvent)event;
            androidx.lifecycle.E_2 holder = (androidx.lifecycle.E_2)this.primary;
            ((EventSink)holder.X).error("VideoError", error.message, null);
         } else {
            androidx.lifecycle.E_2 holder = (androidx.lifecycle.E_2)this.primary;
            VideoEvent videoEvent = (VideoEvent)event;
            ((EventSink)holder.X).success(videoEvent);
         }
      }

      pending.clear();
   }

   public void openCamera2(String str, CameraTaskExecutor executor, CameraDevice.StateCallback callback) throws CameraAccessError {
      // Fail fast on null arguments.
      executor.getClass();
      callback.getClass();
      ExecutorStateCallback wrapped = new ExecutorStateCallback(executor, callback);
      // secondary is the kind-4 wrapper; the Handler in its secondary is the one CameraManager
      // uses to run the wrapped state callbacks.
      TaggedWrapper handlerHolder = (TaggedWrapper)this.secondary;

      try {
         ((CameraManager)this.primary).openCamera(str, wrapped, (Handler)handlerHolder.secondary);
      } catch (CameraAccessException e) {
         throw new CameraAccessError(e);
      }
   }

   /**
    * Reuses the wrapper already mapped to this callback, so registering twice hands CameraManager
    * the same object and removeAvailabilityCallback can find it; lookup and insert share one lock
    * so concurrent calls cannot create two wrappers. A reused wrapper keeps the executor it was
    * first created with. A null executor throws before anything is stored.
    */
   public void registerAvailabilityCallback2(Executor executor, CameraManager.AvailabilityCallback callback) {
      if (executor != null) {
         TaggedWrapper holder = (TaggedWrapper)this.secondary;
         ExecutorAvailabilityCallback wrapper;
         synchronized ((HashMap)holder.primary) {
            wrapper = (ExecutorAvailabilityCallback)((HashMap)holder.primary).get(callback);
            if (wrapper == null) {
               wrapper = new ExecutorAvailabilityCallback(executor, callback);
               ((HashMap)holder.primary).put(callback, wrapper);
            }
         }

         ((CameraManager)this.primary)
            .registerAvailabilityCallback(wrapper, (Handler)holder.secondary);
      } else {
         throw new IllegalArgumentException("executor was null");
      }
   }

   /**
    * The kind given here picks the branch get() takes.
    */
   public TaggedWrapper(DependencySupplier primarySupplier, DependencySupplier secondarySupplier, int kind) {
      this.kind = kind;
      this.primary = primarySupplier;
      this.secondary = secondarySupplier;
   }

   /**
    * Creates the MediaPlayer and routes its prepared, completion, seek, error and buffering events
    * back to wrappedPlayer, then applies its current audio attributes; the player starts in the
    * Idle state.
    */
   public TaggedWrapper(WrappedPlayer wrappedPlayer) {
      this.kind = 1;
      NullChecks.checkParameter(wrappedPlayer, "wrappedPlayer");
      this.primary = wrappedPlayer;
      MediaPlayer player = new MediaPlayer();
      player.setOnPreparedListener(new PreparedListener(wrappedPlayer));
      player.setOnCompletionListener(new CompletionListener(wrappedPlayer));
      player.setOnSeekCompleteListener(new SeekCompleteListener(wrappedPlayer));
      player.setOnErrorListener(new ErrorListener(wrappedPlayer));
      player.setOnBufferingUpdateListener(new BufferingListener(wrappedPlayer));
      AudioAttributes attributes = wrappedPlayer.audioSettings.buildAttributes();
      player.setAudioAttributes(attributes);
      this.secondary = player;
   }

   /**
    * 12 starts an empty event list with primary null, so dispatchPendingEvents holds events; 17
    * starts empty registries; any other kind builds the serialize buffer, 512 bytes initially and
    * growing as needed, with the DataOutputStream writing into that same stream so serialize can
    * reset and read it.
    */
   public TaggedWrapper(int kind) {
      this.kind = kind;
      switch (kind) {
         case 12:
            this.secondary = new ArrayList();
            return;
         case 17:
            this.primary = new HashMap();
            this.secondary = new HashMap();
            return;
         default:
            ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
            this.primary = stream;
            this.secondary = new DataOutputStream(stream);
      }
   }

   public TaggedWrapper(CameraCaptureSession session, HandlerHolder handlerHolder) {
      this.kind = 3;
      // getClass() throws NullPointerException on a null session here rather than at first use.
      session.getClass();
      this.primary = session;
      this.secondary = handlerHolder;
   }

   public TaggedWrapper(Context context, TaggedWrapper handlerHolder) {
      this.kind = 5;
      // "camera" is Context.CAMERA_SERVICE; the callback methods read handlerHolder as the kind-4
      // map-and-Handler wrapper.
      this.primary = (CameraManager)context.getSystemService("camera");
      this.secondary = handlerHolder;
   }

   public TaggedWrapper(PrimitiveTable table) {
      this.kind = 17;
      // Copies both maps, so registrations made through this wrapper leave the table's own maps
      // unchanged.
      this.primary = new HashMap<>(table.constructorMap);
      this.secondary = new HashMap<>(table.wrapperMap);
   }

   public TaggedWrapper(String key) {
      this.kind = 10;
      // primary holds whatever find returns for this quirk type, which can be null.
      this.primary = (ExtraSupportedOutputSizeQuirk)DeviceQuirkRegistry.all.find(ExtraSupportedOutputSizeQuirk.class);
      this.secondary = new OutputSizeLookup(key);
   }

   public TaggedWrapper(Context context) {
      this.kind = 15;
      // A null secondary makes the first getBackendFactory call load and cache the backend map.
      this.secondary = null;
      this.primary = context;
   }

   public TaggedWrapper(Context context, String keysetName, String prefFileName) {
      this.kind = 13;
      // A null keysetName throws before the context is used. A null prefFileName selects the
      // default shared preferences, otherwise the named file in mode 0, MODE_PRIVATE; primary
      // keeps an editor, so writes need commit or apply to persist.
      if (keysetName != null) {
         this.secondary = keysetName;
         Context applicationContext = context.getApplicationContext();
         android.content.SharedPreferences.Editor editor;
         if (prefFileName == null) {
            android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            editor = preferences.edit();
         } else {
            editor = applicationContext.getSharedPreferences(prefFileName, 0).edit();
         }

         this.primary = editor;
      } else {
         throw new IllegalArgumentException("keysetName cannot be null");
      }
   }

   public TaggedWrapper(ApiMessageChannel channel, SpanMaker spanMaker, GlyphChecker checker) {
      this.kind = 11;
      this.primary = channel;
      this.secondary = checker;
   }

   public TaggedWrapper(Handler handler) {
      this.kind = 4;
      // Shared by kind-5 wrappers: the map pairs each availability callback with its executor
      // wrapper and also serves as the lock for its edits; the Handler runs the camera callbacks.
      this.primary = new HashMap<>();
      this.secondary = handler;
   }

   public TaggedWrapper(PlayerRef ref) {
      this.kind = 2;
      NullChecks.checkParameter(ref, "ref");
      // primary receives log messages, and secondary maps AudioAttributes to SoundPool holders for
      // getOrCreateSoundPool.
      this.primary = ref;
      this.secondary = new HashMap();
   }

   public TaggedWrapper(AppEditText editText) {
      this.kind = 14;
      this.primary = editText;
      SpanTextWatcher watcher = new SpanTextWatcher(editText);
      this.secondary = watcher;
      editText.addTextChangedListener(watcher);
      // Installs one process-wide WatcherEditableFactory with double-checked locking: the unlocked
      // test skips the lock once the factory exists, and the second test under the lock stops two
      // threads from both creating one.
      if (WatcherEditableFactory.instance == null) {
         Object lock = WatcherEditableFactory.lock;
         synchronized (lock) {
            if (WatcherEditableFactory.instance == null) {
               WatcherEditableFactory factory = new WatcherEditableFactory();

               try {
                  // Loading without initialization only checks that the class can be found; a
                  // failed lookup is swallowed and the factory is still installed.
                  WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
                  // The watcher class may be unavailable on this platform.
               }

               WatcherEditableFactory.instance = factory;
            }
         }
      }

      // Every edit text wired this way shares the same factory instance.
      editText.setEditableFactory(WatcherEditableFactory.instance);
   }

   public TaggedWrapper(CameraTaskExecutor executor) {
      this.kind = 0;
      // The flag starts true; CaptureController.close2 sets it false when it drops a repeating
      // state built this way.
      this.secondary = new AtomicBoolean(true);
   }
}
