/*
 * Bundles four unrelated no-argument actions behind one Kotlin Function0, picked by the index
 * fixed at construction. invoke casts target to the type that its index expects, so a mismatched
 * pair fails with ClassCastException. Index 0 and the default branch return Unit, while indexes 1
 * and 2 return a string.
 */
package app.hardware;

import android.content.Context;

import java.util.UUID;

import n4.m0;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.ReplyCallback;
import io.flutter.embedding.android.FlutterActivity;

public final class ActionRunner implements Function0 {
    public final int index;
    public final Object target;

    public ActionRunner(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ReplyCallback) obj).success(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // The Y field is used as the context when it is non-null, else X; for a package
                // "a.b" the result is "a.b.flutter.share_provider".
                C.j_2 owner = (C.j_2) obj;
                Context context = (FlutterActivity) owner.Y;
                if (context == null) {
                    context = (Context) owner.X;
                }
                return context.getPackageName() + ".flutter.share_provider";
            case 2:
                ((m0) obj).getClass();
                // Each call yields a fresh random UUID in its 36-character hyphenated string form.
                UUID randomUUID = UUID.randomUUID();
                Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID(...)");
                String uuid = randomUUID.toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                return uuid;
            default:
                p6.n_2 session = (p6.n_2) obj;
                // The listener's a() runs only while n is set and e_2 is non-null.
                if (session.n) {
                    p6.g_2 listener = session.e_2;
                    if (listener != null) {
                        listener.a();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
