// Stands for firebase-encoders-proto's @Protobuf: a field's protobuf tag and integer encoding.
package webview.pigeon;

public interface TagType {
    int tag();

    Policy intEncoding();
}
