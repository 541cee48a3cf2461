// Stands for the Flutter embedding's BasicMessageChannel.Reply (z = reply).
package k5;

public interface c_2 {
    void z(Object reply);
}
