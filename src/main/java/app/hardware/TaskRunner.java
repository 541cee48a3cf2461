/*
 * Three unrelated no-argument tasks share one Kotlin Function0, chosen by index. Index 0 shuts
 * down the headless engine in FlutterEngineHolder once, then runs an ActionRunner. Index 1 builds
 * a map from each name listed in a single j6.d_2 annotation on a descriptor element to that
 * element's index, and throws e6.d_2 when a name appears twice. The default branch reports whether
 * the camera supports every stream use case in a given list.
 */
package app.hardware;

import C.R0_2;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.media.h0_2;
import app.media.j0_2;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import io.flutter.embedding.engine.FlutterEngine;

public final class TaskRunner implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;

    public TaskRunner(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = index;
        boolean z = false;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                Ref.BooleanRef called = (Ref.BooleanRef) first;
                // The flag makes this shutdown run at most once, even if the task is invoked
                // again.
                if (!called.element) {
                    called.element = true;
                    FlutterEngine engine = FlutterEngineHolder.engine;
                    if (engine != null) {
                        engine.destroy();
                    }
                    // The field is cleared even when it was already null, so the next initEngine
                    // call builds a new engine, and the follow-up action runs only after
                    // destruction.
                    FlutterEngineHolder.engine = null;
                    ((ActionRunner) second).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Map map = new LinkedHashMap();
                j6.b_2 json = (j6.b_2) second;
                json.a.getClass();
                g6.d_2 descriptor = (g6.d_2) first;
                k6.g_2.f(descriptor, json);
                // Elements are visited by index from 0 to e() - 1.
                int count = descriptor.e();
                for (int i2 = 0; i2 < count; i2++) {
                    Iterable annotations = descriptor.j(i2);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : annotations) {
                        if (obj instanceof j6.d_2) {
                            arrayList.add(obj);
                        }
                    }
                    // An element takes part only when exactly one j6.d_2 annotation is attached;
                    // with none or several it is skipped.
                    j6.d_2 namesAnnotation = (j6.d_2) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (namesAnnotation != null) {
                        String[] names = namesAnnotation.names();
                        if (names != null) {
                            for (String schema : names) {
                                // kind only shapes the error text: "enum value" when c() equals
                                // g6.e.c, otherwise "property".
                                String kind = Intrinsics.areEqual(descriptor.c(), g6.e.c)
                                        ? "enum value"
                                        : "property";
                                // A name already taken by an earlier element, or earlier in the
                                // same list, throws. Example: if element 0 lists "a" and element 2
                                // lists "a" too, the map holds a→0 when element 2 is reached, so
                                // the message names f(2) and f(0).
                                if (map.containsKey(schema)) {
                                    StringBuilder builder = new StringBuilder("The suggested name '");
                                    builder.append(schema);
                                    builder.append("' for ");
                                    builder.append(kind);
                                    builder.append(" ");
                                    builder.append(descriptor.f(i2));
                                    builder.append(" is already one of the names for ");
                                    builder.append(kind);
                                    builder.append(" ");
                                    builder.append(descriptor.f(((Number) MapsKt.getValue(map, schema)).intValue()));
                                    builder.append(" in ");
                                    builder.append(descriptor);
                                    String message = builder.toString();
                                    Intrinsics.checkNotNullParameter(message, "message");
                                    throw new e6.d_2(message);
                                }
                                // Each name maps to the index of the element that lists it, e.g.
                                // {a=0, b=2}.
                                map.put(schema, Integer.valueOf(i2));
                            }
                        }
                    }
                }
                // When no names are found, MapsKt.emptyMap() is returned instead of the new map.
                return map.isEmpty() ? MapsKt.emptyMap() : map;
            default:
                j0_2 camera = (j0_2) first;
                camera.getClass();
                C.h_2 config = h0_2.a;
                q.j_2 characteristics = camera.m_2;
                Intrinsics.checkNotNullParameter(characteristics, "characteristicsCompat");
                List list = (List) second;
                // The stream use case characteristic exists only from API 33, so older devices
                // report false.
                if (Build.VERSION.SDK_INT < 33) {
                    return false;
                }
                // Read through the a() method of the q.j_2 characteristics object; null or an
                // empty array means no use cases are advertised, which gives false.
                long[] useCases = (long[]) characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                if (useCases == null || useCases.length == 0) {
                    return false;
                }
                // Boxing the array into a set makes each lookup in the loop below constant time.
                HashSet hashSet = new HashSet();
                for (long useCase : useCases) {
                    hashSet.add(Long.valueOf(useCase));
                }
                // True only when every requested stream use case is supported.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Each requested value comes from c.a() on the R0_2 item; an empty request
                    // list passes the loop and gives true.
                    if (!hashSet.contains(Long.valueOf(((R0_2) it.next()).c.a()))) {
                        return false;
                    }
                }
                z = true;
                return z;
        }
    }

}
