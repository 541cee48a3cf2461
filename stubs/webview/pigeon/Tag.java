// Stands for firebase-encoders-proto's AtProtobuf.ProtobufImpl: one @Protobuf value.
package webview.pigeon;

public record Tag(int tag, Policy intEncoding) implements TagType {
}
