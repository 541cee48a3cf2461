// Stands for kotlinx.coroutines.CoroutineScope.
package U5;

public interface t_2 {
}
