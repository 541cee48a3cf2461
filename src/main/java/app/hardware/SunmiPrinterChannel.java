/*
 * Drives a printer reached through a bound Android service: it binds on demand, reports paper
 * width, and turns text rows, rules and images into black-and-white bitmaps for printing. Callers
 * go through connectAndRun, which runs the callback at once when the service is set, and otherwise
 * starts a bind and posts a delayed wait task. Text is laid out with wrapColumns, queued as spans
 * with appendLine, and flushed by renderAndPrint, which draws all pending spans into one bitmap
 * strip and prints it. A shared IntHolder carries the strip's running height between these calls.
 */
package app.hardware;

import app.collections.CollectionSizes;
import app.collections.IndexGuards;
import app.errors.UnmatchedBranchException;
import app.functions.Action;
import app.lists.SingletonListFactory;
import app.ranges.IntSpan;
import app.ranges.IntSpanIterator;
import app.refs.IntHolder;
import app.strings.Spaces;
import app.sunmi.PrinterBindException;
import app.printer.PrinterService;
import app.printer.PrinterServiceProxy;
import app.tasks.BindWaitTask;
import app.threads.WorkerThreadFactory;
import app.util.CharTests;
import app.util.IntRanges;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Prints on the built-in Sunmi printer through its bound AIDL service.
 */
public final class SunmiPrinterChannel {

    public static final int[] lineWidthSteps = {14, 8, 10};
    public static final int[] alignmentModes = {0, 1, 2};
    public static final int[] largeLineSteps = {22, 10};
    public static final int[] paperWidthSteps = {0, 2};

    public final Context context;
    public final Handler mainHandler;
    /**
     * Single worker thread with an unbounded queue, so tasks run one at a time in submission
     * order. Core timeout is enabled below, so the thread ends after 30 seconds idle.
     */
    public final ThreadPoolExecutor executor;
    public final PrinterServiceConnection serviceConnection;
    /**
     * Non-null means the service is usable; connectAndRun and getPaperWidth test it before each
     * use. It is volatile so a write on one thread is seen by readers on others.
     */
    public volatile PrinterService printer;
    /**
     * Prevents a second bind while one is pending. It is cleared whenever bindService returns
     * false or throws, so a later call can retry.
     */
    public volatile boolean bindingInProgress;

    public SunmiPrinterChannel(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.executor = new ThreadPoolExecutor(
            1, 1, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(), new WorkerThreadFactory(1));
        this.executor.allowCoreThreadTimeOut(true);
        this.serviceConnection = new PrinterServiceConnection(0, this);
    }

    /**
     * Runs the callback immediately when a service is already held. Otherwise it starts at most
     * one bind and still schedules a wait task 100 ms later for this caller, with its own fresh
     * IntHolder, so every caller gets its own wait.
     */
    public final void connectAndRun(Action callback) {
        if (printer != null) {
            callback.run();
            return;
        }
        if (!bindingInProgress) {
            bindingInProgress = true;
            try {
                Context ctx = context;
                PrinterServiceConnection conn = serviceConnection;
                if (conn == null) {
                    throw new PrinterBindException("parameter must be not null!");
                }
                Intent intent = new Intent();
                intent.setPackage("woyou.aidlservice.jiuiv5");
                intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
                boolean ok = ctx.getApplicationContext().bindService(intent, conn, 1);
                if (!ok) {
                    bindingInProgress = false;
                }
            } catch (Throwable e) {
                bindingInProgress = false;
                Log.w("SunmiPrinterChannel", "bindService failed: " + e.getMessage());
            }
        }
        IntHolder state = new IntHolder();
        mainHandler.postDelayed(new BindWaitTask(this, state, callback), 100L);
    }

    /**
     * Returns 80 only when the service reports paper type 2. No service, any other type, or a
     * failing call all yield 58.
     */
    public final int getPaperWidth() {
        PrinterService p = printer;
        if (p != null) {
            try {
                if (((PrinterServiceProxy) p).paperType() == 2) return 80;
            } catch (Exception e) {
                Log.w("SunmiPrinterChannel", "getPrinterPaper failed: " + e.getMessage());
            }
        }
        return 58;
    }

