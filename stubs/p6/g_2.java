// Stands for an unidentified library's listener (a = notify), called by ActionRunner case 3.
package p6;

public interface g_2 {
    void a();
}
