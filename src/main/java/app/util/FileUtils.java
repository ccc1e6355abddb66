/*
 * File helpers for notes: checking that a path exists, making time-stamped file names, turning a
 * content or file uri into a filesystem path, and writing or compressing bitmaps.
 * getFilePathFromUri picks its lookup by uri authority and scheme. It passes the content-provider
 * queries to queryDataColumn, which reads the _data column of the first matching row. saveBitmap
 * writes JPEG files under Const.PICDIR, while compressBitmap returns the bytes in memory.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.text.TextUtils2;

import com.minetra.freenote.other.Const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return (file.exists());
    }

    /**
     * Appends the current epoch milliseconds to the prefix, or returns them alone when custom is
     * null. Two calls in the same millisecond give the same name.
     */
    public static String generateFileName(String custom) {
        if (custom == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return TextUtils2.startBuilder(custom)
                    .append(System.currentTimeMillis())
                    .toString();
        }
    }

    public static String getFilePathFromUri(Context context, Uri fileUri) {
        String filePath = null;
        // Before KitKat there are no document uris, so the uri is queried directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, fileUri)) {
                final String docId = DocumentsContract.getDocumentId(fileUri);
                if ("com.android.providers.media.documents".equals(fileUri.getAuthority())) {
                    // A media document id has the form type:id, and the part after the colon is
                    // used as the row id in the external images table. An id without a colon
                    // throws ArrayIndexOutOfBoundsException.
                    final String[] selectionArgs = {docId.split(":")[1]};
                    filePath = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
                } else if ("com.android.providers.downloads.documents".equals(fileUri.getAuthority())) {
                    // A download document id is parsed as a number and appended to the public
                    // downloads uri. A non-numeric id throws NumberFormatException.
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = queryDataColumn(context, contentUri, null, null);
                }
            } else if ("content".equalsIgnoreCase(fileUri.getScheme())) {
                filePath = queryDataColumn(context, fileUri, null, null);
            } else if ("file".equals(fileUri.getScheme())) {
                filePath = fileUri.getPath();
            }
        } else {
            filePath = queryDataColumn(context, fileUri, null, null);
        }
        // Stays null when no branch matched, for example a document uri from another authority or
        // a scheme other than content or file.
        return filePath;
    }

    /**
     * Returns the _data value of the first row, or null. The cursor is always closed.
     */
    public static String queryDataColumn(Context context, Uri fileUri, String condition, String[] args) {
        Cursor cursor = null;
        String[] columns = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(fileUri, columns, condition, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no _data column, and the
                // catch below turns that into null.
                int index = cursor.getColumnIndexOrThrow(columns[0]);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            // An unreadable uri gives null; the cursor is closed below.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    /**
     * Writes a JPEG at quality 100 into Const.PICDIR. Returns the absolute path, or "" on an I/O
     * error; the stream is closed then too.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        // The directory is created on demand. The result of mkdirs is not checked, so a failure
        // surfaces as FileNotFoundException when the stream is opened and yields "".
        File path = new File(Const.PICDIR);
        if (!path.exists()) path.mkdirs();
        File file = new File(path, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        }
        catch (FileNotFoundException e) { e.printStackTrace(); }
        catch (IOException e) {
            e.printStackTrace();
            try { fos.close(); } catch (IOException closeError) { closeError.printStackTrace(); }
        }
        return "";
    }

    /**
     * Aims for at most 32 KiB. It tries a PNG first, then JPEG at quality 100, 90, and so on down
     * to 20, stopping once the size fits. A PNG already within 32 KiB is returned as PNG, and the
     * result can still be larger after the quality-20 attempt. For example, a 50 KiB PNG followed
     * by a 40 KiB JPEG at 100 leads to JPEG at 90; if that comes out at 30 KiB, the loop stops.
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        int quality = 100;
        while (byteArrayOutputStream.toByteArray().length > 32 * 1024
                && quality != 10) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 10;
        }
        if (recycle) {
            // The bitmap is recycled only after the last compress, so when recycle is true the
            // caller must not use it afterward.
            bitmap.recycle();
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
