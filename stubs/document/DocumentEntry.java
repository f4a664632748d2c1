package document;

import android.content.Context;
import android.net.Uri;

/** Stand-in for a document of the documentfile library, whose classes are not public: its uri and context. */
public class DocumentEntry {
    public final Uri uri;
    public final Context context;

    public DocumentEntry(Uri uri, Context context) {
        this.uri = uri;
        this.context = context;
    }
}
