/*
 * Dispatches each Dart call by its method name. saveFile and the two open calls start continuation
 * blocks through launch. write, read and both close calls first look up their stream by the
 * "session" argument and answer "Session not found" when none matches. read runs readChunk on
 * D_2.a and replies through o_2.a, while closeReadStream closes and replies on the calling thread.
 * openFileOutput picks the write mode for a target file.
 */
package app.storage.saf;

import android.content.Context;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import L5.p_2;
import U5.D_2;
import U5.t_2;
import U5.w_2;
import Z5.o_2;
import s0.a_2;
import kotlin.Pair;
import app.tasks.ReplyCallback;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Saves and streams files into folders the user granted through the Storage Access Framework.
 * Each call's work runs on the background dispatcher and replies on the main thread; the session
 * maps are touched only on the main thread.
 */
public final class StoragePlugin implements MethodChannel.MethodCallHandler {
    /**
     * openFileOutput reads its content resolver, so it must be set before that runs.
     */
    public Context context;
    /**
     * Open write streams keyed by session string; write and closeWriteStream look them up here.
     */
    public final Map<String, OutputStream> writeStreams = new HashMap<>();
    /**
     * Open read sessions keyed by session string; closeReadStream removes them, so closing the
     * same session twice answers Session not found.
     */
    public final Map<String, BufferedReadStream> readStreams = new HashMap<>();
    private final t_2 scope = new t_2() {
    };

    @Override
    public void onMethodCall(MethodCall call, ReplyCallback result) {
        switch (call.method) {
            case "saveFile":
                launch(new SaveFileContinuation(call, this, result, null));
                break;
            case "openWriteStream":
                launch(new OpenWriteStreamContinuation(call, this, result, null));
                break;
            case "write": {
                // A missing session argument also yields null here and is answered as an unknown
                // session.
                OutputStream stream = writeStreams.get(call.<String>argument("session"));
                if (stream == null) {
                    unknownSession(result);
                } else {
                    launch(new WriteDataContinuation(call, stream, result, null));
                }
                break;
            }
            case "closeWriteStream": {
                String session = call.argument("session");
                OutputStream stream = writeStreams.get(session);
                if (stream == null) {
                    unknownSession(result);
                } else {
                    launch(new CloseWriteStreamContinuation(stream, this, session, result, null));
                }
                break;
            }
            case "openReadStream":
                launch(new OpenReadStreamContinuation(call, this, result, null));
                break;
            case "read": {
                // Replies the next chunk of at most bufferSize bytes, or null at the end of the file.
                BufferedReadStream stream = readStreams.get(call.<String>argument("session"));
                if (stream == null) {
                    unknownSession(result);
                    break;
                }
                // readChunk blocks, so it runs on D_2.a; both the chunk and any error go back
                // through o_2.a.
                D_2.a.execute(() -> {
                    try {
                        byte[] chunk = stream.readChunk();
                        o_2.a.execute(() -> result.success(chunk));
                    } catch (Exception e) {
                        // A failed read leaves the session in readStreams until closeReadStream
                        // removes it.
                        o_2.a.execute(() -> result.error("PluginError", e.getMessage(), null));
                    }
                });
                break;
            }
            case "closeReadStream": {
                // Removed before closing, so the session is gone even if close throws.
                BufferedReadStream stream = readStreams.remove(call.<String>argument("session"));
                if (stream == null) {
                    unknownSession(result);
                    break;
                }
                try {
                    stream.close();
                    result.success(null);
                } catch (Exception e) {
                    result.error("PluginError", e.getMessage(), null);
                }
                break;
            }
            default:
                result.notImplemented();
        }
    }

    private void launch(p_2 block) {
        // Every block runs in the same scope on D_2.a.
        w_2.h(scope, D_2.a, block, 2);
    }

    private static void unknownSession(ReplyCallback result) {
        result.error("PluginError", "Session not found", null);
    }

    /**
     * Opens fileName under dir for writing: an existing file is appended to (append) or truncated
     * (overwrite), otherwise a new file is created. Returns the file and its stream.
     */
    public static Pair openFileOutput(StoragePlugin plugin, a_2 dir, String fileName, String mime,
                                        boolean overwrite, boolean append) throws Exception {
        a_2 file = dir.findFile(fileName);
        String mode = "w";
        // Append wins when both flags are set. For an existing file, append gives "wa", overwrite
        // alone gives "wt", and neither flag falls through to createFile, which makes a new
        // document opened with "w".
        if (file != null && append) {
            mode = "wa";
        } else if (file != null && overwrite) {
            mode = "wt";
        } else {
            file = dir.createFile(mime, fileName);
            if (file == null) {
                throw new Exception("File creation failed");
            }
        }
        // The mode is passed as given: "wa" appends, "wt" truncates, and "w" is used for a file
        // just created.
        OutputStream stream = plugin.context.getContentResolver().openOutputStream(file.e(), mode);
        // openOutputStream may return null; turning that into an exception gives callers a single
        // failure path.
        if (stream == null) {
            throw new Exception("Stream creation failed");
        }
        // The pair holds the file first and its stream second.
        return new Pair(file, stream);
    }
}