    // Row height in pixels for the given text size; framed rows get 16 px more.
    public static int computeColumnWidth(TextSize size, int width, Map<String, Object> options, int paperWidth, boolean framed) {
        // Characters per line come from the options map when the entry is a Number. Otherwise a
        // per-size default is used, wider on 80 paper: 48/32 for normal, 36/24 for large, 57/38
        // for small.
        int lineW;
        if (size == TextSize.NORMAL) {
            Object o = options.get("lineWidth");
            Number n = o instanceof Number ? (Number) o : null;
            lineW = n != null ? n.intValue() : (paperWidth == 80 ? 48 : 32);
        } else if (size == TextSize.LARGE) {
            Object o = options.get("largeLineWidth");
            Number n = o instanceof Number ? (Number) o : null;
            lineW = n != null ? n.intValue() : (paperWidth == 80 ? 36 : 24);
        } else if (size != TextSize.SMALL) {
            throw new UnmatchedBranchException();
        } else {
            Object o = options.get("smallLineWidth");
            Number n = o instanceof Number ? (Number) o : null;
            lineW = n != null ? n.intValue() : (paperWidth == 80 ? 57 : 38);
        }
        // Example: NORMAL on 58 paper with width 384 gives 384 / 32 = 12, then / 0.60205 ≈ 19.93,
        // then × 1.5 ≈ 29.9, truncated to 29, or 45 when framed.
        int w = (int) ((float) width / lineW / 0.60205F * 1.5F);
        return framed ? w + 16 : w;
    }

    // Lays cells out side by side: each cell is cut to its width, then padded
    // by its alignment (1 centre, 2 right, otherwise left).
    public static ArrayList<String> wrapColumns(List<String> text, List<? extends Number> cellWidth, int[] align) {
        // First pass splits each cell's text into lines no longer than its width. text, cellWidth
        // and align are read by the same index, so the width and alignment lists must be at least
        // as long as text.
        ArrayList<List<String>> wrapped = new ArrayList(CollectionSizes.sizeOrDefault(text, 10));
        int idx = 0;
        for (String str : text) {
            int i = idx + 1;
            if (idx < 0) {
                IndexGuards.overflow();
                throw null;
            }
            String s = str;
            int w = cellWidth.get(idx).intValue();
            List<String> lines;
            // Text that fits stays one line; otherwise a width of zero or less throws below.
            if (s.length() <= w) {
                lines = SingletonListFactory.create(s);
            } else {
                if (w <= 0) {
                    String message = "size " + w + " must be greater than zero.";
                    throw new IllegalArgumentException(message.toString());
                }
                int length = s.length();
                // Capacity is the chunk count rounded up: 7 characters at width 3 give 2 + 1 = 3
                // chunks, "ABC", "DEF" and "G".
                int extra = length % w == 0 ? 0 : 1;
                ArrayList<String> chunks = new ArrayList<>(length / w + extra);
                int end;
                for (int start = 0; start >= 0 && start < length; start = end) {
                    end = start + w;
                    CharSequence chunk = s.subSequence(start, end >= 0 && end <= length ? end : length);
                    chunks.add(chunk.toString());
                }
                lines = chunks;
            }
            wrapped.add(lines);
            idx = i;
        }

        // The row count is the largest line count over all cells. An empty text list has no cells
        // and throws NoSuchElementException here.
        Iterator iter = wrapped.iterator();
        if (!iter.hasNext()) throw new NoSuchElementException();
        int numLines = ((List) iter.next()).size();
        while (iter.hasNext()) {
            int s = ((List) iter.next()).size();
            if (numLines < s) numLines = s;
        }

        IntSpan rowRange = IntRanges.until(0, numLines);
        ArrayList<String> rows = new ArrayList(CollectionSizes.sizeOrDefault(rowRange, 10));
        Iterator rit = rowRange.iterator();
        while (((IntSpanIterator) rit).hasMore) {
            int idx2 = ((IntSpanIterator) rit).nextValue();
            StringBuilder out = new StringBuilder();
            idx = 0;
            for (String str : text) {
                int i = idx + 1;
                List<String> lines = wrapped.get(idx);
                // A cell with fewer lines than the row count contributes an empty string, which
                // the padding below turns into spaces.
                String cell = (idx2 >= 0 && idx2 < lines.size()) ? lines.get(idx2) : "";
                int pad = cellWidth.get(idx).intValue() - cell.length();
                if (pad < 0) pad = 0;
                switch (align[idx]) {
                    case 1:
                        // Centring puts the odd space on the right: pad 5 gives 2 spaces before
                        // and 3 after.
                        int half = pad / 2;
                        out.append(Spaces.of(half));
                        out.append(cell);
                        out.append(Spaces.of(pad - half));
                        break;
                    case 0:
                    default:
                        out.append(cell);
                        out.append(Spaces.of(pad));
                        break;
                    case 2:
                        out.append(Spaces.of(pad));
                        out.append(cell);
                        break;
                }
                idx = i;
            }
            String s = out.toString();
            // Drop trailing whitespace; an all-blank row becomes "".
            int j = s.length() - 1;
            CharSequence trimmed = "";
            if (j >= 0) {
                while (true) {
                    int k = j - 1;
                    if (!CharTests.isWhitespace(s.charAt(j))) {
                        trimmed = s.subSequence(0, j + 1);
                        break;
                    }
                    if (k < 0) break;
                    j = k;
                }
            }
            // A row is stored even when it is trimmed to "", so the result has one entry per
            // wrapped line.
            rows.add(trimmed.toString());
        }
        return rows;
    }

