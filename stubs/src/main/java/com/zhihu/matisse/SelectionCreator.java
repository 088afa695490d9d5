// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse), written from the app's callers.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/** Collects the picker's settings and starts it for a result. */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Intent intent;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        intent = new Intent(matisse.activity, MatisseActivity.class);
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            names[i++] = type.mimeTypeName;
        }
        intent.putExtra(MatisseActivity.EXTRA_MIME_TYPES, names);
    }

    public SelectionCreator theme(int themeId) {
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        return this;
    }

    /** Offers a camera cell first in the grid (where the picture goes is set by captureStrategy). */
    public SelectionCreator capture(boolean enable) {
        intent.putExtra(MatisseActivity.EXTRA_CAPTURE, enable);
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        intent.putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, captureStrategy.isPublic);
        intent.putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, captureStrategy.authority);
        return this;
    }

    /** Picked cells show their order (1, 2, ...) instead of a check mark. */
    public SelectionCreator countable(boolean countable) {
        intent.putExtra(MatisseActivity.EXTRA_COUNTABLE, countable);
        return this;
    }

    /** With 1, a tap returns the picture at once; otherwise the pictures are picked and confirmed. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        // Any int is accepted here, including zero or negatives. The library throws
        // IllegalArgumentException for values below one.
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    /** Thumbnails are loaded at this fraction of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        // No range check is made here. The library throws IllegalArgumentException unless the
        // scale lies in (0, 1].
        intent.putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, scale);
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Starts the picker; the picked Uris come back to onActivityResult(requestCode, ...) for Matisse.obtainResult. */
    public void forResult(int requestCode) {
        MatisseActivity.imageEngine = imageEngine;
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
