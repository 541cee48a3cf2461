// Stands for Crashlytics' CrashlyticsReportWithSessionId: the session id (b) and report file (c).
package M3;

import java.io.File;

public final class b_2 {
    public final String b;
    public final File c;

    public b_2(String sessionId, File reportFile) {
        this.b = sessionId;
        this.c = reportFile;
    }
}
