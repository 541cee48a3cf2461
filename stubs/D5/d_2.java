// Stands for kotlin.coroutines.Continuation.
package D5;

public interface d_2 {
}
