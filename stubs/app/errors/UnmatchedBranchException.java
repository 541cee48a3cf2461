// Stands for kotlin.NoWhenBranchMatchedException (see D.e).
package app.errors;

public final class UnmatchedBranchException extends D.e {
}
