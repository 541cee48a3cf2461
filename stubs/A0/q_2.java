// Stands for the Flutter embedding's KeyboardManager.Responder.OnKeyEventHandledCallback (h = onKeyEventHandled).
package A0;

public interface q_2 {
    void h(boolean handled);
}
