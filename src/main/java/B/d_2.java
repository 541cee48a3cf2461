package B;

import android.view.Surface;

import java.util.function.Consumer;

/**
 * Kind 2, the only one: once the camera is done with the preview surface, it is released.
 */
public final class d_2 implements Consumer<Object> {
    public final Object target;

    public d_2(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        ((Surface) target).release();
    }
}
