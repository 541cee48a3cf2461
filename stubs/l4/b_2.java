// Stands for firebase-common's UserAgentPublisher.
package l4;

public interface b_2 {
}
