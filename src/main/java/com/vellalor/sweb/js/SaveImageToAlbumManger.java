/*
 * Saves images into the device's DCIM gallery and reports the outcome through a JsCallBack.
 * saveImageToAlbumManger downloads a URL with Glide into a cached file and passes it to
 * scanFile(Context, File). On API 29 and later, scanFile inserts a MediaStore row under DCIM and
 * copies the bytes into it; on older versions it copies the file into the public DCIM folder and
 * runs a media scan. scanFile(Context, Bitmap) and saveBitmap start from a bitmap and write it as
 * JPEG first. Both scanFile overloads report through the shared jsCallBack field, so that field
 * must be set before they run.
 */
package com.vellalor.sweb.js;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vellalor.sweb.data.JsBaseModel;
import com.vellalor.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

/**
 * @title: 保存到相册
 */
public class SaveImageToAlbumManger {

    /**
     * Lazily created by getInstance and shared by every caller, so the callback and context fields
     * below are shared too.
     */
    private static SaveImageToAlbumManger instance;

    private SaveImageToAlbumManger() {
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from each building an instance.
     */
    public static SaveImageToAlbumManger getInstance() {
        long startTime = System.currentTimeMillis();
        SaveImageToAlbumManger result = null;
        try {
            if (instance == null) {
                synchronized (SaveImageToAlbumManger.class) {
                    if (instance == null) {
                        instance = new SaveImageToAlbumManger();
                    }
                }
            }
            result = instance;
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/getInstance --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }


    private String imageUrl = null;

    private String imageData = null;

    /**
     * Set on each saveImageToAlbumManger call, and read by scanFile when it reports. A finished
     * download sets its own caller's callback again before reporting, so each caller is answered.
     */
    private JsCallBack jsCallBack = null;
    /**
     * Overwritten on each saveImageToAlbumManger call; the listener and scanFile use the context
     * passed to them, not this field.
     */
    private Context context;

    /**
     * Returns at once, and the outcome arrives later through callback. downloadOnly makes Glide
     * fetch the URL into a File in its cache instead of decoding it, and preload starts the
     * request without a view target, so the listener is the only place the result is handled.
     */
    public void saveImageToAlbumManger(Context context, String imageUrl, JsCallBack callback) {
        long startTime = System.currentTimeMillis();
        try {
            jsCallBack = callback;
            this.context = context;
            Glide.with(context)
                    .downloadOnly()
                    .load(imageUrl)
                    .addListener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            long startTime = System.currentTimeMillis();
                            boolean result = false;
                            try {
                                // Reports code "0"; returning false leaves Glide to run its own
                                // failure handling as well.
                                callback.postFailed(new JsBaseModel().setCode("0"));
                                result = false;
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if ((endTime - startTime) > 500) {
                                    System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger$1/onLoadFailed --> execution time : (" + (endTime - startTime) + "ms)");
                                }
                            }
                            return result;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            long startTime = System.currentTimeMillis();
                            boolean result = false;
                            try {
                                result = onResourceReady((File) resource, model, target, dataSource, isFirstResource);
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if ((endTime - startTime) > 500) {
                                    System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger$1/onResourceReady --> execution time : (" + (endTime - startTime) + "ms)");
                                }
                            }
                            return result;
                        }

                        public boolean onResourceReady(File image, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            long startTime = System.currentTimeMillis();
                            boolean result = false;
                            try {
                                // 保存相册
                                jsCallBack = callback;
                                // On API 29 and later, scanFile copies the file and makes any
                                // callback before it returns; on older versions the callback comes
                                // later from the media scan. The log line records which thread
                                // Glide delivered this on.
                                scanFile(context, image);
                                Log.e("123", "当前线程:" + Thread.currentThread().getName());
                                // Returning false lets Glide also notify its target as usual.
                                result = false;
                            } finally {
                                long endTime = System.currentTimeMillis();
                                if ((endTime - startTime) > 500) {
                                    System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger$1/onResourceReady --> execution time : (" + (endTime - startTime) + "ms)");
                                }
                            }
                            return result;
                        }
                    })
                    .preload();
        } catch (Exception e) {
            // Errors raised while building the request are printed and reported to the callback as
            // a failure.
            e.printStackTrace();
            callback.postFailed(new JsBaseModel().setCode("0"));
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/saveImageToAlbumManger --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    }

