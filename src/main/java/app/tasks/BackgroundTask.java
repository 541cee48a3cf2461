/*
 * Runs one of several deferred callbacks picked by an integer kind, over four untyped values
 * captured at construction. The kinds forward a reply error, print a receipt from a map of items
 * through a printer service, write bytes to a USB serial port, persist crash-session metadata,
 * initialize a Firebase app, relay camera capture callbacks, report a Flutter error to
 * Crashlytics, forward WebView client events over message channels, and schedule a transport
 * event. Each branch casts first through fourth to its own types, so a caller must build the task
 * with values in the order that kind reads them; a wrong order fails only when run() executes.
 * Most branches report their outcome through a reply, a pending result or a callback instead of
 * throwing.
 */
package app.tasks;

import app.async.PendingResult;
import app.callbacks.IndexedCallback;
import app.camera.CaptureCallbackAdapter;
import channels.ApiMessageChannel;
import app.checks.Checks;
import app.collections.SingletonListFactory;
import app.crash.CrashReporting;
import app.crash.core.IoUtils;
import app.crash.core.RecordExceptionTask;
import app.crash.core.RecordLogTask;
import app.crash.core.SessionContext;
import app.crash.core.SetCustomKeyTask;
import app.crash.metadata.SessionMetadataStore;
import app.crashplugin.CrashlyticsPluginHandler;
import app.dispatch.DispatchTask;
import app.dispatch.ProxyApiRegistrar;
import app.firebase.AppInitResult;
import app.firebase.FirebaseCoreHandler;
import app.firebase.FirebaseOptionsMessage;
import app.firebase.app.AppInstance;
import app.firebase.app.AppOptions;
import app.hardware.SunmiPrinterChannel;
import app.hardware.ErrorReporter;
import app.hardware.UsbSerialController;
import app.hardware.PixelSize;
import app.hardware.StyledText;
import app.hardware.EmptySpan;
import app.hardware.TextSize;
import app.hardware.MeasuredTextCache;
import app.messenger.ChannelArgs;
import app.messenger.Messenger;
import app.pigeon.PigeonErrors;
import app.printer.PrinterService;
import app.printer.PrinterServiceProxy;
import app.runnables.IndexedTask;
import app.support.CrashReporter;
import app.support.IntRanges;
import app.support.TaskAwaiter;
import app.transport.api.ScheduleCallback;
import app.transport.backends.TransportBackend;
import app.transport.cct.BackendImpl;
import app.transport.model.EventContext;
import app.transport.model.TransportEvent;
import app.transport.scheduling.EventScheduler;
import app.transport.store.LocalEventStore;
import app.transport.store.PersistEventTask;
import app.transport.sync.SyncGuard;
import app.webview.InstanceHolder;
import app.webview.InstanceManager;
import app.webview.ResultCallback;
import app.webview.WebViewHolder;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import searchview.TaskSession;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.flutter.plugins.firebase.crashlytics.FlutterError;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;
import app.refs.IntHolder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The four value fields take their types only inside run(), so their meaning changes with kind;
 * for example, kind 2 reads first as the serial port and second as the bytes to write.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run(): 0 to 12 have their own cases, and any other value, including a
     * negative one, falls to the transport scheduling branch.
     */
    public final int kind;
    /**
     * These payloads are final and set once in a constructor; the branch chosen by kind fixes the
     * type each must have.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the values in argument order, first through fourth, with the kind last; callers must
     * match the order in which the chosen branch casts them.
     */
    public BackgroundTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Reads a Flutter error report from the map in second and records it through crash reporting,
     * then finishes the pending result in fourth. first is the plugin handler and third the
     * handler used to post back to it. Parsing runs in its own try, so a malformed map fails the
     * result before the error itself is recorded.
     */
    private final void reportFlutterError() {
        Map map = (Map) this.second;
        Handler handler = (Handler) this.third;
        PendingResult result = (PendingResult) this.fourth;
        CrashlyticsPluginHandler plugin = (CrashlyticsPluginHandler) this.first;
        CrashReporting crashReporting;
        String exception;
        String reason;
        String information;
        boolean fatal;
        try {
            crashReporting = CrashReporting.getInstance();
            // exception, information, fatal, buildId and loadingUnits are required, and a missing
            // one throws from requireNonNull into the catch below; only reason may be absent.
            exception = (String) Objects.requireNonNull(map.get("exception"));
            reason = (String) map.get("reason");
            information = (String) Objects.requireNonNull(map.get("information"));
            Object fatalValue = map.get("fatal");
            Objects.requireNonNull(fatalValue);
            // A fatal value that is not a Boolean throws ClassCastException here, which also fails
            // the result.
            fatal = ((Boolean) fatalValue).booleanValue();
            String buildId = (String) Objects.requireNonNull(map.get("buildId"));
            List loadingUnits = (List) Objects.requireNonNull(map.get("loadingUnits"));
            // The main build id goes under suffix 0, and only when it is non-empty; an empty
            // string skips that key while the loading units are still recorded.
            if (buildId.length() > 0) {
                SessionContext sessionContext = CrashReporting.getInstance().core;
                sessionContext.backgroundWorker.executor.submit(new SetCustomKeyTask(sessionContext, "com.crashlytics.flutter.build-id.0", buildId, 1));
            }
            Iterator it = loadingUnits.iterator();
            // index is raised before use, so loading units get suffixes from 1 upward: buildId
            // "abc" with units ["u1", "u2"] yields keys ending .0=abc, .1=u1 and .2=u2.
            int index = 0;
            while (it.hasNext()) {
                String loadingUnit = (String) it.next();
                index++;
                SessionContext unitContext = CrashReporting.getInstance().core;
                unitContext.backgroundWorker.executor.submit(new SetCustomKeyTask(unitContext, "com.crashlytics.flutter.build-id." + index, loadingUnit, 1));
            }
        } catch (Exception e) {
            // The error itself is not recorded when parsing fails, but build id keys submitted
            // before a failing loading-unit cast remain queued.
            result.fail(e);
            return;
        }
        SessionContext sessionContext = crashReporting.core;
        try {
            FlutterError flutterError;
            // With a reason, the message joins the exception and the reason: exception
            // "StateError" and reason "during build" give "StateError. Error thrown during
            // build.", and the reason key stores "thrown during build".
            if (reason != null) {
                String thrownReason = "thrown " + reason;
                // The reason goes to the plugin on the handler's thread only when its method
                // channel is set; the custom key below is stored either way.
                if (plugin.methodChannel != null) {
                    handler.post(new IndexedTask(15, plugin, thrownReason));
                }
                sessionContext.backgroundWorker.executor.submit(new SetCustomKeyTask(sessionContext, "flutter_error_reason", thrownReason, 0));
                flutterError = new FlutterError(exception + ". Error thrown " + reason + ".");
            } else {
                flutterError = new FlutterError(exception);
            }
            sessionContext.backgroundWorker.executor.submit(new SetCustomKeyTask(sessionContext, "flutter_error_exception", exception, 0));
            ArrayList stackTrace = new ArrayList();
            // Each element map is converted on its own, and null conversions are dropped, so the
            // trace can be shorter than the list; a missing stackTraceElements list throws and
            // fails the result.
            for (Map elementMap : (List<Map>) Objects.requireNonNull(map.get("stackTraceElements"))) {
                StackTraceElement element = CrashlyticsPluginHandler.toStackTraceElement(elementMap);
                if (element != null) {
                    stackTrace.add(element);
                }
            }
            flutterError.setStackTrace((StackTraceElement[]) stackTrace.toArray(new StackTraceElement[0]));
            // Non-empty information is logged with the difference between the current time in
            // milliseconds and the session's start time, not with an absolute time.
            if (!information.isEmpty()) {
                long elapsed = System.currentTimeMillis() - sessionContext.startTime;
                sessionContext.backgroundWorker.executor.submit(new RecordLogTask(sessionContext, elapsed, information, 0));
            }
            // Fatal errors go straight to CrashReporter.report, while non-fatal ones are queued as
            // a recorded exception on the session's background worker.
            if (fatal) {
                CrashReporter.report(flutterError);
            } else {
                sessionContext.backgroundWorker.executor.submit(new RecordExceptionTask(sessionContext, flutterError, 0));
            }
            // The result completes right after the work is queued; nothing here waits for the
            // submitted tasks to run.
            result.complete(null);
        } catch (Exception e) {
            result.fail(e);
        }
    }

    /**
     * Forwards a WebView SSL error over the message channel: first is the client holder, then the
     * web view, the SSL error handler and the error.
     */
    private final void notifySslError() {
        IndexedCallback callback = new IndexedCallback(5);
        WebViewHolder webViewHolder = (WebViewHolder) this.first;
        InstanceHolder instanceHolder = webViewHolder.instanceHolder;
        WebView webView = (WebView) this.second;
        SslErrorHandler sslErrorHandler = (SslErrorHandler) this.third;
        SslError sslError = (SslError) this.fourth;
        ProxyApiRegistrar registrar = instanceHolder.registrar;
        // When the holder is no longer in the instance manager, the error value is not passed on
        // and the method returns without sending anything.
        if (!((InstanceManager) registrar.instanceManager).containsInstance(webViewHolder)) {
            PigeonErrors.createError("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "");
            return;
        }
        // The registrar's codec encodes the four values, which are sent as one list in the order
        // holder, web view, handler and error.
        ChannelArgs channelArgs = registrar.getCodec();
        new ApiMessageChannel((Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", channelArgs, null, 15, false)
                .send(CollectionsKt.listOf(webViewHolder, webView, sslErrorHandler, sslError), new ResultCallback(12, callback));
    }

    /**
     * Forwards a failed resource request in the same way: the holder, web view, request and error
     * are sent as one list, and nothing is sent for an untracked holder.
     */
    private final void notifyRequestError() {
        IndexedCallback callback = new IndexedCallback(5);
        WebViewHolder webViewHolder = (WebViewHolder) this.first;
        InstanceHolder instanceHolder = webViewHolder.instanceHolder;
        WebView webView = (WebView) this.second;
        WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
        WebResourceError webResourceError = (WebResourceError) this.fourth;
        ProxyApiRegistrar registrar = instanceHolder.registrar;
        if (!((InstanceManager) registrar.instanceManager).containsInstance(webViewHolder)) {
            PigeonErrors.createError("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "");
            return;
        }
        ChannelArgs channelArgs = registrar.getCodec();
        new ApiMessageChannel((Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", channelArgs, null, 15, false)
                .send(CollectionsKt.listOf(webViewHolder, webView, webResourceRequest, webResourceError), new ResultCallback(8, callback));
    }

    /**
     * Forwards an HTTP error response: the holder, web view, request and response are sent as one
     * list, and nothing is sent when the holder is not tracked.
     */
    private final void notifyHttpError() {
        IndexedCallback callback = new IndexedCallback(5);
        WebViewHolder webViewHolder = (WebViewHolder) this.first;
        InstanceHolder instanceHolder = webViewHolder.instanceHolder;
        WebView webView = (WebView) this.second;
        WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
        WebResourceResponse webResourceResponse = (WebResourceResponse) this.fourth;
        ProxyApiRegistrar registrar = instanceHolder.registrar;
        if (!((InstanceManager) registrar.instanceManager).containsInstance(webViewHolder)) {
            PigeonErrors.createError("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "");
            return;
        }
        ChannelArgs channelArgs = registrar.getCodec();
        new ApiMessageChannel((Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", channelArgs, null, 15, false)
                .send(CollectionsKt.listOf(webViewHolder, webView, webResourceRequest, webResourceResponse), new ResultCallback(1, callback));
    }

    // Each kind runs a different deferred callback over the four captured values.
    @Override
    public final void run() {
        // An unexpected kind is not rejected; it runs the default branch and fails on the first
        // cast that does not match.
        switch (this.kind) {
            // Passes the code, message and details from second, third and fourth to the error
            // method of first's delegate.
            case 0: {
                ((ReplyCallback) ((ReplyCallback) this.first).delegate).error((String) this.second, (String) this.third, this.fourth);
                return;
            }
            // Prints a receipt. first is the printer channel, second the printer service, third
            // the request map and fourth the reply. Text is buffered as pending lines and rendered
            // before any feed, image or QR item and again at the end, so each non-text item prints
            // after the text that came before it.
            case 1: {
                PrinterService printerService = (PrinterService) this.second;
                Map map = (Map) this.third;
                ReplyCallback reply = (ReplyCallback) this.fourth;
                SunmiPrinterChannel channel = (SunmiPrinterChannel) this.first;
                Handler handler = channel.mainHandler;
                try {
                    int paperWidth = channel.getPaperWidth();
                    // A paper width of 80 selects 576 dots across; any other value selects 384.
                    int dotsWidth = paperWidth == 80 ? 576 : 384;
                    Context context = channel.context;
                    Object lineWidthValue = map.get("lineWidth");
                    Number lineWidthNumber = lineWidthValue instanceof Number ? (Number) lineWidthValue : null;
                    // Each width falls back by paper width when its key is missing or not a
                    // number: 80 gives 48 normal, 36 large and 57 small, and any other width gives
                    // 32, 24 and 38.
                    int lineWidth = lineWidthNumber != null ? lineWidthNumber.intValue() : paperWidth == 80 ? 48 : 32;
                    Object largeLineWidthValue = map.get("largeLineWidth");
                    Number largeLineWidthNumber = largeLineWidthValue instanceof Number ? (Number) largeLineWidthValue : null;
                    int largeLineWidth = largeLineWidthNumber != null ? largeLineWidthNumber.intValue() : paperWidth == 80 ? 36 : 24;
                    Object smallLineWidthValue = map.get("smallLineWidth");
                    Number smallLineWidthNumber = smallLineWidthValue instanceof Number ? (Number) smallLineWidthValue : null;
                    MeasuredTextCache measuredTextCache = new MeasuredTextCache(context, dotsWidth, lineWidth, largeLineWidth, smallLineWidthNumber != null ? smallLineWidthNumber.intValue() : paperWidth == 80 ? 57 : 38);
                    // When the text cache could not set up its map or lock, the reply gets
                    // FONT_MISSING on the handler and the printer is never opened, so no endPrint
                    // is needed.
                    if (measuredTextCache.map == null || measuredTextCache.lock == null) {
                        handler.post(new DispatchTask(reply, "FONT_MISSING", "Fiş fontu yüklenemedi", 10));
                        return;
                    }
                    PrinterServiceProxy printer = (PrinterServiceProxy) printerService;
                    // beginPrint is paired with endPrint on both the normal path and the rethrow
                    // path below, so a failure partway through a receipt still ends the print.
                    printer.beginPrint();
                    try {
                        // Direct binder transaction on the printer service.
                        Parcel data = Parcel.obtain();
                        Parcel replyParcel = Parcel.obtain();
                        try {
                            // The call sends the service's interface token, the float 24.0 and a
                            // null binder as transaction 14. readException rethrows any error the
                            // service wrote into the reply, and both parcels are recycled in
                            // finally in every case.
                            data.writeInterfaceToken("woyou.aidlservice.jiuiv5.IWoyouService");
                            data.writeFloat(24.0F);
                            data.writeStrongBinder(null);
                            printer.remote.transact(14, data, replyParcel, 0);
                            replyParcel.readException();
                        } finally {
                            replyParcel.recycle();
                            data.recycle();
                        }
                        // A missing or non-list items value prints nothing but the final feed.
                        Object itemsValue = map.get("items");
                        List items = itemsValue instanceof List ? (List) itemsValue : null;
                        if (items == null) {
                            items = CollectionsKt.emptyList();
                        }
                        ArrayList pendingLines = new ArrayList();
                        // lineState is shared with the channel's helpers across all items and
                        // carries line state between the appendLine and renderAndPrint calls.
                        IntHolder lineState = new IntHolder();
                        for (Object itemValue : items) {
                            // Entries that are not maps, or that have no string type, are skipped
                            // without error, as are unknown types.
                            Map item = itemValue instanceof Map ? (Map) itemValue : null;
                            if (item != null) {
                                Object typeValue = item.get("type");
                                String type = typeValue instanceof String ? (String) typeValue : null;
                                if (type == null) {
                                    continue;
                                } else {
                                    // Each case checks the type string's hash and then confirms
                                    // with equals, so a string that only shares the hash falls to
                                    // continue and is skipped.
                                    switch (type.hashCode()) {
                                        case 3138974:
                                            if (type.equals("feed")) {
                                                // Pending text prints before the feed. The lines
                                                // count is clamped to 0..10 with a default of 1, so
                                                // 25 feeds 10 lines and a negative value feeds none.
                                                SunmiPrinterChannel.renderAndPrint(pendingLines, measuredTextCache, printer, lineState);
                                                Object linesValue = item.get("lines");
                                                int lineCount = IntRanges.clamp(linesValue instanceof Number ? ((Number) linesValue).intValue() : 1, 0, 10);
                                                printer.feedLines(lineCount);
                                                break;
                                            } else {
                                                continue;
                                            }
                                        case 3512060:
                                            if (type.equals("rule")) {
                                                // A rule adds an empty span to the pending lines and
                                                // passes 28 as its width argument.
                                                SunmiPrinterChannel.appendLine(lineState, pendingLines, measuredTextCache, printer, EmptySpan.INSTANCE, 28);
                                                break;
                                            } else {
                                                continue;
                                            }
                                        case 3556653:
                                            if (type.equals("text")) {
                                                Object largeValue = item.get("large");
                                                Boolean large = largeValue instanceof Boolean ? (Boolean) largeValue : null;
                                                boolean isLarge = Intrinsics.areEqual(large, true);
                                                Object smallValue = item.get("small");
                                                Boolean small = smallValue instanceof Boolean ? (Boolean) smallValue : null;
                                                boolean isSmall = Intrinsics.areEqual(small, true);
                                                // large wins over small when both are set, and only
                                                // a real Boolean true counts, so the string "true"
                                                // gives NORMAL.
                                                TextSize textSize = isLarge ? TextSize.LARGE : isSmall ? TextSize.SMALL : TextSize.NORMAL;
                                                Object textValue = item.get("text");
                                                String text = textValue instanceof String ? (String) textValue : null;
                                                if (text == null) {
                                                    text = "";
                                                }
                                                Object alignValue = item.get("align");
                                                Number alignNumber = alignValue instanceof Number ? (Number) alignValue : null;
                                                // align defaults to 0 and is passed on unchanged,
                                                // with no range check here.
                                                int align = alignNumber != null ? alignNumber.intValue() : 0;
                                                Object boldValue = item.get("bold");
                                                Boolean bold = boldValue instanceof Boolean ? (Boolean) boldValue : null;
                                                boolean isBold = bold != null ? bold.booleanValue() : false;
                                                Object boxedValue = item.get("boxed");
                                                Boolean boxed = boxedValue instanceof Boolean ? (Boolean) boxedValue : null;
                                                StyledText styledText = new StyledText(text, align, isBold, textSize, boxed != null ? boxed.booleanValue() : false);
                                                // The boxed flag is read again for the width
                                                // computation, so the width and the text style see
                                                // the same value.
                                                Object boxedAgainValue = item.get("boxed");
                                                Boolean boxedAgain = boxedAgainValue instanceof Boolean ? (Boolean) boxedAgainValue : null;
                                                boolean isBoxed = boxedAgain != null ? boxedAgain.booleanValue() : false;
                                                SunmiPrinterChannel.appendLine(lineState, pendingLines, measuredTextCache, printer, styledText, SunmiPrinterChannel.computeColumnWidth(textSize, dotsWidth, map, paperWidth, isBoxed));
                                                break;
                                            } else {
                                                continue;
                                            }
                                        case 100313435:
                                            if (type.equals("image")) {
                                                SunmiPrinterChannel.renderAndPrint(pendingLines, measuredTextCache, printer, lineState);
                                                Object pngValue = item.get("png");
                                                // A png value that is not a byte array reaches
                                                // printImage as null.
                                                SunmiPrinterChannel.printImage(printer, pngValue instanceof byte[] ? (byte[]) pngValue : null);
                                                break;
                                            } else {
                                                continue;
                                            }
                                        case 109637894:
                                            if (type.equals("space")) {
                                                Object dotsValue = item.get("dots");
                                                Number dotsNumber = dotsValue instanceof Number ? (Number) dotsValue : null;
                                                // dots is clamped to 0..200 with a default of 0 and
                                                // serves as both the spacer's size and its width, so
                                                // 350 becomes 200.
                                                int dots = IntRanges.clamp(dotsNumber != null ? dotsNumber.intValue() : 0, 0, 200);
                                                SunmiPrinterChannel.appendLine(lineState, pendingLines, measuredTextCache, printer, new PixelSize(dots), dots);
                                                break;
                                            } else {
                                                continue;
                                            }
                                        case 113114:
                                            if (type.equals("row")) {
                                                Object colsValue = item.get("cols");
                                                List<String> columns = null;
                                                Iterable<Object> colsIterable = colsValue instanceof List ? (List) colsValue : null;
                                                if (colsIterable != null) {
                                                    ArrayList columnTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(colsIterable, 10));
                                                    for (Object column : colsIterable) {
                                                        // Column values become strings through toString, and
                                                        // null entries become empty strings, so the column
                                                        // count matches the cols list.
                                                        String columnText = column != null ? column.toString() : null;
                                                        if (columnText == null) {
                                                            columnText = "";
                                                        }
                                                        columnTexts.add(columnText);
                                                    }
                                                    columns = columnTexts;
                                                }
                                                Object widthsValue = item.get("widths");
                                                Iterable widthsIterable = widthsValue instanceof List ? (List) widthsValue : null;
                                                List widths = null;
                                                if (widthsIterable != null) {
                                                    ArrayList<Integer> widthList = new ArrayList<>();
                                                    // Non-numeric width entries are dropped, so the
                                                    // count check below can reject a list that had the
                                                    // right length before filtering.
                                                    for (Object widthValue : widthsIterable) {
                                                        Number widthNumber = widthValue instanceof Number ? (Number) widthValue : null;
                                                        Integer width = widthNumber != null ? Integer.valueOf(widthNumber.intValue()) : null;
                                                        if (width != null) {
                                                            widthList.add(width);
                                                        }
                                                    }
                                                    // Custom widths apply only when they match the columns, are all positive and sum to at most 48.
                                                    if (columns != null && widthList.size() == columns.size()) {
                                                        boolean allPositive = true;
                                                        for (Integer width : widthList) {
                                                            if (width.intValue() <= 0) {
                                                                allPositive = false;
                                                                break;
                                                            }
                                                        }
                                                        if (allPositive) {
                                                            int total = 0;
                                                            for (Integer width : widthList) {
                                                                total += width.intValue();
                                                            }
                                                            // With three columns, widths [20, 14, 14] sum to 48
                                                            // and are used, while [20, 20, 10] sum to 50 and
                                                            // fall back to the defaults.
                                                            if (total <= 48) {
                                                                widths = widthList;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (columns != null) {
                                                    // Only rows of two or three columns print; rows with
                                                    // other counts, or with no cols list, are skipped.
                                                    if (columns.size() == 2 || columns.size() == 3) {
                                                        if (widths == null) {
                                                            // Default widths come from lineWidthSteps for three
                                                            // columns and largeLineSteps for two, copied into a
                                                            // list whatever their length.
                                                            int[] defaultWidths = columns.size() == 3 ? SunmiPrinterChannel.lineWidthSteps : SunmiPrinterChannel.largeLineSteps;
                                                            int length = defaultWidths.length;
                                                            if (length == 0) {
                                                                widths = CollectionsKt.emptyList();
                                                            } else if (length == 1) {
                                                                widths = SingletonListFactory.of(defaultWidths[0]);
                                                            } else {
                                                                ArrayList<Integer> defaultList = new ArrayList<>(length);
                                                                for (int index = 0; index < length; index++) {
                                                                    defaultList.add(Integer.valueOf(defaultWidths[index]));
                                                                }
                                                                widths = defaultList;
                                                            }
                                                        }
                                                        // wrapColumns splits the row into output lines using
                                                        // the widths and a per-count array, alignmentModes
                                                        // for three columns and paperWidthSteps for two;
                                                        // each line is appended as normal, non-bold, unboxed
                                                        // text.
                                                        Iterator it = SunmiPrinterChannel.wrapColumns(columns, widths, columns.size() == 3 ? SunmiPrinterChannel.alignmentModes : SunmiPrinterChannel.paperWidthSteps).iterator();
                                                        while (it.hasNext()) {
                                                            TextSize normalSize = TextSize.NORMAL;
                                                            SunmiPrinterChannel.appendLine(lineState, pendingLines, measuredTextCache, printer, new StyledText((String) it.next(), 0, false, normalSize, false), SunmiPrinterChannel.computeColumnWidth(normalSize, dotsWidth, map, paperWidth, false));
                                                        }
                                                        break;
                                                    } else {
                                                        continue;
                                                    }
                                                } else {
                                                    continue;
                                                }
                                            } else {
                                                continue;
                                            }
                                        case 3617:
                                            if (type.equals("qr")) {
                                                // Pending text prints first, even when the QR item
                                                // is then skipped for missing or blank data.
                                                SunmiPrinterChannel.renderAndPrint(pendingLines, measuredTextCache, printer, lineState);
                                                Object dataValue = item.get("data");
                                                String qrData = dataValue instanceof String ? (String) dataValue : null;
                                                if (qrData != null) {
                                                    if (!StringsKt.isBlank(qrData)) {
                                                        Object moduleSizeValue = item.get("moduleSize");
                                                        Number moduleSizeNumber = moduleSizeValue instanceof Number ? (Number) moduleSizeValue : null;
                                                        // moduleSize is clamped to 1..8 with a default of 4,
                                                        // and level to 0..3 with a default of 1, so a
                                                        // moduleSize of 0 becomes 1 and a level of 5 becomes
                                                        // 3.
                                                        int moduleSize = IntRanges.clamp(moduleSizeNumber != null ? moduleSizeNumber.intValue() : 4, 1, 8);
                                                        Object levelValue = item.get("level");
                                                        Number levelNumber = levelValue instanceof Number ? (Number) levelValue : null;
                                                        int level = IntRanges.clamp(levelNumber != null ? levelNumber.intValue() : 1, 0, 3);
                                                        // Alignment 1 stays set after the code until a later
                                                        // item changes it or the final reset to 0 after all
                                                        // items.
                                                        printer.setAlignment(1);
                                                        printer.printQrCode(moduleSize, qrData, level);
                                                        printer.feedLines(1);
                                                        break;
                                                    } else {
                                                        continue;
                                                    }
                                                } else {
                                                    continue;
                                                }
                                            } else {
                                                continue;
                                            }
                                    }
                                }
                            }
                        }
                        // Prints any remaining pending text, resets alignment to 0 and feeds 6
                        // lines after the last item.
                        SunmiPrinterChannel.renderAndPrint(pendingLines, measuredTextCache, printer, lineState);
                        printer.setAlignment(0);
                        printer.feedLines(6);
                    } catch (Throwable th) {
                        printer.endPrint();
                        throw th;
                    }
                    printer.endPrint();
                    // Success is reported only after endPrint returns, through the channel's main
                    // handler.
                    handler.post(new ReplyTask(1, reply));
                    return;
                } catch (Throwable th) {
                    // Logs the failure and replies PRINT_FAILED with the throwable's message,
                    // which may be null.
                    Log.e("SunmiPrinterChannel", "printReceipt failed", th);
                    handler.post(new DispatchTask(
                            reply,
                            "PRINT_FAILED",
                            th.getMessage(),
                            10
                    ));
                    return;
                }
            }
            case 2: {
                // Writes the bytes to the serial port with a 2000 ms timeout; both the success
                // reply and the error reply are posted through the controller's main handler.
                UsbSerialPort usbSerialPort = (UsbSerialPort) this.first;
                byte[] bytes = (byte[]) this.second;
                UsbSerialController usbSerialController = (UsbSerialController) this.third;
                ReplyCallback reply = (ReplyCallback) this.fourth;
                try {
                    usbSerialPort.write(bytes, 2000);
                    usbSerialController.mainHandler.post(new ReplyTask(2, reply));
                } catch (Exception e) {
                    usbSerialController.mainHandler.post(new ErrorReporter(reply, e));
                }
                return;
            }
            case 3: {
                // Persists metadata for the session id in second: the user id from the session's
                // reference, the key map in third and the rollouts list in fourth, each written
                // only when present or non-empty.
                TaskSession taskSession = (TaskSession) this.first;
                String userId = (String) ((AtomicMarkableReference) taskSession.userIdRef).getReference();
                String sessionId = (String) this.second;
                SessionMetadataStore metadataStore = (SessionMetadataStore) taskSession.metadataStore;
                // A null user id skips that write rather than passing null to the store.
                if (userId != null) {
                    metadataStore.writeUserId(sessionId, (String) ((AtomicMarkableReference) taskSession.userIdRef).getReference());
                }
                Map keys = (Map) this.third;
                // An empty key map makes no writeKeyData call for this session.
                if (!keys.isEmpty()) {
                    metadataStore.writeKeyData(sessionId, keys, false);
                }
                List rollouts = (List) this.fourth;
                if (!rollouts.isEmpty()) {
                    File rolloutsFile = metadataStore.fileStore.getSessionFile(sessionId, "rollouts-state");
                    if (rollouts.isEmpty()) {
                        SessionMetadataStore.deleteWithReason(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                    } else {
                        BufferedWriter bufferedWriter = null;
                        try {
                            // The rollouts are serialized to JSON and written as UTF-8; on any
                            // failure the file is removed through deleteFile, and the writer is
                            // closed in finally with a logged message if closing fails.
                            String json = SessionMetadataStore.rolloutsToJson(rollouts);
                            FileOutputStream fileOutputStream = new FileOutputStream(rolloutsFile);
                            Charset charset = SessionMetadataStore.UTF_8;
                            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, charset));
                            bufferedWriter.write(json);
                            bufferedWriter.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                            SessionMetadataStore.deleteFile(rolloutsFile);
                        } finally {
                            IoUtils.closeOrLog(bufferedWriter, "Failed to close rollouts state file.");
                        }
                    }
                }
                return;
            }
            case 4: {
                // Initializes a named Firebase app. first is the core handler, second the app
                // name, third the options and fourth the result that receives the initialization
                // data or the failure.
                FirebaseOptionsMessage options = (FirebaseOptionsMessage) this.third;
                PendingResult result = (PendingResult) this.fourth;
                FirebaseCoreHandler coreHandler = (FirebaseCoreHandler) this.first;
                try {
                    String apiKey = options.apiKey;
                    // checkNotEmpty rejects a missing API key or app id, which lands in the catch
                    // and fails the result before any app is created.
                    Checks.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String appId = options.appId;
                    Checks.checkNotEmpty(appId, "ApplicationId must be set.");
                    String databaseUrl = options.databaseUrl;
                    String messagingSenderId = options.messagingSenderId;
                    String projectId = options.projectId;
                    String storageBucket = options.storageBucket;
                    String trackingId = options.trackingId;
                    AppOptions appOptions = new AppOptions(appId, apiKey, databaseUrl, trackingId, messagingSenderId, storageBucket, projectId);
                    try {
                        // Looper.prepare throws when this thread already has a looper; that
                        // exception is ignored, so the call only makes sure the thread has one.
                        Looper.prepare();
                    } catch (Exception ignored) {
                    }
                    String authDomain = options.authDomain;
                    String appName = (String) this.second;
                    // A custom auth domain is stored by app name before the app is initialized;
                    // without one, any existing entry for that name is left unchanged.
                    if (authDomain != null) {
                        FirebaseCoreHandler.customAuthDomains.put(appName, authDomain);
                    }
                    AppInstance app = AppInstance.initialize(appOptions, coreHandler.applicationContext, appName);
                    PendingResult initResult = new PendingResult();
                    // The follow-up work runs on the plugin's cached thread pool while this thread
                    // blocks in TaskAwaiter.await until it finishes; an exception from that wait
                    // fails the result.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchTask(coreHandler, app, initResult, 14));
                    result.complete((AppInitResult) TaskAwaiter.await(initResult.task));
                    return;
                } catch (Exception e) {
                    result.fail(e);
                    return;
                }
            }
            // Cases 5 to 7 pass the session, request and result or failure unchanged to the
            // wrapped capture callback, on whichever thread runs this task.
            case 5:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackAdapter) this.first).callback).onCaptureCompleted((CameraCaptureSession) this.second, (CaptureRequest) this.third, (TotalCaptureResult) this.fourth);
                return;
            case 6:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackAdapter) this.first).callback).onCaptureProgressed((CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureResult) this.fourth);
                return;
            case 7:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackAdapter) this.first).callback).onCaptureFailed((CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureFailure) this.fourth);
                return;
            case 8:
                reportFlutterError();
                return;
            // Forwards a form resubmission with the message not to resend and the message to
            // resend; when the holder is no longer tracked, nothing is sent.
            case 9: {
                IndexedCallback callback = new IndexedCallback(5);
                WebViewHolder webViewHolder = (WebViewHolder) this.first;
                InstanceHolder instanceHolder = webViewHolder.instanceHolder;
                WebView webView = (WebView) this.second;
                Message dontResend = (Message) this.third;
                Message resend = (Message) this.fourth;
                ProxyApiRegistrar registrar = instanceHolder.registrar;
                if (!((InstanceManager) registrar.instanceManager).containsInstance(webViewHolder)) {
                    PigeonErrors.createError("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "");
                } else {
                    ChannelArgs channelArgs = registrar.getCodec();
                    Messenger messenger = (Messenger) registrar.messenger;
                    new ApiMessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", channelArgs, null, 15, false)
                            .send(CollectionsKt.listOf(webViewHolder, webView, dontResend, resend), new ResultCallback(11, callback));
                }
                return;
            }
            case 10:
                notifySslError();
                return;
            case 11:
                notifyRequestError();
                return;
            case 12:
                notifyHttpError();
                return;
            // Schedules a transport event. first is the scheduler, second the context naming the
            // backend, third the callback and fourth the event. The callback receives null on
            // success, an IllegalArgumentException for an unregistered backend, or the caught
            // exception.
            default: {
                EventContext eventContext = (EventContext) this.second;
                String backendName = eventContext.backendName;
                ScheduleCallback scheduleCallback = (ScheduleCallback) this.third;
                TransportEvent event = (TransportEvent) this.fourth;
                EventScheduler scheduler = (EventScheduler) this.first;
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        scheduleCallback.onSchedule(new IllegalArgumentException(message));
                        return;
                    } else {
                        // The backend decorates the event before it is stored; the persist task
                        // runs inside the store's guarded section, and success is reported only
                        // after runGuarded returns.
                        TransportEvent decoratedEvent = ((BackendImpl) backend).decorate(event);
                        SyncGuard guard = scheduler.guard;
                        PersistEventTask persistTask = new PersistEventTask(scheduler, eventContext, decoratedEvent);
                        ((LocalEventStore) guard).runGuarded(persistTask);
                        scheduleCallback.onSchedule(null);
                        return;
                    }
                } catch (Exception e) {
                    // The warning carries only the exception's message, while the callback
                    // receives the full exception.
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onSchedule(e);
                    return;
                }
            }
        }
    }

    /**
     * Builds a kind 4 task. The parameter order differs from the stored order: appName is stored
     * as second and options as third, matching what case 4 reads.
     */
    public BackgroundTask(FirebaseCoreHandler coreHandler, FirebaseOptionsMessage options, String appName, PendingResult result) {
        this.kind = 4;
        this.first = coreHandler;
        this.third = options;
        this.second = appName;
        this.fourth = result;
    }
}
