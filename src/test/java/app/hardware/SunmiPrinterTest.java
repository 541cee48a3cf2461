/*
 * Robolectric tests that drive the printer method channel through a ChannelDispatcher, with a fake
 * WoyouPrinter service standing in for the device's print service. Each test sends a method name
 * and its arguments through call(). call() pumps the main looper and sleeps until the
 * RecordingResult reports done, and the test then checks the reply value or error code. The
 * printing tests also inspect the fake's command log, the bitmaps it received and a file it wrote.
 * A test that expects a present printer must call installPrinter before the channel call, as the
 * isAvailable test shows.
 */
package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import io.flutter.plugin.common.RecordingResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import woyou.aidlservice.jiuiv5.WoyouPrinter;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SunmiPrinterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so every test starts with its own
     * dispatcher and channel.
     */
    private final ChannelDispatcher channel = new ChannelDispatcher(3, new SunmiPrinterChannel(app));

    private WoyouPrinter installPrinter() {
        // Installing the fake is what lets the service bind; tests that expect no printer simply
        // skip this.
        return WoyouPrinter.install(app, new File(app.getCacheDir(), "printer"));
    }

    private RecordingResult call(String method, Object args) throws InterruptedException {
        RecordingResult result = new RecordingResult();
        channel.onMethodCall(new MethodCall(method, args), result);
        // Bind wait runs on the main looper, printing on the worker thread.
        for (int i = 0; i < 1000 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!result.done) Thread.sleep(5);
        }
        return result;
    }

    /**
     * Arguments are read as key, value pairs, so keys must be Strings and the count must be even
     * or the last key throws on keyValues[i + 1]; a repeated key keeps its last value.
     */
    private static Map<String, Object> item(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    @Test
    public void isAvailableOnlyWhenTheServiceBinds() throws Exception {
        assertEquals(false, call("isAvailable", null).value);
        installPrinter();
        assertEquals(true, call("isAvailable", null).value);
    }

    @Test
    public void paperWidthFollowsPaperType() throws Exception {
        // With no paper type set, 58 mm is reported; paper type 2 switches the answer to 80.
        assertEquals(58, call("paperWidth", null).value);
        installPrinter().paperType = 2;
        assertEquals(80, call("paperWidth", null).value);
    }

    @Test
    public void printReceiptRejectsBadArgumentsAndMissingService() throws Exception {
        // A bare string instead of a map gives ARG even though no service is bound, so argument
        // checks run before the availability check.
        assertEquals("ARG", call("printReceipt", "items").errorCode);
        assertEquals("PRINTER_UNAVAILABLE", call("printReceipt", item("items", List.of())).errorCode);
    }

    @Test
    public void printReceiptFailureRepliesPrintFailed() throws Exception {
        // The binder throws on every transaction, so binding succeeds but the first remote call
        // fails, and its message comes back as the error message.
        Binder broken = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("printer gone");
            }
        };
        org.robolectric.shadows.ShadowApplication shadowApp = shadowOf(app);
        // Registering the binder for this intent is what makes the bind succeed here without
        // installPrinter.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new android.content.Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5"),
                new android.content.ComponentName("woyou.aidlservice.jiuiv5", "S"), broken);
        RecordingResult result = call("printReceipt", item("items", List.of()));
        assertEquals("PRINT_FAILED", result.errorCode);
        assertEquals("printer gone", result.errorMessage);
    }

    @Test
    public void printReceiptPrintsEveryItemType() throws Exception {
        WoyouPrinter printer = installPrinter();
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Every item type appears, plus an unknown type and a non-map entry. Both of those must be
        // passed over without failing the job, since the reply is still true.
        List<Object> items = Arrays.asList(
                item("type", "text", "text", "ELMEVIA", "large", true, "bold", true, "align", 1, "boxed", true),
                item("type", "row", "cols", Arrays.asList("Tea", "2", "10.00")),
                item("type", "rule"),
                item("type", "space", "dots", 12),
                item("type", "image", "png", png.toByteArray()),
                item("type", "qr", "data", "https://elmevia.com", "moduleSize", 5),
                item("type", "feed", "lines", 2),
                item("type", "bogus"),
                "not a map");
        RecordingResult result = call("printReceipt", item("items", items));
        assertEquals(true, result.value);
        String log = String.join("\n", printer.log);
        assertTrue(log, log.startsWith("enterPrinterBuffer clean=true\nsetFontSize 24.0"));
        assertTrue(log, log.contains("printQRCode size=5 level=1 https://elmevia.com"));
        assertTrue(log, log.contains("lineWrap 2"));
        // After the last item the code resets alignment to 0 and wraps 6 lines before committing
        // the buffer.
        assertTrue(log, log.endsWith("setAlignment 0\nlineWrap 6\nexitPrinterBuffer commit=true"));
        assertEquals(2, printer.bitmaps.size());
        assertTrue(new File(printer.outDir, "strip-002.png").isFile());
    }

    @Test
    public void printedStripShowsTextAndRule() throws Exception {
        WoyouPrinter printer = installPrinter();
        call("printReceipt", item("items", Arrays.asList(item("type", "text", "text", "HELLO"), item("type", "rule"))));
        Bitmap strip = printer.bitmaps.get(0);
        // 58 mm paper: 384 dots; a normal line is 29 px high, then the 28 px rule centred at y 43.
        assertEquals(384, strip.getWidth());
        assertEquals(57, strip.getHeight());
        // Row 43 must be black from x 10 through 373, which is the 384-dot width less 10 pixels at
        // each side.
        for (int x = 10; x < 374; x++) assertEquals("rule at x " + x, Color.BLACK, strip.getPixel(x, 43));
        int textDark = 0;
        // Only the first 29 rows, the text line, are scanned. Dark pixels are counted left of x
        // 60, and any dark pixel from x 70 on fails; columns 60 to 69 are left unchecked.
        for (int y = 0; y < 29; y++) {
            for (int x = 0; x < 384; x++) {
                boolean dark = strip.getPixel(x, y) == Color.BLACK;
                if (x < 60 && dark) textDark++;
                assertFalse("nothing right of the text", x >= 70 && dark);
            }
        }
        assertTrue("text leaves dark pixels: " + textDark, textDark > 40);
    }
}
