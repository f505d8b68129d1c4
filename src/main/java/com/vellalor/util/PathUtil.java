package com.vellalor.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class PathUtil {

    public static final String FILE_PATH = "/monkeys";
    /**
     * Extension, without the dot and in lower case, that getLogFileName appends and
     * checkIsTargetFile compares against. Candidate extensions are lowercased before the
     * comparison, so this value must stay lower case to match.
     */
    public static final String LOG_FILE_SUFFIX = "log";


    /**
     * Draws six characters independently from the 62-character alphabet of digits and ASCII
     * letters, giving 62^6 (about 5.7e10) possible results. Characters can repeat.
     */
    public static String getRandomStr() {
        long start=System.currentTimeMillis();
        String str = "";
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";// 生成字符串,0到9，a到z，A到Z
        Random random = new Random();
        for (int i = 0; i < 6; i++) {// 长度为几就循环几次
            // nextInt(62) yields 0 to 61, so substring(number, number + 1) is always one in-range
            // character; for example, 10 selects 'a'.
            int number = random.nextInt(base.length());// 产生62以内的随机数
            str += base.substring(number, number + 1);// 每次循环随机取一个字符
        }
        long  end= System.currentTimeMillis();
        if(end - start>500){
            System.out.println("com/vellalor/util/PathUtil/getRandomStr --> execution time : ("+(end - start)+"ms)");
            return str;
        }

        return str;
    }

    /**
     * Millisecond clock value followed by six random characters; for example, a clock of 123456
     * and "aB3xZ9" give "123456aB3xZ9". Names made in the same millisecond differ only in the
     * random part.
     */
    public static String getRandomFileName() {
        long start=System.currentTimeMillis();
        String str = System.currentTimeMillis() + getRandomStr();
        long  end= System.currentTimeMillis();
        if(end - start>500){
            System.out.println("com/vellalor/util/PathUtil/getRandomFileName --> execution time : ("+(end - start)+"ms)");
            return str;
        }
        return str;
    }

    /**
     * Hands the cache directory from FileUtil.getAbleCacheDir and a name ending in "_image.jpg" to
     * FileUtil.mkdirs, and returns the path string that call produces.
     */
    public static String getImagePath(Context mContext) {
        long start=System.currentTimeMillis();
        String str = FileUtil.mkdirs(FileUtil.getAbleCacheDir(mContext), getRandomFileName() + "_image.jpg");
        long  end= System.currentTimeMillis();
        if(end - start>500){
            System.out.println("com/vellalor/util/PathUtil/getImagePath --> execution time : ("+(end - start)+"ms)");
            return str;
        }
        return str;
    }

    /**
     * Returns, as a path string, the same cache directory that getImagePath places its images in.
     */
    public static String getImageParent(Context mContext) {
        long start = System.currentTimeMillis();
        String path = FileUtil.getAbleCacheDir(mContext).getPath();
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getImageParent --> execution time : (" + (end - start) + "ms)");
            return path;
        }
        return path;

    }

    public static String getBugLogPath(Context mContext) {
        long start = System.currentTimeMillis();
        // Bug-log files go in a "bug" subdirectory of FileUtil.getAbleDataDir. There is no
        // separator before "log.txt", so a name looks like "123456aB3xZ9log.txt".
        String str = FileUtil.mkdirs(new File(FileUtil.getAbleDataDir(mContext) + File.separator + "bug"), getRandomFileName() + "log.txt");
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getBugLogPath --> execution time : (" + (end - start) + "ms)");
            return str;
        }
        return str;
    }

    public static String webCachePath(Context context) {
        long start = System.currentTimeMillis();
        String cacheDir;
        // From API 29 the app-specific external Documents directory is used, in line with scoped
        // storage; below that, an "xstapp" folder at the external storage root is used.
        if (Build.VERSION.SDK_INT>=29){
            cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        }else{
            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/xstapp";// 文件目录地址
            File cacheDirFile = new File(cacheDir);// 调用file类
            if (!cacheDirFile.exists()) {// 判断目录文/件夹是否存在
                // mkdir creates only this last level and its result is ignored, so the path is
                // returned whether or not creation succeeded.
                cacheDirFile.mkdir();// 如果不存在，则创建一个目录
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/webCachePath --> execution time : (" + (end - start) + "ms)");
            return cacheDir;
        }

        return cacheDir;
    }
    /**
     * 获取本地apk路径
     * @return
     */
    public static String getLocalhAPK(Context context) {
        long start = System.currentTimeMillis();
        String localApk
                ;
        // Same API 29 split as webCachePath, ending in "/debug". The path is only built here,
        // never created; checkApkPath is what tests for it.
        if (Build.VERSION.SDK_INT>=29){
                  localApk = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+
                          "/debug";
        }else{
            localApk=
                    Environment.getExternalStorageDirectory().getAbsolutePath().toString() +
                            "/debug";

        }
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getLocalhAPK --> execution time : (" + (end - start) + "ms)");
            return localApk;
        }
        return localApk;

    }

    /**
     * 获取本地pdf路径
     * @return
     */
    public static String getLocalPDF(Context context) {
        long start = System.currentTimeMillis();
        String localApk;
        // Same API 29 split with "/loacalPdf" as the final segment; nothing is created on disk.
        if (Build.VERSION.SDK_INT>=29){
            localApk = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()+
                    "/loacalPdf";
        }else{
            localApk=
                    Environment.getExternalStorageDirectory().getAbsolutePath().toString() +
                            "/loacalPdf";

        }
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getLocalPDF --> execution time : (" + (end - start) + "ms)");
            return localApk;
        }
        return localApk;

    }
    /**
     * 检查本地是否存在apk
     *
     * @return
     */
    public static boolean checkApkPath(Context context) {
        long start = System.currentTimeMillis();
        // Reuses getLocalhAPK, so the check follows the same API 29 split. File.exists is true for
        // either a file or a directory at that path, so both count as present.
        String localApk = getLocalhAPK(context);
        File localFileApk = new File(localApk);
        if (localFileApk.exists()) {
            long end = System.currentTimeMillis();
            if (end - start > 500) {
                System.out.println("com/vellalor/util/PathUtil/checkApkPath --> execution time : (" + (end - start) + "ms)");
                return true;
            }
            return true;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 500) {
                System.out.println("com/vellalor/util/PathUtil/checkApkPath --> execution time : (" + (end - start) + "ms)");
                return false;
            }
            return false;
        }

    }


    /**
     * 获取log目录
     *
     * @return 日志目录
     */
    public static String getLogDir() {
        long start = System.currentTimeMillis();
        // Resolves to the Documents path plus "/monkeys/log" and creates any missing levels
        // through checkDir before returning.
        String str = getRootPath() + "/log";
        checkDir(str);
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getLogDir --> execution time : (" + (end - start) + "ms)");
            return str;
        }
        return str;
    }

    /**
     * 获取项目根目录
     *
     * @return 项目根目录路径
     */
    private static String getRootPath() {
        long start = System.currentTimeMillis();
        // The appended text is the same as FILE_PATH.
        String str = getDocumentPath() + "/monkeys";
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getRootPath --> execution time : (" + (end - start) + "ms)");
            return str;
        }

        return str;
    }

    /**
     * 监测指定日志目录是否存在
     *
     * @param dirStr 日志目录
     */
    private static void checkDir(String dirStr) {
        long start = System.currentTimeMillis();
        File dir = new File(dirStr);
        if (!dir.exists()) {
            // mkdirs also creates missing parent levels, unlike the single mkdir in webCachePath.
            // A failed creation is not reported.
            dir.mkdirs();
        }
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/checkDir --> execution time : (" + (end - start) + "ms)");
            return;
        }

    }

    /**
     * 获取外存Document目录路径
     *
     * @return Document目录路径
     */
    private static String getDocumentPath() {
        long start = System.currentTimeMillis();
        // Always uses the application context from AppUtils rather than a caller's, and the
        // app-specific Documents directory at every API level.
        File documentsPath = AppUtils.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        // getExternalFilesDir returns null when external storage is unavailable. This branch
        // returns the fallback literal instead, so callers concatenating onto the result never
        // receive null.
        if (documentsPath != null) {
            String str = documentsPath.getAbsolutePath();
            long end = System.currentTimeMillis();
            if (end - start > 500) {
                System.out.println("com/vellalor/util/PathUtil/getDocumentPath --> execution time : (" + (end - start) + "ms)");
                return str;
            }
            return str;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 500) {
                System.out.println("com/vellalor/util/PathUtil/getDocumentPath --> execution time : (" + (end - start) + "ms)");
                return "";
            }

            return "";
        }
    }

    /**
     * 根据文件夹地址 读取文件夹中的所有log文件
     *
     * @param filePath
     * @return
     */
    public static List<String> getFilesByPath(String filePath) {
        long start = System.currentTimeMillis();
        //根据地址拿到地址下面的所有log文件并按照时间降序排列
        List<String> files = new ArrayList<>();
        File imagePath = new File(filePath);
        try {
            // listFiles returns null when the path is missing or is not a directory. The loop then
            // throws, the catch swallows the exception, and an empty list is returned.
            // Subdirectories are tested by name just like files.
            for (File listFile : imagePath.listFiles()) {
                if (checkIsTargetFile(listFile.getPath(), LOG_FILE_SUFFIX)) {
                    files.add(listFile.getPath());
                }
            }
            // Sorting is skipped for zero or one match. Otherwise the list is ordered by
            // lastModified, newest first: files modified at 300 and 100 come out as 300 then 100,
            // so index 0 is the newest log.
            if (files.size() > 1) {
                Collections.sort(files, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        long starts = System.currentTimeMillis();
                        File f1 = new File(o1);
                        File f2 = new File(o2);
                        if (f1.exists() && f2.exists()) {
                            int t = Long.compare(f2.lastModified(), f1.lastModified());
                            long ends = System.currentTimeMillis();
                            if (ends - starts > 500) {
                                System.out.println("com/vellalor/util/PathUtil$1/compare --> execution time : (" + (ends - starts) + "ms)");
                                return t;
                            }
                            return t;
                        } else {
                            long ends = System.currentTimeMillis();
                            if (ends - starts > 500) {
                                System.out.println("com/vellalor/util/PathUtil$1/compare --> execution time : (" + (ends - starts) + "ms)");
                                return -1;
                            }

                            return -1;
                        }
                    }
                });
            }
        } catch (Exception ex) {
        }
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getFilesByPath --> execution time : (" + (end - start) + "ms)");

            return files;
        }

        return files;
    }




    /**
     * 根据后缀判断是否是目标文件
     *
     * @param filePath
     * @param suffix
     * @return
     */
    private static boolean checkIsTargetFile(String filePath, String suffix) {
        long start = System.currentTimeMillis();
        // Takes the text after the last dot and lowercases it. "/x/a.LOG" gives "log" and matches;
        // "a.log.txt" gives "txt" and does not. With no dot, lastIndexOf is -1, so the whole path
        // is compared.
        String s = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
        boolean equals = s.equals(suffix);
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/checkIsTargetFile --> execution time : (" + (end - start) + "ms)");
            return equals;
        }

        return equals;
    }

    /**
     * 获取log文件的名称 格式：日期_md5.xxx后缀
     *
     * @return
     */
    public static String getLogFileName() {
        long start = System.currentTimeMillis();
        // Combines date text from DateUtils, an underscore, an MD5 of a random UUID plus the
        // clock, and ".log". Because the ending is LOG_FILE_SUFFIX, getFilesByPath lists these
        // files.
        String str = DateUtils.getFullDate2() + "_" + MD5Util.getMD5Code(UUID.randomUUID().toString() + System.currentTimeMillis()) + "." + LOG_FILE_SUFFIX;
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getLogFileName --> execution time : (" + (end - start) + "ms)");
            return str;
        }
        return str;
    }

    /**
     * content路径转文件路径
     */

    public static String getRealPath(Context context, String uri) {
        long start = System.currentTimeMillis();
        // ret starts as the input, so non-content strings and any failed copy return the argument
        // unchanged.
        String ret = uri;
        if (isContent(uri)) {
            Uri ur = Uri.parse(uri);
            try {
                // Copies go to an "image" directory under the app's external files; mkdir creates
                // only that one level.
                File file = context.getExternalFilesDir("image");
                if (!file.exists()) {
                    file.mkdir();
                }
                // The copy is named by the current millisecond plus ".jpg", whatever the source's
                // actual content type.
                File myCaptureFile = new File(file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes both streams even when copying throws. ret is
                // reassigned only after the whole stream has been written and flushed, so a failed
                // copy leaves the original URI as the result.
                try (InputStream fis = context.getContentResolver().openInputStream(ur);
                     FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
                    // Copies 1024 bytes at a time; write uses ch, the count actually read, so the
                    // last short chunk is written at its true length.
                    byte[] buf = new byte[1024];
                    int ch = 0;
                    while ((ch = fis.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                    }
                    fos.flush();
                    ret = myCaptureFile.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/getRealPath --> execution time : (" + (end - start) + "ms)");
            return ret;
        }

        return ret;

    }

    /**
     * 路径是否是 content的格式
     *
     * @param uri
     * @return
     */
    public static boolean isContent(String uri) {
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and empty input, so startsWith below never receives
        // null.
        if (TextUtils.isEmpty(uri)) {
            long end = System.currentTimeMillis();
            if (end - start > 500) {
                System.out.println("com/vellalor/util/PathUtil/isContent --> execution time : (" + (end - start) + "ms)");
                return false;
            }

            return false;
        }
        // The prefix test is case-sensitive and needs the full scheme with both slashes.
        boolean isContent = uri.startsWith("content://");
        long end = System.currentTimeMillis();
        if (end - start > 500) {
            System.out.println("com/vellalor/util/PathUtil/isContent --> execution time : (" + (end - start) + "ms)");
            return isContent;
        }

        return isContent;
    }



}
