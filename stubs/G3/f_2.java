// Stands for firebase-components' ComponentFactory (l = create).
package G3;

public interface f_2 {
    Object l(u_2 container);
}
