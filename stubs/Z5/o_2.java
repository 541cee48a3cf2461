// Stands for kotlinx.coroutines.internal.MainDispatcherLoader (a = Dispatchers.Main, the main looper).
package Z5;

import android.os.Handler;
import android.os.Looper;

import V5.c_2;

public final class o_2 {
    public static final c_2 a = new c_2(new Handler(Looper.getMainLooper()));

    private o_2() {
    }
}
