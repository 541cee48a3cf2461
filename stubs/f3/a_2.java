// Stands for play-services Tasks' Continuation (e = then).
package f3;

public interface a_2 {
    Object e(h_2 task);
}
