/*
 * Bundles four unrelated one-argument callbacks behind one Kotlin Function1, chosen by kind, with
 * two captured objects whose types depend on that kind. Kind 0 formats one Bundle entry as
 * "key=value" for logging, kind 1 cancels a posted task, kind 2 forwards to f(null), and the
 * default branch answers a WebView JavaScript prompt from a result object. Kind 0 returns the
 * string, kinds 1 and 2 return Unit, and the default branch returns null.
 */
package app.hardware;

import android.app.PendingIntent;
import android.os.Bundle;
import android.webkit.JsPromptResult;

import com.elmevia.elmevia_mobile.MainActivity;

import java.util.Objects;

import w5.N_2;
import w5.X_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackTask implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                String key = (String) obj;
                int i2 = MainActivity.NO_FLAGS;
                Bundle bundle = (Bundle) first;
                // Bundle.get gives null for a missing key, which falls through to the last branch
                // and prints as "null".
                Object value = bundle.get(key);
                if (value instanceof PendingIntent) {
                    str = "PendingIntent";
                } else if (value instanceof String) {
                    ((MainActivity) second).getClass();
                    // String values go through MainActivity.truncateForLog before they are
                    // printed.
                    str = MainActivity.truncateForLog((String) value);
                } else {
                    str = value != null ? value.toString() : null;
                    if (str == null) {
                        str = "null";
                    }
                }
                // Example: key "count" holding Integer 3 gives "count=3", and a PendingIntent
                // under "op" gives "op=PendingIntent" without its contents.
                return key + "=" + str;
            case 1:
                // The throwable is not inspected; the J0.A_2 task held in second is removed from
                // the Y handler's queue.
                Throwable cause = (Throwable) obj;
                ((V5.c_2) first).Y.removeCallbacks((J0.A_2) second);
                return unit;
            case 2:
                Throwable error = (Throwable) obj;
                ((c6.c_2) second).getClass();
                ((c6.d_2) first).f(null);
                return unit;
            default:
                N_2 result = (N_2) obj;
                X_2 x = (X_2) first;
                // When d is set the result is a failure: c must be non-null, since requireNonNull
                // throws otherwise, and it is passed to the registrar's logError.
                if (result.d) {
                    app.dispatch.ProxyApiRegistrar handler = x.b.registrar;
                    Throwable failure = result.c;
                    Objects.requireNonNull(failure);
                    handler.getClass();
                    handler.logError(failure);
                } else {
                    String reply = (String) result.b;
                    JsPromptResult jsPromptResult = (JsPromptResult) second;
                    // A non-null reply confirms the prompt with that text; a null reply cancels
                    // it, so the page's prompt call returns null.
                    if (reply != null) {
                        jsPromptResult.confirm(reply);
                    } else {
                        jsPromptResult.cancel();
                    }
                }
                return null;
        }
    }
}
