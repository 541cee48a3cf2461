// Stands for kotlin.jvm.internal.Ref.IntRef; the same thing as app.refs.IntHolder.
package M5;

import app.refs.IntHolder;

public final class p_2 extends IntHolder {
}
