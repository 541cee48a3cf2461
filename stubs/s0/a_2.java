// Stands for AndroidX DocumentFile (TreeDocumentFile): a document under a tree granted through the Storage
// Access Framework (c = fromTreeUri, e = getUri, d = getName), worked through the platform's DocumentsContract.
package s0;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

public final class a_2 {
    private final Context context;
    private final Uri uri;

    private a_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static a_2 c(Context context, Uri treeUri) {
        String documentId = DocumentsContract.isDocumentUri(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        return new a_2(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    public Uri e() {
        return uri;
    }

    /** The display name, or null when the provider has none. */
    public String d() {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The child named name, or null. */
    public a_2 findFile(String name) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        try (Cursor cursor = context.getContentResolver().query(children, new String[]{
                DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME},
                null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (name.equals(cursor.getString(1))) {
                    return new a_2(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
                }
            }
        }
        return null;
    }

    /** A new child document; the provider may change the name to keep it unique. Null on failure. */
    public a_2 createFile(String mimeType, String name) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Uri created = DocumentsContract.createDocument(resolver, uri, mimeType, name);
            return created != null ? new a_2(context, created) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
