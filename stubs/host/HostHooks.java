// Stand-in hook into the host that plays Android here (Robolectric): calls a public method of the
// shadow behind a framework object, looked up by reflection so that stubs/ compiles without the
// test class path.
package host;

import java.lang.reflect.Method;

public final class HostHooks {
    private HostHooks() {
    }

    /** Calls the shadow's method of that name taking that many arguments. */
    public static Object shadowCall(Object framework, String method, Object... args) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, framework);
            for (Method m : shadow.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(shadow, args);
            }
            throw new NoSuchMethodException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
