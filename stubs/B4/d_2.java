// Stands for an unidentified resource that is closed once the task using it completes.
package B4;

public interface d_2 {
    void close();
}
