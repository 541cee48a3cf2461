/*
 * Routes callbacks from Flutter method channels, Media3, Google Play services tasks and Firebase
 * components to one of several behaviours, picked by the integer kind and applied to the target
 * object. The largest piece is onMethodCall, which serves five channel groups: foreground service
 * and battery settings; launching an external payment app and tracking its single pending result
 * on MainActivity; wake locks and URL launch; a receipt printer; and USB serial ports. The payment
 * flow keeps shared state on the activity: pendingResult, pendingResultAction, pendingPackage,
 * pendingActivity and pendingTimeoutRunnable. Every path that finishes or aborts a launch must
 * clear all of them together, or later launches are rejected as busy.
 */
package app.hardware

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.util.Log
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import app.tasks.ReplyCallback
import com.baseflow.geolocator.errors.ErrorCodes
import com.elmevia.elmevia_mobile.MainActivity
import com.elmevia.elmevia_mobile.MasterForegroundService
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.platforminfo.UserAgentPublisher
import com.hoho.android.usbserial.driver.UsbSerialPort
import io.flutter.embedding.android.KeyboardManager
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry.SurfaceProducer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import n4.N_2
import n4.O_2
import org.json.JSONException
import org.json.JSONObject
import printing.ReceiptPrintTask

// Shared callback implementation: the kind tag selects the behaviour of each
// instance and target is the object that behaviour works on.
class ChannelDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : MethodChannel.MethodCallHandler, ReorderingSeiMessageQueue.SeiConsumer, Continuation, F.a_2, Preview.SurfaceProvider, OnSuccessListener, OnFailureListener, OnCompleteListener,
    a1.m, ComponentFactory, BasicMessageChannel.Reply, BinarySearchSeeker.SeekTimestampConverter, r2.d_2 {

    /**
     * Fixes the kind to 13 and keeps the surface producer as the target, so onSurfaceRequested can
     * cast target to SurfaceProducer.
     */
    constructor(owner: V4.n_2, producer: SurfaceProducer) : this(13, producer)

    /**
     * Here the target is itself a ChannelDispatcher whose own target is the key-event callback, so
     * the result is unwrapped two levels.
     */
    override fun reply(message: Any?) {
        // A null message, a message without a boolean "handled" field, or a malformed one all
        // count as not handled (false). Only the JSON error is logged.
        val handled = message != null && try { (message as JSONObject).getBoolean("handled") } catch (e: JSONException) { Log.e("KeyEventChannel", "Unable to unpack JSON message: $e"); false }
        ((target as ChannelDispatcher).target as KeyboardManager.Responder.OnKeyEventHandledCallback).onKeyEventHandled(handled)
    }

    /**
     * Kinds 14, 15 and 26 go to their own targets. Any other kind treats the result as a nullable
     * Location and passes it to the j5.m target.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            14 -> (target as V4.g_2).a(o)
            15 -> (target as A5.a_2).a(o)
            // Kind 26 ignores the task result and calls h with the target's own f field.
            26 -> (target as m2.e).let { it.h(it.f) }
            else -> (target as j5.m).b(o as Location?)
        }
    }

    /**
     * Kind 5 passes the frame to CeaUtil.consume, and every other kind passes it to consumeCcData.
     * Both write into the same output list c of the M1.E_2 target.
     */
    override fun consume(nanoTime: Long, frame: ParsableByteArray) {
        when (kind) {
            5 -> CeaUtil.consume(nanoTime, frame, (target as M1.E_2).c)
            else -> CeaUtil.consumeCcData(nanoTime, frame, (target as M1.E_2).c)
        }
    }

    /**
     * Links a camera preview surface request to a texture producer. The producer's callback is
     * registered first, then it is sized to the request, and only then is its surface handed over.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val textureCreator = l4.c_2(23, request)
        val replaceAll = target as SurfaceProducer
        replaceAll.setCallback(textureCreator)
        // The producer is sized to exactly the resolution the camera asked for, so the surface it
        // returns matches what provideSurface expects.
        val size = request.getResolution()
        replaceAll.setSize(size.width, size.height)
        val surface = replaceAll.getSurface()
        // A new single-thread executor is created on every request and runs the result listener
        // built around this surface.
        request.provideSurface(surface, Executors.newSingleThreadExecutor(), B.d_2(2, surface))
    }

    /**
     * Builds one a1.g_2 entry for each track in the group, passing that track's index and the
     * matching entry of permits. permits therefore needs at least booleanSeq.length entries, or
     * the loop throws.
     */
    override fun d(
        keyCount: Int,
        booleanSeq: TrackGroup,
        permits: IntArray
    ): ImmutableList<Any> = ImmutableList.builder<Any>().run {
        for (priorityId in 0 until booleanSeq.length) {
            val permit = permits[priorityId]
            add(a1.g_2(keyCount, booleanSeq, priorityId, target as a1.j_2, permit))
        }
        build()
    }

    /**
     * Kind 9 chains to the task returned by the target's call(). Kind 8 releases one latch count
     * and returns null. Kind 7 handles an enqueued crash report and returns true or false. Any
     * other kind runs the target Runnable and returns a task already completed with null.
     */
    override fun then(task: Task): Any? = when (kind) {
        9 -> (target as M3.k_2).call() as Task
        8 -> {
            (target as CountDownLatch).countDown()
            null
        }
        7 -> if (task.isSuccessful()) {
            val report = task.getResult() as CrashlyticsReportWithSessionId
            val logger = Logger.getLogger()
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
            val file = report.getReportFile()
            // The report file is deleted only after a successful enqueue. A failed delete is
            // logged and does not change the true result.
            if (!file.delete()) logger.w("Crashlytics could not delete report file: " + file.getPath(), null)
            else logger.d("Deleted report file: " + file.getPath())
            true
        } else {
            // On failure the report file is left in place and the continuation yields false.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
            false
        }
        else -> ((target as Runnable)).run()
        .let { Tasks.forResult(null) }
    }

    override fun onComplete(task: Task) {
        when (kind) {
            // Kind 17 closes the target once the task completes, whether or not it succeeded.
            17 -> (target as B4.d_2).close()
            else -> {
                val successful = task.isSuccessful()
                val resultHolder = target as V4.r_2
                if (successful) {
                    // Location settings resolve to true when either GPS or network location is
                    // usable. A failed task or a null response reports locationServicesDisabled
                    // through the same error.
                    val result = task.getResult() as LocationSettingsResponse?
                    if (result != null) {
                        val requestingResult = result.getLocationSettingsStates()
                        // For example, with GPS off but network location on, this sends
                        // success(true). A null settings-states object gives false, not an error.
                        resultHolder.a.success(requestingResult != null && requestingResult.isGpsUsable() || requestingResult != null && requestingResult.isNetworkLocationUsable())
                    } else ErrorCodes.locationServicesDisabled.let { resultHolder.a.error(it.toString(), it.toDescription(), null) }
                } else ErrorCodes.locationServicesDisabled.let { resultHolder.a.error(it.toString(), it.toDescription(), null) }
            }
        }
    }

    /**
     * Each kind serves one channel group, and any method name a group does not know is answered
     * with notImplemented. Kinds 0 to 3 have their own branches, and every other kind is treated
     * as the USB serial handler.
     */
    override fun onMethodCall(call: MethodCall, result: ReplyCallback) {
        when (kind) {
        1 -> {
            // The battery checks ask PowerManager whether this package is already exempt. When it
            // is, the request path answers true without opening settings.
            val activity = (target as ActivityHolder).activity
            when (call.method) {
                "isBatteryExempt" -> result.success((activity.getSystemService("power") as PowerManager).isIgnoringBatteryOptimizations(activity.getPackageName()))
                "requestBatteryExemption" -> if ((activity.getSystemService("power") as PowerManager).isIgnoringBatteryOptimizations(activity.getPackageName())) result.success(true)
                 else try {
                    // Opens the system exemption dialog for this package. true only means the
                    // dialog was started, not that the user granted it, and any launch failure
                    // answers false instead of an error.
                    activity.startActivity(Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS").setData(Uri.parse("package:" + activity.getPackageName())))
                    result.success(true)
                } catch (e: Exception) { result.success(false) }
                "startService" -> try {
                    val ctx = activity.getApplicationContext()
                    val intent = Intent(activity.getApplicationContext(), MasterForegroundService::class.java)
                    // On API 26 and later the service has to be started as a foreground service.
                    // Older versions use plain startService.
                    if (Build.VERSION.SDK_INT >= 26) ctx.startForegroundService(intent) else ctx.startService(intent)
                    result.success(true)
                } catch (e: Exception) { result.error("ERR", e.message, null) }
                "stopService" -> try {
                    activity.getApplicationContext().stopService(Intent(activity.getApplicationContext(), MasterForegroundService::class.java))
                    result.success(true)
                } catch (e: Exception) { result.error("ERR", e.message, null) }
                "claimServer" -> {
                    // With no Flutter engine held, the reply runs at once. Otherwise a "stop" call
                    // is sent to the headless channel, and a 5000 ms timeout is posted too. The
                    // channel listener and the timeout receive the same onStopped instance, which
                    // carries the shared BooleanRef.
                    val reply = ActionRunner(0, result)
                    val engine = FlutterEngineHolder.engine
                    if (engine == null) {
                        reply.invoke()
                    } else {
                        val stopped = Ref.BooleanRef()
                        val onStopped = TaskRunner(0, stopped, reply)
                        FlutterEngineHolder.mainHandler.postDelayed(timing.TimeoutRunnable(25, onStopped), 5000L)
                        MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "elmevia/local_network_headless").invokeMethod("stop", null, ConnectionListener(onStopped))
                    }
                }
                "setAutostart" -> try {
                    // A missing "enabled" argument stores false.
                    activity.getApplicationContext().getSharedPreferences("elmevia_local_network", 0).edit().putBoolean("master_autostart", call.argument<Boolean>("enabled") ?: false).apply()
                    result.success(true)
                } catch (e: Exception) { result.error("ERR", e.message, null) }
                else -> result.notImplemented()
            }
        }
        0 -> {
            val activity = target as MainActivity
            when (call.method) {
                "launchIntent" -> {
                    val action = call.argument<String>("action")
                    val resultAction = call.argument<String>("resultAction")
                    // jsonData becomes an empty string when absent, so the payload extras are
                    // always present. saleJson and inputJson stay nullable and are only added when
                    // provided.
                    val jsonData = call.argument<String>("jsonData") ?: ""
                    val saleJson = call.argument<String>("saleJson")
                    val foregroundOnBusy = call.argument<Boolean>("foregroundOnBusy") ?: false
                    Log.i(activity.logTag, "MethodChannel launchIntent action=" + action + " resultAction=" + resultAction + " jsonData=" + MainActivity.truncateForLog(jsonData) + " saleJson=" + MainActivity.truncateForLog(saleJson) + " foregroundOnBusy=" + foregroundOnBusy)
                    val inputKey = call.argument<String>("inputKey")
                    val inputJson = call.argument<String>("inputJson")
                    val logTag = activity.logTag
                    // Both the action to launch and the action the result comes back on are
                    // required. Blank strings are treated like missing ones.
                    val blankArgs = action == null || action.isBlank() || resultAction == null || resultAction.isBlank()
                    if (blankArgs) {
                        Log.e(logTag, "launchPaymentDeviceIntent rejected: blank action/resultAction")
                        result.error("ARG", "action/resultAction is null or blank", null)
                    } else if (activity.pendingResult != null) {
                        Log.e(logTag, "launchPaymentDeviceIntent rejected: busy expected=" + activity.pendingResultAction + " newAction=" + action + " newResultAction=" + resultAction + " foregroundOnBusy=" + foregroundOnBusy)
                        if (foregroundOnBusy == true) {
                            activity.bringPaymentDeviceToForeground(action)
                        }
                        result.error("PAYMENT_DEVICE_BUSY", "Devam eden ödeme cihazı işlemi var.", null)
                    } else {
                        val packageManager = activity.getPackageManager()
                        val intent = Intent((action))
                        intent.setType("application/json")
                        // The action is resolved before any pending state is set, so a missing
                        // payment app errors out without locking later calls.
                        val resolveActivity = packageManager.resolveActivity(intent, 65536)
                        if (resolveActivity == null) {
                            Log.e(logTag, "No activity resolves payment action=" + action)
                            result.error("PAYMENT_DEVICE_NOT_FOUND", "Ödeme cihazı uygulaması bu cihazda bulunamadı.", null)
                        } else {
                            // The result is stored rather than answered here. It is completed
                            // later by the returning intent, by the timeout, or by
                            // forceClearPendingPaymentDevice.
                            activity.pendingResult = result
                            activity.pendingResultAction = resultAction
                            val activityInfo = resolveActivity.activityInfo
                            activity.pendingPackage = activityInfo.packageName
                            activity.pendingActivity = activityInfo.name
                            val pendingTimeoutRunnable = activity.pendingTimeoutRunnable
                            val mainHandler = activity.mainHandler
                            // Any earlier timeout is removed before a new one is posted, so only
                            // one timeout exists for the current pending result.
                            if (pendingTimeoutRunnable != null) {
                                mainHandler.removeCallbacks(pendingTimeoutRunnable)
                            }
                            val pendingTimeoutRunnable2 = timing.TimeoutRunnable(24, activity)
                            activity.pendingTimeoutRunnable = pendingTimeoutRunnable2
                            mainHandler.postDelayed(pendingTimeoutRunnable2, activity.resultTimeoutMillis)
                            val info = resolveActivity.activityInfo
                            Log.i(logTag, "Pending PAVO result registered action=" + action + " resultAction=" + resultAction + " resolved=" + info.packageName + "/" + info.name)
                            try {
                                val resultIntent = Intent(
                                    activity.getApplicationContext(),
                                    MainActivity::class.java
                                )
                                
                                resultIntent.action = resultAction
                                // The token travels with the result intent, so the activity
                                // receiving it can check which launch it belongs to.
                                resultIntent.putExtra("elmevia_result_token", activity.resultToken())
                                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                // The request code is the current time in milliseconds cut to 32
                                // bits, so successive launches get different codes instead of
                                // updating one shared PendingIntent. From API 31 a PendingIntent
                                // must declare whether it is mutable, and mutable lets the payment
                                // app add its result extras.
                                val pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), System.currentTimeMillis().toInt(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
                                val launchIntent = Intent((action))
                                launchIntent.setType("application/json")
                                val activityInfo2 = resolveActivity.activityInfo
                                // Setting the class makes the intent explicit, aimed at the exact
                                // activity that resolveActivity picked.
                                launchIntent.setClassName(activityInfo2.packageName, activityInfo2.name)
                                launchIntent.putExtra("data", jsonData)
                                // The same payload goes under both "data" and "jsonData", and the
                                // callback goes under both "pendingIntent" and "PendingIntent", so
                                // either key name finds it.
                                launchIntent.putExtra("jsonData", jsonData)
                                if (inputKey != null && !inputKey.isBlank()) {
                                    // A caller-chosen extra key carries inputJson, falling back to
                                    // jsonData when inputJson is null.
                                    launchIntent.putExtra(inputKey, if (inputJson == null) jsonData else inputJson)
                                }
                                if (saleJson != null && !saleJson.isBlank()) {
                                    launchIntent.putExtra("Sale", saleJson)
                                }
                                launchIntent.putExtra("pendingIntent", pendingIntent)
                                launchIntent.putExtra("PendingIntent", pendingIntent)
                                // Starting an activity from the application context needs
                                // FLAG_ACTIVITY_NEW_TASK.
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.logIntent("startActivity PAVO", launchIntent)
                                activity.getApplicationContext().startActivity(launchIntent)
                                Log.i(logTag, "startActivity PAVO succeeded action=" + action)
                                // A successful launch returns without answering result. The Dart
                                // call stays pending until the payment result or the timeout
                                // completes it.
                                return
                            } catch (e: ActivityNotFoundException) {
                                // The launch failed after the pending state was registered, so the
                                // timeout and every pending field are cleared before the error is
                                // returned. Without this, later launches would be rejected as
                                // busy.
                                val timeoutRunnable = activity.pendingTimeoutRunnable
                                if (timeoutRunnable != null) {
                                    mainHandler.removeCallbacks(timeoutRunnable)
                                }
                                activity.pendingTimeoutRunnable = null
                                activity.pendingResult = null
                                activity.pendingResultAction = null
                                activity.pendingPackage = null
                                activity.pendingActivity = null
                                Log.e(logTag, "startActivity PAVO ActivityNotFound action=" + action, e)
                                result.error("PAYMENT_DEVICE_NOT_FOUND", "Ödeme cihazı uygulaması bu cihazda bulunamadı.", null)
                            } catch (e: Exception) {
                                // Any other launch failure is cleared the same way but reported as
                                // PAYMENT_DEVICE_ERROR with the exception message.
                                val timeoutRunnable = activity.pendingTimeoutRunnable
                                if (timeoutRunnable != null) {
                                    mainHandler.removeCallbacks(timeoutRunnable)
                                }
                                activity.pendingTimeoutRunnable = null
                                activity.pendingResult = null
                                activity.pendingResultAction = null
                                activity.pendingPackage = null
                                activity.pendingActivity = null
                                Log.e(logTag, "startActivity PAVO failed action=" + action, e)
                                result.error("PAYMENT_DEVICE_ERROR", e.message, null)
                            }
                        }
                    }
                }

                "bringPaymentDeviceToForeground" -> {
                    // The action argument may be null and is passed on as it is. The call always
                    // answers success(null).
                    activity.bringPaymentDeviceToForeground(call.argument<String>("action"))
                    result.success(null)
                }

                "forceClearPendingPaymentDevice" -> {
                    // Any stale pending call is completed with an error before the state is wiped,
                    // so the Dart side awaiting it does not hang. The clear then happens even when
                    // nothing was pending, and the call answers true.
                    val pendingResult = activity.pendingResult
                    if (pendingResult != null) {
                        Log.i(activity.logTag, "forceClearPendingPaymentDevice completing stale pending result expected=" + activity.pendingResultAction)
                        pendingResult.error("PAYMENT_DEVICE_FORCE_CLEARED", "Ödeme cihazı kilidi Dart tarafından zorla temizlendi.", null)
                    }
                    val pendingTimeoutRunnable = activity.pendingTimeoutRunnable
                    if (pendingTimeoutRunnable != null) {
                        activity.mainHandler.removeCallbacks(pendingTimeoutRunnable)
                    }
                    activity.pendingTimeoutRunnable = null
                    activity.pendingResult = null
                    activity.pendingResultAction = null
                    activity.pendingPackage = null
                    activity.pendingActivity = null
                    result.success(true)
                }

                "getCallerPackageName" -> result.success(activity.getPackageName())

                "canResolveIntent" -> {
                    val action = call.argument<String>("action")
                    var resolvable = false
                    // A null or blank action answers false without querying the package manager.
                    if (action != null && !action.isBlank()) {
                        val packageManager = activity.getPackageManager()
                        val intent2 = Intent((action))
                        intent2.setType("application/json")
                        if (packageManager.resolveActivity(intent2, 65536) != null) {
                            resolvable = true
                        }
                    }
                    // Uses the same action plus "application/json" type query as launchIntent, so
                    // true means a launch would find a target activity.
                    result.success(resolvable)
                }

                else -> result.notImplemented()
            }
        }
        2 -> {
            val wakeLockHolder = target as WakeLockHolder
            val activity = wakeLockHolder.activity
            when (call.method) {
                "acquirePaymentWakeLock" -> try {
                    val existingWakeLock = wakeLockHolder.wakeLock
                    // A new lock is created only when none is held, so repeated calls do not stack
                    // locks. Each new lock has a 600000 ms (10 minute) timeout.
                    if (existingWakeLock == null || !existingWakeLock.isHeld) {
                        val powerManager = activity.getSystemService("power") as PowerManager
                        val wakeLock2 = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "acme:payment_hold")
                        wakeLock2.acquire(600000L)
                        wakeLockHolder.wakeLock = wakeLock2
                    }
                    result.success(true)
                } catch (e: Exception) {
                    result.error("ERR", e.message, null)
                }

                "wakeAndLaunchUrl" -> {
                    val url = call.argument<String>("url")
                    val isCancelled = call.argument<Boolean?>("isCancelled")

                    // A null or blank url is rejected before any wake or launch happens.
                    if (url == null || url.isBlank()) {
                        result.error("ARG", "url is null/blank", null)
                    } else {
                        try {
                            val powerManager = activity.getSystemService("power") as PowerManager
                            val wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "acme:wake_pulse")
                            // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on. The lock
                            // is then released at once, so nothing holds the screen afterwards.
                            wakeLock.acquire(3000L)
                            wakeLock.release()

                            // requestDismissKeyguard exists from API 26. On older versions the
                            // lock screen is left as it is.
                            if (Build.VERSION.SDK_INT >= 26) {
                                val keyguardManager = activity.getSystemService("keyguard") as KeyguardManager
                                if (keyguardManager.isKeyguardLocked()) {
                                    keyguardManager.requestDismissKeyguard(activity, null)
                                }
                            }

                            // A missing isCancelled argument is sent to the browser intent as
                            // false.
                            val isCancelledExtra = isCancelled ?: false
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            intent.addCategory("android.intent.category.BROWSABLE")
                            intent.putExtra("isCancelled", isCancelledExtra)
                            activity.startActivity(intent)
                            result.success(true)
                        } catch (e: Exception) {
                            result.error("ERR", e.message, null)
                        }
                    }
                }

                "releasePaymentWakeLock" -> try {
                    val wakeLock = wakeLockHolder.wakeLock
                    // Release is called only on a lock that is still held. The reference is
                    // cleared either way, so the next acquire creates a fresh lock.
                    wakeLock?.takeIf { it.isHeld }?.release()
                    wakeLockHolder.wakeLock = null
                    result.success(true)
                } catch (e: Exception) {
                    result.error("ERR", e.message, null)
                }

                else -> result.notImplemented()
            }
        }
        3 -> {
            val channel = target as SunmiPrinterChannel
            when (call.method) {
                "isAvailable" -> channel.connectAndRun(PrinterQueryTask(result, channel, 0))
                "printReceipt" -> {
                    // printReceipt needs its arguments as a map. Any other shape, or none, is
                    // answered with an ARG error and nothing is printed.
                    val args = call.arguments as? Map<*, *>
                    if (args == null) result.error("ARG", "arguments missing", null)
                    else channel.connectAndRun(ReceiptPrintTask(channel, args, result, 1))
                }
                "paperWidth" -> channel.connectAndRun(PrinterQueryTask(result, channel, 1))
                else -> result.notImplemented()
            }
        }
        else -> {
        // Every USB method runs inside one try, so failures from the controller or the port become
        // channel errors instead of being thrown to the caller.
        val controller = target as UsbSerialController
        try {
        when (call.method) {
        "listDevices" -> result.success(controller.listDevices())
        "open" -> controller.openByDeviceId(
        UsbSerialController.readInt(call, "deviceId"),
        result,
        )
        "close" -> {
        // closePort returns nothing, so success(null) is sent here once it returns.
        controller.closePort()
        result.success(null)
        }
        "write" -> controller.write(
        call.argument<ByteArray>("data"),
        result,
        )
        "setParameters" -> {
        // requirePort is asked for the open port before the four integer arguments are applied in
        // the order baud rate, data bits, stop bits, parity.
        controller.requirePort().setParameters(
        UsbSerialController.readInt(call, "baudRate"),
        UsbSerialController.readInt(call, "dataBits"),
        UsbSerialController.readInt(call, "stopBits"),
        UsbSerialController.readInt(call, "parity"),
        )
        result.success(null)
        }
        "setDtr" -> {
        controller.requirePort().dtr =
        UsbSerialController.readEnabled(call)
        result.success(null)
        }
        "setRts" -> {
        controller.requirePort().rts =
        UsbSerialController.readEnabled(call)
        result.success(null)
        }
        "setFlowControl" -> {
        controller.requirePort().setFlowControl(
        when (UsbSerialController.readInt(call, "flowControl")) {
        1 -> UsbSerialPort.FlowControl.RTS_CTS
        2 -> UsbSerialPort.FlowControl.DTR_DSR
        3 -> UsbSerialPort.FlowControl.XON_XOFF
        else -> UsbSerialPort.FlowControl.NONE
        },
        )
        result.success(null)
        }
        else -> result.notImplemented()
        }
        } catch (e: UnsupportedOperationException) {
        // The port's driver does not support the requested control.
        result.error("UNSUPPORTED", e.message ?: "unsupported operation", null)
        } catch (e: Exception) {
        // UnsupportedOperationException is caught first so it gets its own code. Every other
        // failure becomes IO_ERROR, using the exception's class name when it has no message.
        result.error("IO_ERROR", e.message ?: e.javaClass.simpleName, null)
        }
        }
        }
    }

    override fun apply(sessionDetails: Any?): Any {
        // Both inherited apply methods share this signature; the target's type selects the behaviour.
        if (target is A5.a_2) return target.a(sessionDetails) as l3.b_2
        // Any other target means the input is a session event. It is turned into a JSON string by
        // O_2.b.x, logged by event type, and returned as UTF-8 bytes.
        val sessionEvent = sessionDetails as N_2
        val json = O_2.b.x(sessionEvent)
        Log.d("FirebaseSessions", "Session Event Type: " + sessionEvent.a.name)
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Converts microseconds to a sample index and clamps it to the stream. For example, 1000000 us
     * at 44100 Hz gives 44100, and any result past the end becomes totalSamples - 1.
     */
    override fun timeUsToTargetTime(pts: Long) = Util.constrainValue(pts * (target as FlacStreamMetadata).sampleRate / 1000000L, 0L, target.totalSamples - 1)

    /**
     * Builds the heartbeat controller from the container: the Context, the app instance's
     * persistence key, all unqualified HeartBeatConsumer instances, a provider for
     * UserAgentPublisher, and the Executor registered under the qualified key held in target.
     */
    override fun create(container: ComponentContainer) = DefaultHeartBeatController(container.get(Context::class.java) as Context, (container.get(app.firebase.app.AppInstance::class.java) as app.firebase.app.AppInstance).getPersistenceKey(), container.setOf(Qualified.unqualified(HeartBeatConsumer::class.java)), container.getProvider(UserAgentPublisher::class.java), container.get(target as Qualified) as Executor)

    override fun onFailure(error: Exception) {
        val targetInstance = target
        when (this.kind) {
            // Kind 16 sends the error text to its target, using toString when the exception has no
            // localized message. Every other kind logs the error and reports
            // errorWhileAcquiringPosition to the j5.m target.
            16 -> (targetInstance as V4.o_2).a(error.localizedMessage ?: error.toString())
            else -> {
                android.util.Log.e("Geolocator", "Error trying to get last the last known GPS location")
                (targetInstance as j5.m).a(ErrorCodes.errorWhileAcquiringPosition)
            }
        }
    }
}
