/*
 * Shows a grid of photo thumbnails bundled as assets, opens a tapped photo in a detail screen, and
 * offers a long-press menu to set the photo as wallpaper or share it. onCreate sizes square
 * thumbnails from the display and hands them to the nested PhotoAdapter. Its holders send taps to
 * openDetail and build the menu, which onContextItemSelected decodes by group id. The wallpaper
 * action first asks for storage write permission and keeps the position in pendingPosition until
 * onRequestPermissionsResult calls setAsWallpaper. wallpaperPending is shared with
 * WallpaperReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.Telsalor.fox;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery195958 extends AndromoActivity
implements ItemClickListener
{
    /**
     * Static, so it is evaluated once when the class loads. When false, the wallpaper menu entry
     * is not added, and setAsWallpaper and setPictureAs return at once.
     */
    private static boolean canSetWallpaper = (!FeatureFlags.isEnabled());
    /**
     * Together with canSetWallpaper, this decides whether holders register a context menu at all.
     */
    private static boolean canShare = true;

    PhotoAdapter photoAdapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Both values are computed in onCreate from the display size, and the adapter receives the
     * final thumbnailSize.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a GridLayoutManager plus spacing decoration; 0 or any other value selects a
     * vertical list.
     */
    private int layoutType = 1;

    /**
     * -1 means the setting has not been read yet, so onCreate reads it from SettingsStore only
     * once.
     */
    int settingValue = -1;
    /**
     * Set to 2 before the rationale dialog, because the dialog's listener reads this field when it
     * requests the permission.
     */
    int permissionRequestCode;

    /**
     * Holds the tapped adapter position while the permission request is outstanding.
     */
    private int pendingPosition;

    private int lastIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared on IOException or by
     * WallpaperReceiver. Only wallpaper changes started here therefore show the success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private static AndromoActivity.ParentResolver parentResolver = new AndromoActivity.ParentResolver();

    private Uri buildPhotoUri(int index, boolean useDefaultName) {
        String assetFileName = getPhotoPath(index);
        if (!"".equals(assetFileName)) {
            Uri assetUri = Uri.parse(assetFileName);
            if (assetUri != null) {
                // Choose the base file name and extension for the copy
                String tempFilename = assetUri.getLastPathSegment();
                // The extension runs from the last dot and includes it, e.g. "fox_01.png" gives
                // ".png".
                String extension = tempFilename.substring(tempFilename.lastIndexOf("."));
                if (useDefaultName) {
                    if (tempFilename != null && !"".equals(tempFilename)) {
                        extension = tempFilename.substring(tempFilename.lastIndexOf("."));
                        tempFilename = "wallpaper";
                    } else {
                        tempFilename = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (tempFilename == null || "".equals(tempFilename)) {
                        tempFilename = "image";
                        extension = ".jpg";
                    }
                }
                // Determine the external storage directory and the Wallpaper subdirectory
                File picturesDirectory = null;
                // getExternalStoragePublicDirectory exists from API 8. Older builds assemble the
                // Pictures path by hand, and both branches end in the same subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Fox Wallpapers");
                } else {
                    picturesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fox Wallpapers");
                }
                if (!picturesDirectory.exists()) {
                    // mkdirs also creates missing parents. Its result is not checked, so a failure
                    // only shows up when FileOutputStream opens the file.
                    picturesDirectory.mkdirs();
                }
                // Determine the destination filename
                String destination = picturesDirectory.getAbsolutePath();
                if (destination != null) {
                    destination = nextAvailableFileUri(destination, tempFilename, extension);
                }
                // Copy the asset to the destination file
                Uri media = null;
                File file = null;
                if (destination != null) {
                    media = Uri.parse(destination);
                    if (media != null) {
                        file = new File(media.getPath());
                    }
                }
                if (file != null) {
                    try {
                        // openFd needs the asset stored uncompressed in the package; otherwise it
                        // throws, and that exception lands in the catch below.
                        copyAssetToFile(getResources().getAssets().openFd(assetFileName), file);
                        // Asks the media scanner to index the new file so other apps can see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, media));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return media;
            }
        }
        return null;
    }

    /**
     * Looks up the MediaStore image row whose _data equals the file's absolute path and returns
     * its content Uri; for example, id 42 gives EXTERNAL_CONTENT_URI/42. If there is no row and
     * the file exists, it inserts a row holding only the path and returns the new Uri. This covers
     * a file the scanner has not indexed yet. Otherwise it returns null. The cursor is closed on
     * both branches.
     */
    private static Uri findOrInsertMediaUri(Context context, File mediaFile) {
        String filePath = mediaFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id" },
                "_data=? ",
                new String[] { filePath },
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int cursorIndex = cursor.getColumnIndex("_id");
            int cursorId = cursor.getInt(cursorIndex);
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursorId));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (mediaFile.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return null;
    }

    private static String nextAvailableFileUri(String directory, String baseName, String suffix) {
        String destination = baseName + suffix;
        File file = new File(directory, destination);
        int fileCount = 0;
        while (file.exists()) {
            fileCount++;
            destination = baseName + fileCount + suffix;
            file = new File(directory, destination);
        }
        destination = "file://" + directory + File.separator + destination;
        return destination;
    }

    /**
     * Streams the asset into the file in 8 KB chunks. Errors are printed and rethrown so
     * buildPhotoUri's catch handles them. Closing the buffered output in finally also flushes the
     * last partly filled buffer, so skipping the close would truncate the file.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            byte[] buffer = new byte[8 * 1024];
            input = new BufferedInputStream(assetFd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(file));
            int readCount;
            // read returns -1 at the end, and on the last pass only readCount bytes of the buffer
            // are valid.
            while ((readCount = input.read(buffer)) != -1) {
                output.write(buffer, 0, readCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a grid position to an asset path under the gallery folder, reading the photo_files
     * array on every call; an empty entry yields "". The adapter draws thumbnails from a different
     * array, photo_index_files, so the two arrays must list photos in the same order. Otherwise a
     * menu action acts on a different photo than the one shown.
     */
    private String getPhotoPath(int index) {
        Resources resources = getResources();
        String[] wallpaperFiles = resources.getStringArray(R.array.Gallery195958_photo_files);
        if (wallpaperFiles[index] != "") {
            return "Gallery195958/gallery_0/" + wallpaperFiles[index];
        }
        return "";
    }

    /**
     * Runs only once write permission is granted. The direct branch streams the raw asset bytes to
     * WallpaperManager.setStream, and the flag is raised beforehand so the resulting
     * WALLPAPER_CHANGED broadcast shows the toast.
     */
    private void setAsWallpaper(int index)
    {
        if (!canSetWallpaper)
            return;

        // Below API 9 the wallpaper is set directly where the helper reports direct set support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || !WallpaperHelper.supportsDirectSet()) {
            setPictureAs(index);
        } else {
            String photoPath = getPhotoPath(index);
            if (photoPath != "") {
                try {
                    wallpaperPending = true;
                    InputStream photoInput = getResources().getAssets().open(photoPath);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    try {
                        wallpaperManager.setStream(photoInput);
                    } finally {
                        // Closed in finally so the asset stream is released even when setStream
                        // throws.
                        photoInput.close();
                    }
                    Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                } catch (IOException e) {
                    // Clearing the flag on failure stops a later wallpaper change by another app
                    // from showing a success toast here.
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the asset to public storage, gets a MediaStore content Uri for it, and opens an
     * ACTION_ATTACH_DATA chooser so the user picks the app that applies the image. If nothing can
     * handle the chooser, WallpaperHelper's fallback is shown when available. Otherwise the same
     * direct WallpaperManager write as in setAsWallpaper is used.
     */
    private void setPictureAs(int index) {
        if (!canSetWallpaper)
            return;

        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            // canSetWallpaper is always true here because of the early return, so the copy is
            // always named "wallpaper" with a numbered suffix when needed.
            Uri savedUri = buildPhotoUri(index, canSetWallpaper);
            Uri media = findOrInsertMediaUri(this, new File(savedUri.getPath()));
            if (media != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(media, "image/*");
                intent.putExtra("mimeType", "image/*");
                // The grant flags let the chosen app open the content Uri without holding storage
                // permission itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Analytics.logEvent("Photo", "Set picture as", photoPath);
                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    if (WallpaperHelper.canShowFallback()) {
                        WallpaperHelper.showFallback(this);
                        return;
                    }
                    try {
                        if (photoPath != "") {
                            try {
                                wallpaperPending = true;
                                InputStream photoInput = getResources().getAssets().open(photoPath);
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                try {
                                    wallpaperManager.setStream(photoInput);
                                } finally {
                                    photoInput.close();
                                }
                                Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                            } catch (IOException e2) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException e2) {
                    }
                }
            }
        }
    }

    /**
     * An inner, non-static class, so it can read and clear the activity's wallpaperPending. It
     * receives ACTION_WALLPAPER_CHANGED, and the chooser path never sets the flag, so no toast
     * follows a change made through another app.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Static nested adapter that reaches the activity only through the ItemClickListener it is
     * given. It reads photo_index_files once at construction, and the item count is that array's
     * length.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter
    {
        private final LayoutInflater inflater;
        String[] photoFiles;
        Resources resources;
        private int thumbSize;
        private ItemClickListener clickListener;
        /**
         * Field initializers run before the constructor body, so this id is already set when the
         * constructor reads the array.
         */
        int photoFilesResId = R.array.Gallery195958_photo_index_files;
        private ImageLoader imageLoader = null;

        /**
         * Forces each thumbnail to a thumbSize by thumbSize square, sends taps to openDetail, and
         * builds the long-press menu.
         */
        public static final class ThumbnailHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // Registering only when some action is enabled avoids showing a menu with just a
                // header.
                if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item's
                    // position is being recomputed.
                    int index = getAdapterPosition();
                    clickListener.openDetail(index);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // Each menu item stores the adapter position as its item id and the action as its
                // group id (1 wallpaper, 3 share); onContextItemSelected decodes both.
                int index = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    contextMenu.add(1, index, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    contextMenu.add(3, index, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.from(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesResId);
            this.thumbSize = thumbSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder itemHolder = (ThumbnailHolder)holder;
            if (itemHolder != null && itemHolder.thumbnail != null) {
                String photoName = "Gallery195958/gallery_0/" + photoFiles[position];
                ImageLoadRequest imageRequest = new ImageLoadRequest(itemHolder.thumbnail, photoName);
                itemHolder.thumbnail.setTag(photoName);
                BitmapDrawable bitmapDrawable = imageLoader.load(photoName, imageRequest);
                if (bitmapDrawable != null) {
                    itemHolder.thumbnail.setImageDrawable(bitmapDrawable);
                    itemHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view, thumbSize, clickListener);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = item.getItemId();
        // An id of -1 comes from a holder whose position was NO_POSITION, so it is passed to the
        // base class.
        if (index == -1) {
            return super.onContextItemSelected(item);
        }
        int groupId = item.getGroupId();
        switch (groupId) {
            case 1: {
                if (canSetWallpaper) {
                    permissionRequestCode = 2;
                    pendingPosition = index;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel shares this listener but does nothing, so
                                    // pendingPosition stays set and is simply never used.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery195958.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {
                        setAsWallpaper(index);
                    }
                }
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                if (canShare) {
                    Intent intent = null;
                    if (canShare) {
                        Uri uri = null;
                        intent = new Intent(Intent.ACTION_SEND);
                        // The type is fixed to image/jpeg whatever the asset's extension.
                        intent.setType("image/jpeg");
                        String assetPath = getPhotoPath(index);
                        if (assetPath != "") {
                            // The asset path is appended to the provider authority. Unlike the
                            // wallpaper path, sharing copies nothing to storage and needs no
                            // permission here.
                            uri = Uri.parse("content://com.Telsalor.fox.provider.FileAssetProvider/" + assetPath);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent = Intent.createChooser(intent, getString(R.string.share_using));
                        } else {
                            intent = null;
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;
            }
            default: {
                return super.onContextItemSelected(item);
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery195958_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
      return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
      return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentResolver.resolve(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
      return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        if (settingValue == -1) {
            settingValue = SettingsStore.readSetting(this);
        }
        setToolbarTitle(R.string.Gallery195958_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Example for 1000x1600: min(333, 533) = 333, 1000/333 = 3 columns, 3 < 3.003 so 4
            // columns, thumbnail 1000/4 = 250. For 1080x1920, 360 divides the width exactly, so
            // the result stays 3 columns of 360. Rounding the column count up shrinks thumbnails
            // so the columns fill the width.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
                default: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }
            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoAdapter(this, thumbnailSize, this);
            // The spacing decoration is added only to the grid layout.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(photoAdapter);
        }
        // Load the content ad into its container
        LinearLayout contentAdContainer = this.findViewById(R.id.contentAdLayout);
        AdLoader.loadInto(this, contentAdContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Load the content ad into its container
        LinearLayout contentAdContainer = this.findViewById(R.id.contentAdLayout);
        // Repeats the content ad load when the base activity triggers a delayed load.
        AdLoader.loadInto(this, contentAdContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; a receiver left registered after destroy would
        // leak the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                setAsWallpaper(pendingPosition);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void openDetail(int index)
    {
        Intent starter = null;
        try {
            Class intentClass = Class.forName("com.Telsalor.fox.Gallery195958_Content");
            starter = new Intent(this, intentClass);
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            starter.putExtra("index_position", index);
            ActivityLauncher.launch(this, starter);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }
}
