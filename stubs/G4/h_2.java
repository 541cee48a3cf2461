// Stand-in for the Flutter embedding's MethodChannel.Result as handed to a method-call handler.
package G4;

public abstract class h_2 extends app.tasks.ReplyCallback {
}
