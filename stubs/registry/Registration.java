// Stands for firebase-encoders' FieldDescriptor: a field's properties keyed by their annotation type.
// Encoders register their descriptors once, when their class is loaded; REGISTERED keeps them in order.
package registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Registration {
    public static final List<Registration> REGISTERED = Collections.synchronizedList(new ArrayList<>());

    public final Map<Class<?>, Object> properties;

    private Registration(Map<Class<?>, Object> properties) {
        this.properties = properties;
    }

    public static <T> Registration wrap(Class<T> type, T property) {
        return new Registration(Collections.singletonMap(type, property));
    }

    public static void register(Registration descriptor) {
        REGISTERED.add(descriptor);
    }
}