    /**
     * Null, empty or undecodable image bytes do nothing. Any failure during conversion or printing
     * is logged and swallowed, so the image is skipped.
     */
    public static void printImage(PrinterService printer, byte[] bitmap) {
        if (bitmap == null || bitmap.length == 0) return;
        try {
            int len = bitmap.length;
            Bitmap bm = BitmapFactory.decodeByteArray(bitmap, 0, len);
            if (bm == null) return;

            int w = bm.getWidth();
            int h = bm.getHeight();
            int[] pixels = new int[w * h];
            bm.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < pixels.length; i++) {
                int px = pixels[i];
                int a = Color.alpha(px);
                float af = a / 255.0F;
                float gray = (Color.red(px) * 0.299F) + (Color.green(px) * 0.587F) + (Color.blue(px) * 0.114F);
                // Blend over white, then threshold to black or white.
                float f = ((1.0F - af) * 255.0F) + (gray * af);
                // Threshold 200 applies after blending over white. A fully transparent pixel gives
                // 255 and prints white. Half-transparent black (alpha 128) gives about 127 and
                // prints black, as does opaque gray 128.
                pixels[i] = f < 200.0F ? -16777216 : -1;
            }
            Bitmap mono = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);

            PrinterServiceProxy api = (PrinterServiceProxy) printer;
            api.setAlignment(1);
            api.printBitmap(mono);
            api.feedLines(1);
        } catch (Throwable e) {
            Log.w("SunmiPrinterChannel", "printImage skipped: " + e.getMessage());
        }
    }

    /**
     * Queues one span for the next bitmap strip and adds max to the running height. A strip that
     * would pass 1600 px is flushed first: with 1550 queued and max 80, the old spans print and
     * this span starts a new strip at 80. A single span taller than 1600 is still queued alone.
     */
    public static final void appendLine(IntHolder currentHeight, ArrayList pixels, MeasuredTextCache measure, PrinterService printer, TextMeasureSpec span, int max) throws RemoteException {
        // Print what is pending first once the strip would grow past 1600 px.
        if (currentHeight.value + max > 1600) renderAndPrint(pixels, measure, printer, currentHeight);
        pixels.add(span);
        currentHeight.value += max;
    }

    /**
     * Flushes the pending spans as one bitmap, with height equal to the sum of measured span
     * heights (at least 1 px) and width equal to the cache's maxSize. Spans are drawn top to
     * bottom on white. The list is cleared and the height reset only after printBitmap returns, so
     * a RemoteException leaves the spans pending.
     */
    public static final void renderAndPrint(ArrayList pixels, MeasuredTextCache measure, PrinterService printer, IntHolder currentHeight) throws RemoteException {
        if (pixels.isEmpty()) return;

        int total = 0;
        Iterator h = pixels.iterator();
        while (h.hasNext()) {
            TextMeasureSpec span = (TextMeasureSpec) h.next();
            total += measure.measure(span);
        }
        // An all-zero measured total still gets a 1 px bitmap, since createBitmap rejects a zero
        // height.
        int bitmapH = total < 1 ? 1 : total;
        int bitmapW = measure.maxSize;

        Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(-1);

        Paint paint = new Paint(1);
        paint.setColor(-16777216);

        int y = 0;
        Iterator it = pixels.iterator();
        while (it.hasNext()) {
            TextMeasureSpec obj = (TextMeasureSpec) it.next();
            int height = measure.measure(obj);
            // measure.size sets how many dash cells a rule has and how wide each one is (bitmapW /
            // size). A dash line must be at least this long to count as a rule.
            int maxNormal = measure.size;
            if (obj instanceof StyledText) {
                StyledText styled = (StyledText) obj;
                boolean separator = false;
                boolean framed = styled.underlined;
                String content = styled.text;
                TextSize textSize = styled.size;
                // A plain normal-size line of dashes only is drawn as a dashed rule.
                if (!framed && textSize == TextSize.NORMAL && content.length() >= maxNormal) {
                    separator = true;
                    for (int n = 0; n < content.length(); n++) {
                        if (content.charAt(n) != '-') {
                            separator = false;
                            break;
                        }
                    }
                }
                if (separator) {
                    paint.setStyle(Paint.Style.FILL);
                    float step = (float) bitmapW / maxNormal;
                    int center = y + height / 2;
                    float top = center - 1;
                    float bottom = center + 1;
                    // Example: bitmapW 384 with 32 cells gives a step of 12, an inset of about
                    // 3.46 on each side, and dashes about 5.07 px wide and 2 px tall around the
                    // row's centre.
                    for (int i = 0; i < maxNormal; i++) {
                        float width = 0.2887267F * step;
                        canvas.drawRect((i * step) + width, top, ((i + 1) * step) - width, bottom, paint);
                    }
                } else {
                    // Font size is one character cell's width divided by 0.60205, the same
                    // derivation as computeColumnWidth without its 1.5 row factor.
                    float fontSize = (float) bitmapW / measure.getSize(textSize) / 0.60205F;
                    // Bold text uses the Typeface held in measure.lock; other text uses the one in
                    // measure.map.
                    paint.setTypeface((Typeface) (styled.bold ? measure.lock : measure.map));
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(fontSize);

                    // Text width is taken as one cell per character. Weight 1 centres the text and
                    // weight 2 right-aligns it, so text wider than the strip starts left of 0 and
                    // is cut off.
                    float lineWidth = (bitmapW / (float) measure.getSize(textSize)) * content.length();
                    float left = 0.0F;
                    int align = styled.weight;
                    if (align == 1) left = (bitmapW - lineWidth) / 2.0F;
                    else if (align == 2) left = bitmapW - lineWidth;

                    Paint.FontMetrics fm = paint.getFontMetrics();
                    // Framed rows reserve 8 px above and below, matching the 16 px that
                    // computeColumnWidth adds. The text is centred vertically in the remaining
                    // space using its ascent and descent.
                    int available = styled.underlined ? (height - 16) : height;
                    int padY = styled.underlined ? 8 : 0;
                    float blockHeight = fm.descent - fm.ascent;
                    float baseline = y + padY + (available - blockHeight) / 2.0F - fm.ascent;
                    canvas.drawText(content, left, baseline, paint);
                    // The underlined flag draws a 2 px rectangle frame around the whole row, inset
                    // by 1 px, not a line under the text.
                    if (styled.underlined) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(2.0F);
                        float pad = 1.0F;
                        canvas.drawRect(pad, y + pad, bitmapW - 1.0F, (y + height) - 1.0F, paint);
                    }
                    paint.setStyle(Paint.Style.FILL);
                }
            } else if (obj instanceof EmptySpan) {
                // An EmptySpan draws one solid 2 px line across the row's middle, inset by the
                // same margin as a single dash.
                paint.setStyle(Paint.Style.FILL);
                int midY = y + height / 2;
                float lineY = 1.0F;
                float lineX = (float) bitmapW / maxNormal * 0.2887267F;
                canvas.drawRect(lineX, midY - lineY, bitmapW - lineX, midY + lineY, paint);
            } else if (!(obj instanceof PixelSize)) throw new UnmatchedBranchException();
            y += height;
        }

        int[] pixels2 = new int[bitmapW * bitmapH];
        bitmap.getPixels(pixels2, 0, bitmapW, 0, 0, bitmapW, bitmapH);
        // A second threshold at 170 turns anti-aliased text edges into pure black or white before
        // printing.
        for (int i = 0; i < pixels2.length; i++) {
            int px = pixels2[i];
            float gray = (Color.red(px) * 0.299F) + (Color.green(px) * 0.587F) + (Color.blue(px) * 0.114F);
            pixels2[i] = gray < 170.0F ? -16777216 : -1;
        }
        bitmap = Bitmap.createBitmap(pixels2, bitmapW, bitmapH, Bitmap.Config.ARGB_8888);

        PrinterServiceProxy api = (PrinterServiceProxy) printer;
        api.setAlignment(0);
        api.printBitmap(bitmap);
        pixels.clear();
        currentHeight.value = 0;
    }
}
