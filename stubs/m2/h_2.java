// Stands for androidx.collection's internal Lock: a plain monitor object.
package m2;

public final class h_2 {
}
