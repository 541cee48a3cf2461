// Stands for kotlinx.coroutines.Dispatchers (a = the background dispatcher).
package U5;

import b6.f_2;

public final class D_2 {
    public static final f_2 a = new f_2();

    private D_2() {
    }
}
