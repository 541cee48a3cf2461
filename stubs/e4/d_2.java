// Stands for firebase-common's HeartBeatConsumer marker.
package e4;

public interface d_2 {
}
