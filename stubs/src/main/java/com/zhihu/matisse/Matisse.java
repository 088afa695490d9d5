// Stand-in for Matisse (com.zhihu.matisse), written from the app's callers.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

/** Entry point of the picture picker: Matisse.from(activity).choose(...)...forResult(code), then obtainResult(data). */
public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The Uris picked, as the picker returned them to onActivityResult (null if data carries none). */
    public static List<Uri> obtainResult(Intent data) {
        // Null data gives null here. The library reads the extra straight from data, so null data
        // throws there.
        return data == null ? null : data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
