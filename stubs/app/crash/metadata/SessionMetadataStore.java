// Stands for Crashlytics' MetaDataStore: a session's user id, keys and rollouts as JSON files in its directory.
package app.crash.metadata;

import android.util.Log;

import app.crash.core.IoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class SessionMetadataStore {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    /** Session directories under one root. */
    public static final class FileStore {
        private final File sessionsDir;

        public FileStore(File sessionsDir) {
            this.sessionsDir = sessionsDir;
        }

        /** The named file in the session's directory, which is made if missing. */
        public File getSessionFile(String sessionId, String name) {
            File dir = new File(sessionsDir, sessionId);
            dir.mkdirs();
            return new File(dir, name);
        }
    }

    public final FileStore fileStore;

    public SessionMetadataStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public void writeUserId(String sessionId, String userId) {
        try {
            write(fileStore.getSessionFile(sessionId, "user-data"), new JSONObject().put("userId", userId).toString());
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
        }
    }

    public void writeKeyData(String sessionId, Map<String, String> keys, boolean internal) {
        write(fileStore.getSessionFile(sessionId, internal ? "internal-keys" : "keys"), new JSONObject(keys).toString());
    }

    private static void write(File file, String json) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), UTF_8));
            writer.write(json);
            writer.flush();
        } catch (Exception e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            deleteFile(file);
        } finally {
            IoUtils.closeOrLog(writer, "Failed to close key/value metadata file.");
        }
    }

    /** {"rolloutsState": [...]} with one object per rollout assignment map. */
    public static String rolloutsToJson(List<Map<String, Object>> rollouts) throws JSONException {
        JSONArray array = new JSONArray();
        for (Map<String, Object> rollout : rollouts) {
            array.put(new JSONObject(rollout));
        }
        return new JSONObject().put("rolloutsState", array).toString();
    }

    public static void deleteWithReason(File file, String reason) {
        Log.d("FirebaseCrashlytics", reason);
        deleteFile(file);
    }

    public static void deleteFile(File file) {
        if (file.exists() && file.delete()) {
            Log.i("FirebaseCrashlytics", "Deleted corrupt file: " + file.getAbsolutePath());
        }
    }
}
