// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity), written from the app's callers.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The picker: a grid of the device's pictures (MediaStore, newest first) of the asked MIME types,
 * after a camera cell when capture is on. A tap picks a picture; with maxSelectable 1 it returns at
 * once, otherwise the OK bar returns the picked ones. The result is the Uri list that
 * Matisse.obtainResult reads.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_CAPTURE = "extra_capture";
    public static final String EXTRA_CAPTURE_PUBLIC = "extra_capture_public";
    public static final String EXTRA_CAPTURE_AUTHORITY = "extra_capture_authority";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_THUMBNAIL_SCALE = "extra_thumbnail_scale";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final int REQUEST_CAPTURE = 24;
    private static final int COLUMNS = 3;

    /** Set by SelectionCreator.forResult: an engine cannot travel in the Intent. */
    public static ImageEngine imageEngine;

    private final ArrayList<Uri> pictures = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private boolean capture;
    private boolean countable;
    private int maxSelectable;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        capture = intent.getBooleanExtra(EXTRA_CAPTURE, false);
        countable = intent.getBooleanExtra(EXTRA_COUNTABLE, false);
        maxSelectable = intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        loadPictures(intent.getStringArrayExtra(EXTRA_MIME_TYPES));

        final int cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        // Without thumbnailScale the thumbnail is the full cell size here. The library's default
        // scale is 0.5.
        final int thumbnailSize = (int) (cellSize * intent.getFloatExtra(EXTRA_THUMBNAIL_SCALE, 1f));
        final int offset = capture ? 1 : 0;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size() + offset;
            }

            @Override
            public Object getItem(int position) {
                return position < offset ? null : pictures.get(position - offset);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MatisseActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    ImageView image = new ImageView(MatisseActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
                    TextView mark = new TextView(MatisseActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0x88000000);
                    mark.setPadding(12, 4, 12, 4);
                    cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                ImageView image = (ImageView) cell.getChildAt(0);
                TextView mark = (TextView) cell.getChildAt(1);
                Uri uri = (Uri) getItem(position);
                if (uri == null) {
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    image.setImageResource(android.R.drawable.ic_menu_camera);
                    mark.setVisibility(View.GONE);
                    return cell;
                }
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageEngine != null) {
                    imageEngine.loadThumbnail(MatisseActivity.this, thumbnailSize, null, image, uri);
                }
                int index = selected.indexOf(uri);
                mark.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
                mark.setText(countable ? String.valueOf(index + 1) : "\u2713");
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Uri uri = (Uri) adapter.getItem(position);
            if (uri == null) {
                startCapture(intent.getBooleanExtra(EXTRA_CAPTURE_PUBLIC, false),
                        intent.getStringExtra(EXTRA_CAPTURE_AUTHORITY));
            } else if (maxSelectable == 1) {
                finishWith(new ArrayList<>(Arrays.asList(uri)));
            } else {
                // A tap past the limit is silently ignored here. The library instead tells the
                // user that no more items can be picked.
                if (!selected.remove(uri) && selected.size() < maxSelectable) {
                    selected.add(uri);
                }
                adapter.notifyDataSetChanged();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (maxSelectable != 1) {
            TextView apply = new TextView(this);
            apply.setText(android.R.string.ok);
            apply.setGravity(Gravity.CENTER);
            apply.setPadding(0, 32, 0, 32);
            // With nothing picked, OK still returns RESULT_OK with an empty list. The library
            // keeps its apply button disabled until at least one item is picked.
            apply.setOnClickListener(v -> finishWith(selected));
            root.addView(apply, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
    }

    private void loadPictures(String[] mimeTypes) {
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.length, "?")) + ")";
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID}, selection, mimeTypes,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            pictures.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        }
        cursor.close();
    }

    /** Takes a picture with the camera app into Pictures (public or the app's own), shared through the FileProvider. */
    private void startCapture(boolean isPublic, String authority) {
        File dir = isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        captureUri = FileProvider.getUriForFile(this, authority, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            finishWith(new ArrayList<>(Arrays.asList(captureUri)));
        }
    }

    private void finishWith(ArrayList<Uri> uris) {
        // Only the Uri list is returned here. The library also returns the file paths, which
        // Matisse.obtainPathResult reads.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris));
        finish();
    }
}
