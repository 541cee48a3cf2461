// Stands for play-services Tasks' OnFailureListener (w = onFailure).
package f3;

public interface d_2 {
    void w(Exception exception);
}
