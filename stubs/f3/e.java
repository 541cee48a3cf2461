// Stands for play-services Tasks' OnSuccessListener (a = onSuccess).
package f3;

public interface e {
    void a(Object result);
}