    /**
     * Writes the bitmap as JPEG quality 90 to a path picked by Build.BRAND. A brand of exactly
     * "xiaomi" or "Huawei" gives <external storage>/DCIM/Camera/<fileName>, and any other brand,
     * including a differently cased one such as "HUAWEI", gives <external
     * storage>/DCIM/<fileName>. The file is then inserted into the gallery and a scan broadcast is
     * sent. The broadcast goes out even when writing failed, and no callback is called.
     */
    public void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        long startTime = System.currentTimeMillis();
        String filePath;
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else if (Build.BRAND.equals("Huawei")) { // 华为手机
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }
        File file = new File(filePath);
        // An existing file of that name is removed first so the new JPEG replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Flush and close come before insertImage so the file on disk is complete when it is
            // read; the later closeQuietly call on the already closed stream has no effect.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();

                // 把文件插入到系统图库
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 500) {
            System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/saveBitmap --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * Writes the bitmap as JPEG quality 90 to one fixed cache file, so each call replaces the
     * previous image, then publishes it like scanFile(Context, File) with two differences. Before
     * API 29 it scans the cache file in place instead of copying it to DCIM, and success there
     * means a non-empty path rather than a non-null uri. If compression fails, publishing still
     * goes ahead with whatever the file holds.
     */
    public void scanFile(Context context, Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        File file = new File(context.getCacheDir(), "123455");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        // The cache file name has no extension, so getMimeType takes the type from the file's
        // first bytes.
        String mimeType = getMimeType(file);
        // API level 29 (Android 10) is where MediaStore accepts RELATIVE_PATH, which lets the app
        // place a file in DCIM through the content resolver.
        if (Build.VERSION.SDK_INT >= 29) {
            String fileName = file.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM); //写入 DCIM 文件夹
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // When the insert returns null, the method returns without calling jsCallBack, so the
            // caller gets neither success nor failure.
            if (uri == null) {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 500) {
                    System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/scanFile --> execution time : (" + (endTime - startTime) + "ms)");
                }
                return;
            }
            // Both streams are closed explicitly before postSuccess so the bytes are written out
            // when success is reported; try-with-resources then closes them again.
            try (OutputStream outputStream = resolver.openOutputStream(uri);
                 FileInputStream fileInputStream = new FileInputStream(file)) {
                FileUtils.copy(fileInputStream, outputStream);
                fileInputStream.close();
                outputStream.close();
                jsCallBack.postSuccess(new JsBaseModel().setCode("1"));
            } catch (IOException e) {
                e.printStackTrace();
                jsCallBack.postFailed(new JsBaseModel().setCode("0"));
            }
        } else {
            // The scan completes asynchronously, and the lambda reads the jsCallBack field at that
            // time, so a call made in between that replaces the field receives this result.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType}, (path, uri) -> {
                long startTime2 = System.currentTimeMillis();
                try {
                    if (!TextUtils.isEmpty(path)) {
                        jsCallBack.postSuccess(new JsBaseModel().setCode("1"));
                    } else {
                        jsCallBack.postFailed(new JsBaseModel().setCode("0"));
                    }
                } finally {
                    long endTime2 = System.currentTimeMillis();
                    if ((endTime2 - startTime2) > 500) {
                        System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/lambda$scanFile$0 --> execution time : (" + (endTime2 - startTime2) + "ms)");
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 500) {
            System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/scanFile --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * Publishes an existing file to the gallery and reports through jsCallBack, which the caller
     * must have set beforehand. The field is read directly on API 29 and later, and is captured
     * before the copy on older versions.
     */
    public void scanFile(Context context, File file) {
        long startTime = System.currentTimeMillis();
        // Null when neither the file name nor its first bytes tell the type; that null is then
        // stored as the MIME type.
        String mimeType = getMimeType(file);
        if (Build.VERSION.SDK_INT >= 29) {
            String fileName = file.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM); //写入 DCIM 文件夹
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // As in the bitmap overload, a null uri returns with no callback.
            if (uri == null) {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 500) {
                    System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/scanFile --> execution time : (" + (endTime - startTime) + "ms)");
                }
                return;
            }
            try (OutputStream outputStream = resolver.openOutputStream(uri);
                 FileInputStream fileInputStream = new FileInputStream(file)) {
                // The explicit closes make the copied bytes final before postSuccess reports code
                // "1".
                FileUtils.copy(fileInputStream, outputStream);
                fileInputStream.close();
                outputStream.close();
                jsCallBack.postSuccess(new JsBaseModel().setCode("1"));
            } catch (IOException e) {
                e.printStackTrace();
                jsCallBack.postFailed(new JsBaseModel().setCode("0"));
            }
        } else {
            // Captured in a local so the asynchronous scan answers the callback that was current
            // when this call started, even if another save replaces the field meanwhile.
            JsCallBack callBack = jsCallBack;
            // Copied into the public DCIM folder under the same name; copyFile overwrites any
            // existing file of that name there.
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.getName());
            try {
                copyFile(file, target);
            } catch (IOException e) {
                e.printStackTrace();
                callBack.postFailed(new JsBaseModel().setCode("0"));
                // Returning here skips the scan, so a failed copy is reported once.
                return;
            }
            MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{mimeType}, (path, uri) -> {
                long startTime2 = System.currentTimeMillis();
                try {
                    // Here a non-null uri means success, whereas the bitmap overload checks for a
                    // non-empty path. The context must be an Activity, since any other Context
                    // fails the cast below.
                    if (uri != null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                long startTime = System.currentTimeMillis();
                                try {
                                    // The scanned path is handed to ToastUtils on the UI thread,
                                    // because the scan listener may be called on another thread.
                                    ToastUtils.showASLongToast(path);
                                } finally {
                                    long endTime = System.currentTimeMillis();
                                    if ((endTime - startTime) > 500) {
                                        System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger$2/run --> execution time : (" + (endTime - startTime) + "ms)");
                                    }
                                }
                            }
                        });
                        // Success is reported right after the Runnable is posted, without waiting
                        // for it to run.
                        callBack.postSuccess(new JsBaseModel().setCode("1"));
                    } else {
                        callBack.postFailed(new JsBaseModel().setCode("0"));
                    }
                } finally {
                    long endTime2 = System.currentTimeMillis();
                    if ((endTime2 - startTime2) > 500) {
                        System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/lambda$scanFile$1 --> execution time : (" + (endTime2 - startTime2) + "ms)");
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 500) {
            System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/scanFile --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1 at end of stream. dst is created or
     * truncated, and try-with-resources closes both streams even when a read or write throws, with
     * the IOException passed to the caller.
     */
    private static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Null-safe close that prints an IOException instead of throwing it, so a finally block can
     * call it without masking an earlier exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The type is looked up from the file name extension; a name without one (Glide's cached
     * downloads) is typed by the file's first bytes.
     */
    public String getMimeType(File file) {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            String name = file.getName();
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            //获取文件的类型
            result = fileNameMap.getContentTypeFor(name);
            if (result == null) {
                // Wrapped in BufferedInputStream because guessContentTypeFromStream needs a stream
                // that supports mark and reset, and returns null otherwise; an IOException is
                // printed and leaves the result null.
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    result = URLConnection.guessContentTypeFromStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/getMimeType --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

    /**
     * For a BitmapDrawable this returns the bitmap the drawable holds; for a NinePatchDrawable it
     * draws the drawable into a new bitmap of its intrinsic size. Any other Drawable type, or
     * null, gives null.
     */
    public Bitmap drawable2Bitmap(Drawable drawable) {
        long startTime = System.currentTimeMillis();
        Bitmap result = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                result = bitmapDrawable.getBitmap();
            } else if (drawable instanceof NinePatchDrawable) {
                // The config follows opacity: an opaque nine-patch gets RGB_565, and anything else
                // gets ARGB_8888 to keep alpha. For example, an opaque 100×40 patch yields a
                // 100×40 RGB_565 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Bounds must be set before draw, since a drawable draws within its bounds; here
                // they cover the whole new bitmap.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                result = bitmap;
            }
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 500) {
                System.out.println("com/vellalor/sweb/js/SaveImageToAlbumManger/drawable2Bitmap --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
        return result;
    }

}
