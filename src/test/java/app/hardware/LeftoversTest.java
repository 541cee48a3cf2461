/*
 * Robolectric tests for small pieces: CallbackTask, TaskRunner, ActionRunner and FactoryProvider
 * kinds, MeasuredTextCache in LRU mode, and parcelling of SearchViewSavedState. The helpers build
 * stand-alone annotation and descriptor objects, so the name map that TaskRunner kind 1 builds can
 * be driven with chosen property names.
 */
package app.hardware;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.*;
import android.view.AbsSavedState;
import java.lang.annotation.Annotation;
import java.util.*;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import searchview.SearchViewSavedState;
import kotlin.Unit;
import io.flutter.embedding.android.FlutterActivity;

@RunWith(RobolectricTestRunner.class)
public class LeftoversTest {
    /**
     * An anonymous annotation whose names() returns exactly the names it is given.
     */
    private static j6.d_2 names(String... names) {
        return new j6.d_2() {
            public String[] names() { return names; }
            public Class<? extends Annotation> annotationType() { return j6.d_2.class; }
        };
    }

    /**
     * A descriptor with one property per list entry. Entry i holds that property's annotations,
     * its name is "field" followed by i, and it prints as "Sale", so error messages can be checked
     * word for word.
     */
    private static g6.d_2 descriptor(List<List<Object>> annotations) {
        return new g6.d_2() {
            public Object c() { return "CLASS"; }
            public int e() { return annotations.size(); }
            public Iterable j(int index) { return annotations.get(index); }
            public String f(int index) { return "field" + index; }
            public String toString() { return "Sale"; }
        };
    }

    @Test
    public void runnersAndCallbacks() {
        Handler handler = new Handler(Looper.getMainLooper());
        J0.A_2 resume = new J0.A_2(6, null, null);
        handler.postDelayed(resume, 1000);
        // Invoking kind 1 with a cancellation returns Unit, and afterwards the delayed resume is
        // no longer posted on the handler.
        assertSame(Unit.INSTANCE, new CallbackTask(1, new V5.c_2(handler), resume).invoke(new CancellationException()));
        assertFalse(handler.hasCallbacks(resume));
        assertSame(Unit.INSTANCE, new CallbackTask(2, new c6.d_2(), new c6.c_2()).invoke(null));

        j6.b_2 json = new j6.b_2(new Object());
        // Each name on a property's annotation maps to that property's index. Property 0 gives
        // "ident" and "key" 0, property 1 adds nothing, and property 2 gives "title" 2.
        Map<?, ?> map = (Map<?, ?>) new TaskRunner(1, descriptor(List.of(List.of(names("ident", "key")), List.of(), List.of(names("title")))), json).invoke();
        assertEquals(Map.of("ident", 0, "key", 0, "title", 2), map);
        assertTrue(((Map<?, ?>) new TaskRunner(1, descriptor(List.of(List.of())), json).invoke()).isEmpty());
        // When two properties claim the same name, it throws and names both properties and the
        // descriptor.
        e6.d_2 duplicate = assertThrows(e6.d_2.class,
            () -> new TaskRunner(1, descriptor(List.of(List.of(names("id")), List.of(names("id")))), json).invoke());
        assertEquals("The suggested name 'id' for property field1 is already one of the names for property field0 in Sale", duplicate.getMessage());

        Application app = RuntimeEnvironment.getApplication();
        String authority = app.getPackageName() + ".flutter.share_provider";
        // The authority is the package name plus ".flutter.share_provider", both with and without
        // an activity.
        assertEquals(authority, new ActionRunner(1, new C.j_2(app, null)).invoke());
        assertEquals(authority, new ActionRunner(1, new C.j_2(app, Robolectric.buildActivity(FlutterActivity.class).get())).invoke());
        String uuid = (String) new ActionRunner(2, new n4.m0()).invoke();
        // Kind 2 yields a 36-character string that differs between calls.
        assertEquals(36, uuid.length());
        assertNotEquals(uuid, new ActionRunner(2, new n4.m0()).invoke());

        List<String> calls = new ArrayList<>();
        p6.n_2 session = new p6.n_2();
        session.e_2 = () -> calls.add("notified");
        // Of the three invokes, only the first reaches the listener. The second runs after
        // session.n is set, and the third, with a null listener, still returns Unit.
        new ActionRunner(3, session).invoke();
        session.n = true;
        new ActionRunner(3, session).invoke();
        session.e_2 = null;
        assertSame(Unit.INSTANCE, new ActionRunner(3, session).invoke());
        assertEquals(List.of("notified"), calls);

        assertEquals(33554432, new FactoryProvider(1).invoke());
        assertEquals(1, ((r5.b_2) new FactoryProvider(2).invoke()).a);
        assertEquals(0, ((t5.p_2) new FactoryProvider(4).invoke()).a);
        assertEquals(1, ((t5.p_2) new FactoryProvider(-1).invoke()).a);
    }

    @Test
    public void lruCacheMode() {
        // With capacity 2, reading "a" leaves "b" least recently used, so putting "c" evicts "b".
        // toString is taken before the miss on "b", hence hits=1 and misses=0; the later miss
        // brings misses to 1.
        MeasuredTextCache cache = new MeasuredTextCache(2);
        cache.put("a", 1);
        cache.put("b", 2);
        assertEquals(1, cache.get("a"));
        cache.put("c", 3);
        assertEquals("LruCache[maxSize=2,hits=1,misses=0,hitRate=100%]", cache.toString());
        assertNull(cache.get("b"));
        assertEquals(3, cache.get("c"));
        assertEquals(1, cache.misses);
        // A capacity of zero is refused.
        assertThrows(IllegalArgumentException.class, () -> new MeasuredTextCache(0));
    }

    @Test
    public void searchViewStateSurvivesParcel() {
        SearchViewSavedState state = new SearchViewSavedState(AbsSavedState.EMPTY_STATE);
        state.isIconified = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets the creator read from the start of what was written.
        parcel.setDataPosition(0);
        SearchViewSavedState restored = SearchViewSavedState.CREATOR.createFromParcel(parcel);
        assertTrue(restored.isIconified);
        // The empty super state comes back as the very same EMPTY_STATE instance.
        assertSame(AbsSavedState.EMPTY_STATE, restored.getSuperState());
    }
}
