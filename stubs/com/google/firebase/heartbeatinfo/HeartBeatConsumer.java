// Stands for firebase-common's HeartBeatConsumer marker.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
