// Stand-in for the Flutter embedding's MethodChannel.MethodCallHandler.
package k5;

public interface n_2 {
    void N(m call, G4.h_2 result);
}
