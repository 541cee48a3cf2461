// Stands for an unidentified library's session object: n = whether it is set, e_2 = its listener (may be null).
package p6;

public class n_2 {
    public boolean n;
    public g_2 e_2;
}
