// Stands for firebase-common's UserAgentPublisher.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
}
