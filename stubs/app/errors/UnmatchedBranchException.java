// Stands for kotlin.NoWhenBranchMatchedException.
package app.errors;

import kotlin.NoWhenBranchMatchedException;

public final class UnmatchedBranchException extends NoWhenBranchMatchedException {
}
