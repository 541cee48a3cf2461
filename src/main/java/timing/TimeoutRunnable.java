package timing;

import android.util.Log;

import app.tasks.ReplyCallback;

import com.elmevia.elmevia_mobile.MainActivity;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a wait has lasted too long. Kind 24: the PAVO result did not come in time, so the
 * pending payment call fails and the payment state is cleared. Kind 25: the headless engine did
 * not answer "stop", so the claim completion runs anyway.
 */
public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TimeoutRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 25) {
            ((Function0) target).invoke();
            return;
        }
        MainActivity activity = (MainActivity) target;
        ReplyCallback result = activity.pendingResult;
        if (result == null) {
            return;
        }
        Log.e(activity.logTag, "PAVO result timed out expected=" + activity.pendingResultAction);
        activity.pendingTimeoutRunnable = null;
        activity.pendingResult = null;
        activity.pendingResultAction = null;
        activity.pendingPackage = null;
        activity.pendingActivity = null;
        result.error("PAYMENT_DEVICE_TIMEOUT", "Ödeme cihazından zamanında yanıt alınamadı.", null);
    }
}
