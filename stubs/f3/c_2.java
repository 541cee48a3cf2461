// Stands for play-services Tasks' OnCompleteListener (f = onComplete).
package f3;

public interface c_2 {
    void f(h_2 task);
}
