// Stands for the kotlinx.serialization.json.JsonNames annotation.
package j6;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
    String[] names();
}
