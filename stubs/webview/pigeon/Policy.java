// Stands for firebase-encoders-proto's Protobuf.IntEncoding.
package webview.pigeon;

public enum Policy {
    DEFAULT
}
