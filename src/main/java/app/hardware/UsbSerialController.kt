/*
 * Lets Flutter calls find, open and write to one USB serial port at a time through
 * usb-serial-for-android. findDrivers builds the driver list used by listing and opening.
 * openByDeviceId opens a device at once when permission is held. Otherwise it queues the caller in
 * pendingRequests and sends a permission request whose broadcast goes to a receiver registered
 * only once. openDriver replaces any open port and starts a SerialInputOutputManager for reading.
 * write hands bytes to a single-thread executor, so writes leave the caller's thread and run in
 * the order they were submitted.
 */
package app.hardware

import androidx.core.content.ContextCompat
import app.tasks.BackgroundTask
import app.tasks.ReplyCallback

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.hoho.android.usbserial.driver.Ch34xSerialDriver
import com.hoho.android.usbserial.driver.Cp21xxSerialDriver
import com.hoho.android.usbserial.driver.FtdiSerialDriver
import com.hoho.android.usbserial.driver.ProlificSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager

import java.util.HashMap
import java.util.concurrent.Executors
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.EventChannel

/** USB serial port access through usb-serial-for-android. */
class UsbSerialController(context: Context) {
    @JvmField val context: Context = context.applicationContext
    val usbManager = this.context.getSystemService(Context.USB_SERVICE) as UsbManager
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    val executor = Executors.newSingleThreadExecutor()

    var connectCallback: EventChannel.EventSink? = null
    @JvmField var disconnectCallback: EventChannel.EventSink? = null
    var deviceReceiver: UsbPermissionReceiver? = null

    var port: UsbSerialPort? = null
    @JvmField var deviceId: Int? = null
    var ioManager: SerialInputOutputManager? = null
    @JvmField var permissionReceiver: UsbPermissionReceiver? = null
    /**
     * Callers waiting for a permission answer, keyed by USB device id. Several opens of the same
     * device share one entry and one permission prompt.
     */
    @JvmField val pendingRequests = HashMap<Int, MutableList<MethodChannel.Result>>()

    /**
     * The fields are cleared before stop and close run, so the controller reads as closed even if
     * close throws. Errors from close are discarded.
     */
    fun closePort() {
        val currentManager = ioManager
        val currentPort = port
        ioManager = null
        port = null
        deviceId = null
        currentManager?.stop()
        try {
            currentPort?.close()
        } catch (e: Exception) {
        }
    }

    fun listDevices(): List<Map<String, Any?>> {
        return findDrivers().map { deviceToMap(it.device) }
    }

    /**
     * Results are reported through the callback rather than returned. An unknown id gives
     * DEVICE_NOT_FOUND right away.
     */
    fun openByDeviceId(id: Int, callback: ReplyCallback) {
        val driver = findDrivers().find { it.device.deviceId == id }
        if (driver == null) {
            callback.error("DEVICE_NOT_FOUND", "usb device not found", null)
            return
        }
        if (usbManager.hasPermission(driver.device)) {
            openDriver(driver, callback)
            return
        }

        val deviceId = driver.device.deviceId
        val requests = pendingRequests[deviceId]
        // A permission request for this device is already pending, so this caller just waits on
        // it.
        if (requests != null) {
            requests.add(callback)
            return
        }

        pendingRequests[deviceId] = mutableListOf<MethodChannel.Result>(callback)

        // Registered the first time it is needed, not exported, and reused for every later device.
        if (permissionReceiver == null) {
            val receiver = UsbPermissionReceiver(this, 1)
            ContextCompat.registerReceiver(context, receiver, IntentFilter("com.example.shop_mobile.USB_SERIAL_PERMISSION"), ContextCompat.RECEIVER_NOT_EXPORTED)
            permissionReceiver = receiver
        }

        // From Android 12 the mutability flag must be given explicitly. It is mutable because
        // UsbManager adds the device and grant extras to the intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }
        // Using the device id as the request code gives each device its own PendingIntent, even
        // though all of them share one action.
        val permissionIntent = PendingIntent.getBroadcast(
            context,
            deviceId,
            Intent("com.example.shop_mobile.USB_SERIAL_PERMISSION").setPackage(context.packageName),
            flags
        )
        usbManager.requestPermission(driver.device, permissionIntent)
    }

