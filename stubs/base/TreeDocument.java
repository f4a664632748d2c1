package base;

import android.content.Context;
import android.net.Uri;

import document.DocumentEntry;

/** Stand-in for the documentfile library's tree document: a document inside a picked tree, under its parent. */
public class TreeDocument extends DocumentEntry {
    public final TreeDocument parent;

    public TreeDocument(TreeDocument parent, Context context, Uri uri) {
        super(uri, context);
        this.parent = parent;
    }
}
