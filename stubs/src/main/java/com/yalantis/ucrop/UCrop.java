// Stand-in for uCrop's UCrop (com.yalantis.ucrop), written from the app's callers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Crops a picture: UCrop.of(source, destination).withAspectRatio(..).withMaxResultSize(..)
 * .withOptions(..).start(activity). UCropActivity writes the crop to destination and answers
 * onActivityResult(REQUEST_CROP, RESULT_OK, data), where getOutput(data) is destination.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "input_uri";
    static final String EXTRA_OUTPUT_URI = "output_uri";
    static final String EXTRA_ASPECT_RATIO_X = "aspect_ratio_x";
    static final String EXTRA_ASPECT_RATIO_Y = "aspect_ratio_y";
    static final String EXTRA_MAX_WIDTH = "max_width";
    static final String EXTRA_MAX_HEIGHT = "max_height";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_WIDTH, width);
        extras.putInt(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.optionBundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    /** The cropped picture's Uri (the destination given to of), or null if the result carries none. */
    public static Uri getOutput(Intent intent) {
        // uCrop reports a failed crop as UCrop.RESULT_ERROR with the cause from getError, which
        // this stub lacks; here a failure comes back as RESULT_CANCELED.
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** How the crop is saved and how its screen looks. */
    public static class Options {
        static final String EXTRA_COMPRESSION_FORMAT = "compression_format";
        static final String EXTRA_COMPRESSION_QUALITY = "compression_quality";
        static final String EXTRA_TOOLBAR_COLOR = "toolbar_color";
        static final String EXTRA_STATUS_BAR_COLOR = "status_bar_color";
        static final String EXTRA_TOOLBAR_WIDGET_COLOR = "toolbar_widget_color";
        static final String EXTRA_TOOLBAR_CROP_DRAWABLE = "toolbar_crop_drawable";
        static final String EXTRA_TOOLBAR_CANCEL_DRAWABLE = "toolbar_cancel_drawable";

        final Bundle optionBundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int compressQuality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, compressQuality);
        }

        /** The crop screen here has no bottom controls, so there is nothing to hide. */
        public void setHideBottomControls(boolean hide) {
        }

        /** The crop here is always the asked aspect ratio, centred, so there is no free style to turn on or off. */
        public void setFreeStyleCropEnabled(boolean enable) {
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color);
        }

        public void setToolbarCropDrawable(int drawable) {
            optionBundle.putInt(EXTRA_TOOLBAR_CROP_DRAWABLE, drawable);
        }

        public void setToolbarCancelDrawable(int drawable) {
            optionBundle.putInt(EXTRA_TOOLBAR_CANCEL_DRAWABLE, drawable);
        }
    }
}
