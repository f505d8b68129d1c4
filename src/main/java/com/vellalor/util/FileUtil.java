/*
 * Handles small Android file tasks: building paths under a parent folder, writing strings to
 * files, picking external or internal cache and data folders by mount state, naming new image and
 * audio files, deleting files, and reading a file's size or contents. All members are static and
 * share only the constant suffixes and the time limit. Each method records its start time and, on
 * every return path, prints its elapsed time to standard output when it took longer than
 * LIMIT_MILLIS. Most I/O failures are printed or swallowed, so callers get a default value rather
 * than an exception; getFileStream instead throws.
 */
package com.vellalor.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class FileUtil {

    /**
     * Suffix that getImageName appends to a random UUID string.
     */
    public static final String JPEG_FILE_SUFFIX = ".jpg";
    public static final String MP3_FILE_SUFFIX  = ".mp3";

    /**
     * Threshold in milliseconds: a call measured at 501 ms prints its timing line, while one
     * measured at exactly 500 ms stays silent.
     */
    private static final long LIMIT_MILLIS = 500L;

    /**
     * Creates the parent folder and any missing ancestors, then returns the absolute path of title
     * inside it. The child itself is never created, so the caller must create the file or folder
     * at that path. The path is returned whether or not the parent could be created.
     */
    public static String mkdirs(File father, String title) {
        long startMillis = System.currentTimeMillis();
        String retPath = null;

        if (!father.exists()) {
            father.mkdirs();
        }

        File child = new File(father, title);
        retPath = child.getAbsolutePath();

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/mkdirs --> execution time : (" + diff + "ms)");
        return retPath;
    }

    /**
     * 写一个 String 到文件中
     */
    public static void writeToFile1(String inputStr, File file) {
        // Replaces the file's contents, because the stream opens without append and so truncates
        // an existing file. Bytes come from getBytes in the platform default charset and are
        // copied in 1024-byte chunks. Failures are printed, not rethrown, so the caller cannot
        // tell whether the write succeeded.
        long startMillis = System.currentTimeMillis();
        ByteArrayInputStream byteArrayInputStream = null;
        FileOutputStream fo = null;

        byte[] data = inputStr.getBytes();
        byteArrayInputStream = new ByteArrayInputStream(data);

        try {
            fo = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = byteArrayInputStream.read(buf)) != -1) {
                fo.write(buf, 0, len);
            }
            fo.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fo != null) fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/writeToFile1 --> execution time : (" + diff + "ms)");
    }

    /**
     * 写一个 String 到文件中（追加）
     */
    public static void writeToFile(String inputstr, File file) {
        // Appends to the end of the file, creating it when absent, through a buffered writer in
        // the default charset. Buffered text reaches the file only when the writer is closed in
        // the finally block. Errors are printed and swallowed.
        long startMillis = System.currentTimeMillis();
        FileOutputStream os = null;
        BufferedWriter writer = null;

        try {
            os = new FileOutputStream(file, true);
            writer = new BufferedWriter(new OutputStreamWriter(os));
            writer.write(inputstr);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the writer also closes the wrapped FileOutputStream, so os needs no
                // separate close.
                if (writer != null) writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/writeToFile --> execution time : (" + diff + "ms)");
    }

    /**
     * Returns the same path string on both branches. mkdirs returns false both when the folder
     * already exists and when creation fails, so a caller that needs the folder must check it
     * separately.
     */
    public static String getDirPath(String path) {
        long startMillis = System.currentTimeMillis();
        File dirFile = new File(path);
        if (dirFile.mkdirs()) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getDirPath --> execution time : (" + diff + "ms)");
            return path;
        }
        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getDirPath --> execution time : (" + diff + "ms)");
        return path;
    }

    /* Checks if external storage is available for read|write */
    private static boolean isExternalStorageWritable() {
        long startMillis = System.currentTimeMillis();
        // Only the MEDIA_MOUNTED state counts; a read-only or removed volume gives false.
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/isExternalStorageWritable --> execution time : (" + diff + "ms)");
        return mounted;
    }

    /**
     * Uses the app's external cache folder when external storage is mounted, otherwise the
     * internal cache folder.
     */
    public static File getAbleCacheDir(Context context) {
        long startMillis = System.currentTimeMillis();
        File file = null;

        if (isExternalStorageWritable()) {
            file = context.getExternalCacheDir();

            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getAbleCacheDir --> execution time : (" + diff + "ms)");
            return file;
        }
        file  = context.getCacheDir();

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getAbleCacheDir --> execution time : (" + diff + "ms)");
        return file;
    }


    /**
     * Makes the same choice as getAbleCacheDir, but for the app's files folder; passing null asks
     * for the root of that folder rather than a typed subfolder.
     */
    public static File getAbleDataDir(Context context) {
        long startMillis = System.currentTimeMillis();
        File file = null;

        if (isExternalStorageWritable()) {
            file = context.getExternalFilesDir(null);

            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getAbleDataDir --> execution time : (" + diff + "ms)");
            return file;
        }
        file = context.getFilesDir();

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getAbleDataDir --> execution time : (" + diff + "ms)");
        return file;
    }

    /**
     * Gives a name such as a 36-character UUID plus ".jpg". No folder is checked, so uniqueness
     * rests on UUID randomness alone.
     */
    public static String getImageName() {
        long startMillis = System.currentTimeMillis();
        String imgName = UUID.randomUUID().toString() + JPEG_FILE_SUFFIX;

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getImageName --> execution time : (" + diff + "ms)");
        return imgName;
    }

    public static String getAudioName() {
        long startMillis = System.currentTimeMillis();
        String audioName = UUID.randomUUID().toString() + MP3_FILE_SUFFIX;

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getAudioName --> execution time : (" + diff + "ms)");
        return audioName;
    }

    /**
     * 删除目录下的文件（不含子目录，目录本身不删除）
     *
     * @param filePath 目录的文件路径
     * @return 始终返回false
     */
    public static boolean deleteDirectory(String filePath) {
        // Deletes only the regular files directly inside the folder; subfolders and their contents
        // stay. A missing path, a path that is not a folder, or any exception, such as a null
        // listing from listFiles, ends the call early.
        long startMillis = System.currentTimeMillis();
        try {
            //如果filePath不以文件分隔符结尾，自动添加文件分隔符
            if (!filePath.endsWith(File.separator)) {
                filePath = filePath + File.separator;
            }
            File dirFile = new File(filePath);
            if (!dirFile.exists() || !dirFile.isDirectory()) {

                long diff = System.currentTimeMillis() - startMillis;
                if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/deleteDirectory --> execution time : (" + diff + "ms)");
                return false;
            }
            boolean flag = true;
            //删除文件夹下的所有文件
            File[] files = dirFile.listFiles();
            // The loop stops at the first file that fails to delete, so files listed after it are
            // left in place.
            for (int i = 0; i < files.length; i++) {
                //删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) break;
                }
            }
            if (!flag) {
                long diff = System.currentTimeMillis() - startMillis;
                if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/deleteDirectory --> execution time : (" + diff + "ms)");
                return false;
            }
        } catch (Exception e) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/deleteDirectory --> execution time : (" + diff + "ms)");
            return false;
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/deleteDirectory --> execution time : (" + diff + "ms)");
        return false;
    }

    /****
     * 删除单个文件
     *
     * @param filePath 要删除的文件路径
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // Returns true only when the path names an existing regular file and delete succeeds; a
        // null or empty path, a missing path or a folder gives false.
        long startMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(filePath)) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/deleteFile --> execution time : (" + diff + "ms)");
            return false;
        }

        File infoFile = new File(filePath);
        if (infoFile.exists() && infoFile.isFile()) {
            boolean deleted = infoFile.delete();
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/deleteFile --> execution time : (" + diff + "ms)");
            return deleted;
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/deleteFile --> execution time : (" + diff + "ms)");
        return false;
    }

    /**
     * 取得文件尺寸(字节)，失败返回0
     */
    public static long getFileSize(String url) {
        // Takes available() on a freshly opened stream as the size. A missing file or any error
        // leaves 0, so 0 cannot tell an empty file from a failure.
        long startMillis = System.currentTimeMillis();
        long size = 0;
        try {
            File f = new File(url);
            if (f.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(f);
                    size = fis.available();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        // An IOException from close is caught by the outer catch, so size keeps
                        // any value already read.
                        fis.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getFileSize --> execution time : (" + diff + "ms)");
        return size;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. Unlike the other methods it throws,
     * for example FileNotFoundException for a missing path.
     */
    public static byte[] getFileStream(String path) throws Exception {
        long startMillis = System.currentTimeMillis();

        FileInputStream fileInputStream = new FileInputStream(path);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len = 0;
        while ((len = fileInputStream.read(b)) != -1){
            byteArrayOutputStream.write(b, 0, len);
        }
        byteArrayOutputStream.close();
        fileInputStream.close();

        // toByteArray still works after close, because closing a ByteArrayOutputStream does not
        // affect its buffer.
        byte[] fileStream = byteArrayOutputStream.toByteArray();
        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/FileUtil/getFileStream --> execution time : (" + diff + "ms)");
        return fileStream;
    }
}
