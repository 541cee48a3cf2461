// Stands for kotlin.NoWhenBranchMatchedException.
package D;

import kotlin.NoWhenBranchMatchedException;

public class e extends NoWhenBranchMatchedException {
}
