package app.hardware;

import android.content.Context;

import java.util.UUID;

import n4.m0;

public final class ActionRunner implements L5.a_2 {
    public final int index;
    public final Object target;

    public ActionRunner(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object b() {
        int i = this.index;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((G4.h_2) obj).c(Boolean.TRUE);
                return z5.m.a;
            case 1:
                C.j_2 owner = (C.j_2) obj;
                // Y is preferred as the context, with X used only when Y is null.
                Context context = (Z4.d_2) owner.Y;
                if (context == null) {
                    context = (Context) owner.X;
                }
                // The result is built from the package name and the ".flutter.share_provider"
                // suffix.
                return A0.a_2.i(context.getPackageName(), ".flutter.share_provider");
            case 2:
                ((m0) obj).getClass();
                UUID randomUUID = UUID.randomUUID();
                M5.i_2.d(randomUUID, "randomUUID(...)");
                // A new random identifier on each call, in the 36-character hyphenated form.
                String uuid = randomUUID.toString();
                M5.i_2.d(uuid, "toString(...)");
                return uuid;
            default:
                p6.n_2 session = (p6.n_2) obj;
                // The listener is called only while session.n is set and a listener is present.
                if (session.n) {
                    p6.g_2 listener = session.e_2;
                    if (listener != null) {
                        listener.a();
                    }
                }
                return z5.m.a;
        }
    }
}
