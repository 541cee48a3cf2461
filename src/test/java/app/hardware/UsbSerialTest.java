/*
 * Robolectric tests for the USB serial controller, driven through a ChannelDispatcher and through
 * two UsbStreamHandlers, one for data (0) and one for device events (1). LoopbackDevice attaches
 * fake adapters, and the open-write test reads the bytes it writes back on the data stream. call()
 * idles the main looper once after each request. settle() keeps polling for replies that the
 * writer or reader thread posts back to the main thread later. LoopbackDevice.grantOnRequest is
 * static, so the test that sets it to false puts it back to true.
 */
package app.hardware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.usb.UsbDevice;
import android.os.Looper;

import com.hoho.android.usbserial.driver.LoopbackDevice;

import io.flutter.plugin.common.RecordingResult;
import io.flutter.plugin.common.RecordingSink;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class UsbSerialTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The dispatcher, the stream handlers and the error listener all share this controller, so
     * getPort() reflects what the channel calls did.
     */
    private final UsbSerialController controller = new UsbSerialController(app);
    private final ChannelDispatcher channel = new ChannelDispatcher(4, controller);

    private RecordingResult call(String method, Object args) {
        RecordingResult result = new RecordingResult();
        channel.onMethodCall(new MethodCall(method, args), result);
        // One idle delivers replies already posted to the main looper, such as permission answers;
        // replies made later by the serial threads need settle().
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    // Waits for work of the writer or reader thread posted to the main thread.
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // There are up to 300 rounds of 10 ms, about 3 s. If the condition never holds it returns
        // silently, and the caller's assertions report the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecordingResult open(int deviceId) {
        return call("open", Map.of("deviceId", deviceId));
    }

    @Test
    public void listsAttachedSerialDevices() {
        // With nothing attached the reply is an empty list, not null.
        assertEquals(List.of(), call("listDevices", null).value);
        // The last argument true lets open succeed at once; with false, open waits for a
        // permission answer, as the permission tests show.
        UsbDevice device = LoopbackDevice.attach(app, 0x0403, 0x6001, true);
        List<?> devices = (List<?>) call("listDevices", null).value;
        assertEquals(1, devices.size());
        Map<?, ?> map = (Map<?, ?>) devices.get(0);
        assertEquals(0x0403, map.get("vendorId"));
        assertEquals(device.getDeviceId(), map.get("deviceId"));
        assertEquals("Loopback serial adapter", map.get("productName"));
    }

    @Test
    public void openWriteAndReadBack() throws Exception {
        RecordingSink data = new RecordingSink();
        // The data sink is registered before any open so that the echoed bytes arrive as events.
        new UsbStreamHandler(controller, 0).onListen(null, data);
        UsbDevice device = LoopbackDevice.attach(app, 0x0403, 0x6001, true);
        // Writing before any port is open is answered with IO_ERROR rather than queued.
        assertEquals("IO_ERROR", call("write", Map.of("data", new byte[] {1})).errorCode);
        assertEquals(true, open(device.getDeviceId()).value);
        RecordingResult write = call("write", Map.of("data", "hi".getBytes()));
        // Both the write reply and the echoed bytes come from other threads, so wait for both.
        settle(() -> write.done && !data.events.isEmpty());
        assertTrue(write.done);
        assertNull(write.errorCode);
        assertArrayEquals("hi".getBytes(), (byte[]) data.events.get(0));
    }

    @Test
    public void openErrors() {
        LoopbackDevice.attach(app, 0x0403, 0x6001, true);
        // 77 is not the id of any attached device.
        RecordingResult unknown = open(77);
        assertEquals("DEVICE_NOT_FOUND", unknown.errorCode);
        // A map without deviceId is an IO_ERROR with its own message, not DEVICE_NOT_FOUND.
        RecordingResult missing = call("open", Map.of());
        assertEquals("IO_ERROR", missing.errorCode);
        assertEquals("missing deviceId", missing.errorMessage);
    }

    @Test
    public void grantedPermissionOpensForEveryQueuedCaller() {
        // This must be set before open, because open asks for permission on a device attached with
        // false.
        LoopbackDevice.grantOnRequest = true;
        UsbDevice device = LoopbackDevice.attach(app, 0x10C4, 0xEA60, false);
        RecordingResult first = new RecordingResult();
        RecordingResult second = new RecordingResult();
        channel.onMethodCall(new MethodCall("open", Map.of("deviceId", device.getDeviceId())), first);
        channel.onMethodCall(new MethodCall("open", Map.of("deviceId", device.getDeviceId())), second);
        // Neither caller is answered until the permission result is delivered on the main looper.
        assertFalse(first.done);
        shadowOf(Looper.getMainLooper()).idle();
        // One grant answers both queued callers with true, and the port ends up open.
        assertEquals(true, first.value);
        assertEquals(true, second.value);
        assertTrue(controller.getPort().isOpen());
    }

    @Test
    public void deniedPermissionAnswersEveryQueuedCaller() {
        LoopbackDevice.grantOnRequest = false;
        UsbDevice device = LoopbackDevice.attach(app, 0x10C4, 0xEA60, false);
        RecordingResult first = new RecordingResult();
        RecordingResult second = new RecordingResult();
        channel.onMethodCall(new MethodCall("open", Map.of("deviceId", device.getDeviceId())), first);
        channel.onMethodCall(new MethodCall("open", Map.of("deviceId", device.getDeviceId())), second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PERMISSION_DENIED", first.errorCode);
        assertEquals("PERMISSION_DENIED", second.errorCode);
        // On denial both callers get PERMISSION_DENIED and no port is kept.
        assertNull(controller.getPort());
        // The flag is static and would otherwise carry into later tests in the same run.
        LoopbackDevice.grantOnRequest = true;
    }

    @Test
    public void portControls() {
        UsbDevice device = LoopbackDevice.attach(app, 0x1A86, 0x7523, true);
        // Port controls fail with IO_ERROR until a port is open.
        assertEquals("IO_ERROR", call("setDtr", Map.of("enabled", true)).errorCode);
        open(device.getDeviceId());
        assertTrue(call("setParameters", Map.of("baudRate", 9600, "dataBits", 8, "stopBits", 1, "parity", 0)).done);
        // The loopback port records the baud rate it was given, so 9600 proves setParameters
        // reached it.
        assertEquals(9600, ((com.hoho.android.usbserial.driver.LoopbackSerialDriver.Port) controller.getPort()).baudRate);
        assertNull(call("setDtr", Map.of("enabled", true)).errorCode);
        assertNull(call("setRts", Map.of("enabled", false)).errorCode);
        assertNull(call("setFlowControl", Map.of("flowControl", 0)).errorCode);
        // The CH34x chip has no hardware flow control.
        assertEquals("UNSUPPORTED", call("setFlowControl", Map.of("flowControl", 1)).errorCode);
        assertTrue(call("close", null).done);
        // After close the same call fails again, with the message "usb port not open".
        assertEquals("usb port not open", call("setRts", Map.of("enabled", true)).errorMessage);
    }

    @Test
    public void readErrorClosesPortAndTellsDataStream() {
        RecordingSink data = new RecordingSink();
        new UsbStreamHandler(controller, 0).onListen(null, data);
        UsbDevice device = LoopbackDevice.attach(app, 0x067B, 0x2303, true);
        open(device.getDeviceId());
        // Calling onRunError directly stands in for a failing read thread. The controller then
        // drops its port and sends the error to the data stream as "IO_ERROR: cable pulled".
        new SerialDataListener(controller, controller.getPort()).onRunError(new IOException("cable pulled"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.getPort());
        assertEquals(List.of("IO_ERROR: cable pulled"), data.errors);
    }

    @Test
    public void attachDetachEventsWhileListened() {
        RecordingSink events = new RecordingSink();
        UsbStreamHandler devices = new UsbStreamHandler(controller, 1);
        devices.onListen(null, events);
        UsbDevice device = LoopbackDevice.attach(app, 0x0403, 0x6001, true);
        open(device.getDeviceId());
        // Detaching the open device both emits a detached event and clears the controller's port.
        LoopbackDevice.detach(app, device);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two events, attached then detached; opening the port adds none.
        assertEquals(2, events.events.size());
        assertEquals("attached", ((Map<?, ?>) events.events.get(0)).get("event"));
        Map<?, ?> detached = (Map<?, ?>) events.events.get(1);
        assertEquals("detached", detached.get("event"));
        assertEquals(0x6001, ((Map<?, ?>) detached.get("device")).get("productId"));
        assertNull(controller.getPort());
        // After cancel, a new attach must add no event, so the count stays at 2.
        devices.onCancel(null);
        LoopbackDevice.attach(app, 0x0403, 0x6001, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.events.size());
    }
}
