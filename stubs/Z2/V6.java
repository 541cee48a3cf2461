// Stands for play-services Tasks' Tasks (d = forResult).
package Z2;

public final class V6 {
    private V6() {
    }

    public static f3.h_2 d(Object result) {
        f3.h_2 task = new f3.h_2();
        task.complete(result, null);
        return task;
    }
}
