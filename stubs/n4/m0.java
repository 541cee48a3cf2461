// Stands for firebase-sessions' UUID generator object, whose lambda (ActionRunner case 2) makes each session id.
package n4;

public final class m0 {
}
