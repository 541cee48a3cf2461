// Stand-in for AndroidX's API 26 KeyguardManager helper: requestDismissKeyguard(activity, null).
package B0;

import android.app.Activity;
import android.app.KeyguardManager;

public final class f_2 {
    public static void t(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
