// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), written from the app's callers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cuts the centre of the source picture to the asked aspect ratio, turned upright by its EXIF
 * orientation and scaled down to the asked maximum size, and shows it under a toolbar: the crop
 * button saves it to the destination (in the asked format and quality) and returns RESULT_OK with
 * the destination; the cancel button, or a source that cannot be read, returns RESULT_CANCELED.
 */
public class UCropActivity extends Activity {
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        try {
            cropped = crop((Uri) extras.getParcelable(UCrop.EXTRA_INPUT_URI),
                    extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), extras.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y),
                    extras.getInt(UCrop.EXTRA_MAX_WIDTH, Integer.MAX_VALUE),
                    extras.getInt(UCrop.EXTRA_MAX_HEIGHT, Integer.MAX_VALUE));
        } catch (IOException e) {
            cropped = null;
        }
        if (cropped == null) {
            // An unreadable source ends with RESULT_CANCELED here, where uCrop returns
            // UCrop.RESULT_ERROR carrying the exception.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (extras.containsKey(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(extras.getInt(UCrop.Options.EXTRA_STATUS_BAR_COLOR));
        }
        int widgetColor = extras.getInt(UCrop.Options.EXTRA_TOOLBAR_WIDGET_COLOR, Color.WHITE);
        int toolbarHeight = (int) (56 * getResources().getDisplayMetrics().density);

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setBackgroundColor(extras.getInt(UCrop.Options.EXTRA_TOOLBAR_COLOR, Color.DKGRAY));
        ImageView cancel = toolbarButton(extras.getInt(UCrop.Options.EXTRA_TOOLBAR_CANCEL_DRAWABLE,
                android.R.drawable.ic_menu_close_clear_cancel), widgetColor);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        ImageView done = toolbarButton(extras.getInt(UCrop.Options.EXTRA_TOOLBAR_CROP_DRAWABLE,
                android.R.drawable.ic_menu_crop), widgetColor);
        done.setOnClickListener(v -> save((Uri) extras.getParcelable(UCrop.EXTRA_OUTPUT_URI),
                extras.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT, Bitmap.CompressFormat.JPEG.name()),
                extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90)));
        toolbar.addView(cancel, new LinearLayout.LayoutParams(toolbarHeight, toolbarHeight));
        toolbar.addView(new View(this), new LinearLayout.LayoutParams(0, toolbarHeight, 1f));
        toolbar.addView(done, new LinearLayout.LayoutParams(toolbarHeight, toolbarHeight));

        ImageView preview = new ImageView(this);
        preview.setBackgroundColor(Color.BLACK);
        preview.setImageBitmap(cropped);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private ImageView toolbarButton(int drawable, int color) {
        ImageView button = new ImageView(this);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(drawable);
        button.setColorFilter(color);
        return button;
    }

    private Bitmap crop(Uri source, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int orientation;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        // Decode at the largest power-of-two reduction that still covers the maximum size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= Math.min(maxWidth, maxHeight)
                && bounds.outHeight / (options.inSampleSize * 2) >= Math.min(maxWidth, maxHeight)) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                cropWidth = Math.round(height * ratioX / ratioY);
            } else {
                cropHeight = Math.round(width * ratioY / ratioX);
            }
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The crop is always the largest centred window of the ratio, while uCrop's screen lets
        // the user move, zoom and rotate the picture under the frame.
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
    }

    private void save(Uri destination, String format, int quality) {
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            cropped.compress(Bitmap.CompressFormat.valueOf(format), quality, out);
        } catch (IOException e) {
            // A failed write also comes back as RESULT_CANCELED, where uCrop returns
            // UCrop.RESULT_ERROR.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Only the output Uri is returned; uCrop also puts the crop's aspect ratio, its width and
        // height and its offsets in the result.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        finish();
    }
}
