/*
 * Runs StoragePlugin method calls against a real documents provider whose tree is a temporary
 * folder, then checks the files and replies it produces. call() packs arguments, sends the call
 * and polls until the reply arrives, because the plugin answers from other threads through the
 * main looper. Write and read streams are kept per session name; the tests open a session, use it
 * in chunks, close it and check that later calls on it fail. Errors come back as codes such as
 * PluginError, and the plugin's session maps are checked for entries left behind.
 */
package app.storage.saf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import io.flutter.plugin.common.RecordingResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class StoragePluginTest {
    /**
     * The tree URI under the provider's authority; its tree id "root" is the prefix of every
     * document id.
     */
    static final String TREE = "content://test.documents/tree/root";
    /**
     * Static so that the provider instance Robolectric creates can reach the folder; setUp
     * replaces it before each test.
     */
    static File dir;

    /** A documents provider serving the folder dir as the tree "root"; child ids are "root/<name>". */
    public static class TreeProvider extends DocumentsProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // Lists no roots; calls address the tree through its URI.
            return new MatrixCursor(projection);
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Answers for any id without checking for a file, so a missing file fails only when it
            // is opened.
            addRow(cursor, documentId);
            return cursor;
        }

        @Override
        public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Every file in the folder is listed whatever the parent id, and sortOrder is ignored.
            for (String name : dir.list()) {
                addRow(cursor, "root/" + name);
            }
            return cursor;
        }

        private static void addRow(MatrixCursor cursor, String documentId) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(Document.COLUMN_DOCUMENT_ID, documentId);
            // The display name is the text after the last '/', so "root/r.pdf" shows as "r.pdf".
            // RowBuilder.add by column name skips columns not in the projection.
            row.add(Document.COLUMN_DISPLAY_NAME, documentId.substring(documentId.lastIndexOf('/') + 1));
        }

        @Override
        public String createDocument(String parentId, String mimeType, String displayName) {
            String name = displayName;
            // Creates no file; it only picks a free name, for example "r.pdf", then "r.pdf (1)",
            // "r.pdf (2)" while those exist. The file appears when the document is opened for
            // writing.
            for (int i = 1; new File(dir, name).exists(); i++) {
                name = displayName + " (" + i + ")";
            }
            return "root/" + name;
        }

        @Override
        public boolean isChildDocument(String parentId, String documentId) {
            // A plain prefix test: "root/r.pdf" is a child of "root", and "root" is not a child of
            // itself.
            return documentId.startsWith(parentId + "/");
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
                throws FileNotFoundException {
            // Only the last path segment picks the file. Opening a missing file in read mode
            // throws FileNotFoundException, which the unreadable-URI test relies on.
            File file = new File(dir, documentId.substring(documentId.lastIndexOf('/') + 1));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    StoragePlugin plugin = new StoragePlugin();

    @Before
    public void setUp() throws IOException {
        // A fresh temporary folder for each test, so files from one test never change another.
        dir = Files.createTempDirectory("tree").toFile();
        ProviderInfo info = new ProviderInfo();
        // Must match the authority in TREE for content resolution to reach this provider.
        info.authority = "test.documents";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        Robolectric.buildContentProvider(TreeProvider.class).create(info);
        // The plugin needs a context to reach the content resolver.
        plugin.context = RuntimeEnvironment.getApplication();
    }

    private RecordingResult call(String method, Object... keyValues) throws InterruptedException {
        Map<String, Object> args = new HashMap<>();
        // Arguments come as alternating key and value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        RecordingResult result = new RecordingResult();
        plugin.onMethodCall(new MethodCall(method, args), result);
        // Polls at most 500 times 10 ms, about five seconds, idling the main looper each time so a
        // reply posted there gets delivered.
        for (int i = 0; i < 500 && !result.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(method + " answered", result.done);
        return result;
    }

    @Test
    public void saveFileWritesTheBytesAndAMissingArgumentWritesNothing() throws Exception {
        RecordingResult saved = call("saveFile", "treeUri", TREE, "fileName", "r.pdf", "mime", "application/pdf",
                "data", new byte[]{1, 2, 3}, "overwrite", true, "append", false);
        // The document id "root/r.pdf" appears percent-encoded as root%2Fr.pdf in the returned
        // URI.
        assertEquals("content://test.documents/tree/root/document/root%2Fr.pdf", ((Map) saved.value).get("uri"));
        assertEquals("r.pdf", ((Map) saved.value).get("fileName"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(dir, "r.pdf").toPath()));

        // The same call without "mime" must fail before anything is created.
        RecordingResult missing = call("saveFile", "treeUri", TREE, "fileName", "s.pdf",
                "data", new byte[]{1}, "overwrite", true, "append", false);
        assertEquals("PluginError", missing.errorCode);
        assertFalse(new File(dir, "s.pdf").exists());
    }

    @Test
    public void writeStreamInThreeChunksThenReadBackInChunks() throws Exception {
        RecordingResult opened = call("openWriteStream", "treeUri", TREE, "fileName", "log.txt", "mime", "text/plain",
                "session", "w1", "overwrite", false, "append", true);
        assertEquals("log.txt", ((Map) opened.value).get("fileName"));
        for (String chunk : new String[]{"abc", "def", "g"}) {
            // Each chunk is appended to the open session; a null error code means success.
            assertNull(call("write", "session", "w1", "data", chunk.getBytes()).errorCode);
        }
        // A write with no data fails, yet the session stays open, since the close after it
        // succeeds.
        assertEquals("PluginError", call("write", "session", "w1").errorCode);
        assertNull(call("closeWriteStream", "session", "w1").errorCode);
        // After close the session is gone, so further writes fail.
        assertEquals("PluginError", call("write", "session", "w1", "data", new byte[]{1}).errorCode);
        assertEquals("abcdefg", new String(Files.readAllBytes(new File(dir, "log.txt").toPath())));

        String uri = "content://test.documents/tree/root/document/root%2Flog.txt";
        // bufferSize 3 caps each read: "abcdefg" comes back as "abc", "def", "g", then a null
        // value ends the loop.
        assertNull(call("openReadStream", "fileUri", uri, "session", "r1", "bufferSize", 3).errorCode);
        ByteArrayOutputStream back = new ByteArrayOutputStream();
        byte[] chunk;
        while ((chunk = (byte[]) call("read", "session", "r1").value) != null) {
            assertTrue(chunk.length <= 3);
            back.write(chunk);
        }
        assertEquals("abcdefg", back.toString());
        assertNull(call("closeReadStream", "session", "r1").errorCode);
        assertEquals("PluginError", call("read", "session", "r1").errorCode);
    }

    @Test
    public void unreadableUriAndFailedCloseReplyErrors() throws Exception {
        RecordingResult unreadable = call("openReadStream", "fileUri",
                "content://test.documents/tree/root/document/root%2Fnone", "session", "r1");
        assertEquals("PluginError", unreadable.errorCode);
        // A failed open leaves no read session behind.
        assertTrue(plugin.readStreams.isEmpty());

        // Injects a session whose close throws, to check the reply when closing fails.
        plugin.writeStreams.put("w2", new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                throw new IOException("disk gone");
            }
        });
        RecordingResult closed = call("closeWriteStream", "session", "w2");
        assertEquals("CloseWriteStreamError", closed.errorCode);
        assertEquals("disk gone", closed.errorMessage);
        // The session is removed even though its close failed.
        assertFalse(plugin.writeStreams.containsKey("w2"));
    }
}
