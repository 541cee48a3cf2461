// Stands for kotlinx.serialization.descriptors.SerialDescriptor: c = kind, e = elementsCount,
// j = getElementAnnotations, f = getElementName.
package g6;

public interface d_2 {
    Object c();

    int e();

    Iterable j(int index);

    String f(int index);
}