    fun openDriver(driver: UsbSerialDriver, callback: MethodChannel.Result) {
        // Any previous port is closed first. A failure below therefore leaves no port open at all.
        closePort()

        // openDevice returns null when access is not granted, which is reported as
        // PERMISSION_DENIED.
        val connection = usbManager.openDevice(driver.device)
        if (connection == null) {
            callback.error("PERMISSION_DENIED", "usb permission denied", null)
            return
        }

        // On devices with several ports, only the first one is used.
        val selectedPort = driver.ports.firstOrNull()
        if (selectedPort == null) {
            connection.close()
            callback.error("IO_ERROR", "usb device has no serial port", null)
            return
        }

        try {
            selectedPort.open(connection)
        } catch (error: Exception) {
            connection.close()
            callback.error("IO_ERROR", error.message ?: error.javaClass.simpleName, null)
            return
        }

        port = selectedPort
        deviceId = driver.device.deviceId
        ioManager = SerialInputOutputManager(selectedPort, SerialDataListener(this, selectedPort))
        ioManager?.start()
        callback.success(true)
    }

    /** The open port, or a thrown state error if closed. */
    fun requirePort(): UsbSerialPort =
        port?.takeIf { it.isOpen } ?: throw IllegalStateException("usb port not open")

    /**
     * A null array or a closed port fails at once with IO_ERROR and nothing is queued. Otherwise
     * the task receives the port object that is open at this moment.
     */
    fun write(bytes: ByteArray?, callback: ReplyCallback) {
        val current = port?.takeIf { it.isOpen }
        if (bytes == null || current == null) {
            callback.error("IO_ERROR", "usb port not open", null)
            return
        }
        executor.execute(BackgroundTask(current, bytes, this, callback, 2))
    }

    /** Default probe table plus the attached devices of known serial chip vendors. */
    fun findDrivers(): List<UsbSerialDriver> {
        // Each attached device from one of the four vendor ids below is added with its own product
        // id. A product missing from the default table is still matched to that vendor's driver.
        val table = UsbSerialProber.getDefaultProbeTable()
        for (device in usbManager.deviceList.values) {
            val driverClass: Class<out UsbSerialDriver>? = when (device.vendorId) {
                0x0403 -> FtdiSerialDriver::class.java
                0x1A86 -> Ch34xSerialDriver::class.java
                0x10C4 -> Cp21xxSerialDriver::class.java
                0x067B -> ProlificSerialDriver::class.java
                else -> null
            }
            if (driverClass != null) {
                table.addProduct(device.vendorId, device.productId, driverClass)
            }
        }

        return UsbSerialProber(table).findAllDrivers(usbManager)
    }

    companion object {
        /**
         * Each of the three string properties becomes null if reading it throws SecurityException,
         * so devices can be listed before permission is granted.
         */
        @JvmStatic fun deviceToMap(device: UsbDevice): Map<String, Any?> = mapOf(
            "deviceName" to device.deviceName,
            "deviceId" to device.deviceId,
            "vendorId" to device.vendorId,
            "productId" to device.productId,
            "productName" to try { device.productName } catch (e: SecurityException) { null },
            "manufacturerName" to try { device.manufacturerName } catch (e: SecurityException) { null },
            "serialNumber" to try { device.serialNumber } catch (e: SecurityException) { null },
        )

        /**
         * A missing or null argument throws IllegalArgumentException instead of returning a
         * default.
         */
        fun readEnabled(call: MethodCall): Boolean =
            call.argument<Boolean>("enabled") ?: throw IllegalArgumentException("missing enabled")

        fun readInt(call: MethodCall, key: String): Int =
            call.argument<Int>(key) ?: throw IllegalArgumentException("missing $key")
    }
}
