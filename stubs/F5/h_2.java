// Stands for kotlin.coroutines.jvm.internal.SuspendLambda: j = create(completion, value), m = invokeSuspend.
// Nothing launched in this app suspends, so a block runs straight through and its completion is unused.
package F5;

import D5.d_2;

public abstract class h_2 implements d_2 {
    protected h_2(int arity, d_2 completion) {
    }

    public abstract d_2 j(d_2 completion, Object value);

    public abstract Object m(Object result);
}
