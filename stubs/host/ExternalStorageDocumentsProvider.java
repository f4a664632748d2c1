/*
 * Answers document queries and file opens for the external storage directory only, mapping each id
 * "primary:" plus a relative path to a file there. A children URI lists a folder's entries, other
 * URIs give one row, and a missing file gives an empty cursor rather than an error.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * Stand-in for the phone's external-storage documents provider, which the host (Robolectric) does
 * not have: serves folders of the external storage as the trees the folder picker returns, with
 * each document's id ("primary:" and its path), name, type and flags, and opens files for
 * reading. The start and the tests register it under {@link #AUTHORITY}.
 */
public final class ExternalStorageDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    /** The tree URI a user gets by picking this folder. */
    public static Uri treeUri(File dir) {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, documentId(dir));
    }

    static String documentId(File file) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return "primary:" + file.getAbsolutePath().substring(Math.min(root.length() + 1, file.getAbsolutePath().length()));
    }

    static File file(String documentId) {
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(documentId.indexOf(':') + 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(DocumentsContract.getDocumentId(uri));
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = uri.getPath().endsWith("/children") ? file.listFiles() : new File[]{file};
        if (files == null || !file.exists()) {
            return cursor;
        }
        for (File f : files) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                switch (column) {
                    case Document.COLUMN_DOCUMENT_ID: row.add(documentId(f)); break;
                    case Document.COLUMN_DISPLAY_NAME: row.add(f.getName()); break;
                    case Document.COLUMN_MIME_TYPE: row.add(type(f)); break;
                    case Document.COLUMN_FLAGS:
                        row.add(f.isDirectory()
                                ? Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_DELETE
                                : Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE);
                        break;
                    default: row.add(null);
                }
            }
        }
        return cursor;
    }

    static String type(File file) {
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public String getType(Uri uri) {
        return type(file(DocumentsContract.getDocumentId(uri)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("documents are not inserted here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("documents are not deleted here");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("documents are not updated here");
    }
}
