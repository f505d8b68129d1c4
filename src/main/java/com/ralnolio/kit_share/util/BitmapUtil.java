/*
 * Turns a Bitmap into JPEG data, either as a byte array shrunk toward a byte budget or as a file
 * written under a directory. The two methods are independent and share no state. Both return null
 * instead of throwing for a missing bitmap, and each prints its running time only when it exceeds
 * 500 ms.
 */
package com.ralnolio.kit_share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class BitmapUtil {

    /**
     * Encodes the bitmap as JPEG, lowering quality until the result is at most size bytes or
     * quality reaches 0, and
     * returns null for a null bitmap. The bitmap is recycled only if needRecycle is set, and only
     * after the final encode.
     */
    public static byte[] bmpToByteArray(Bitmap mBitmap, final int size, boolean needRecycle) {
        long startTime = System.currentTimeMillis();
        if (mBitmap == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 500) {
                System.out.println("com/ralnolio/kit_share/util/BitmapUtil/bmpToByteArray --> execution time : (" + elapsed + "ms)");
            }
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // First pass at full quality; if this already fits within size, the loop never runs and
        // quality stays 100.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
        while (output.size() > size && options > 0) {  //循环判断如果压缩后图片是否大于xx,大于继续压缩
            // The step depends on how far over budget the last encode was: 30 points above ten
            // times size, 20 above five times, otherwise 10. Example with size 100000 and a first
            // encode of 1200000 bytes: quality goes from 100 to 70; if that yields 600000, it goes
            // to 50; if 300000, to 40.
            if (output.size() > size * 10)
                options -= 30;
            else if (output.size() > size * 5)
                options -= 20;
            else
                options -= 10;
            // Clamps so the last step lands at 0 rather than below; at 0 the loop stops even if
            // the data is still over size.
            options = Math.max(options, 0);
            output.reset(); //重置baos即清空baos
            mBitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
        }
        if (needRecycle) {
            mBitmap.recycle();
        }
        // The bytes already sit in the stream buffer, so recycling before this copy does not
        // affect the result.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e1) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 500) {
            System.out.println("com/ralnolio/kit_share/util/BitmapUtil/bmpToByteArray --> execution time : (" + elapsed + "ms)");
        }
        return result;
    }

    /**
     * 把图片以JPEG格式保存到指定目录下，文件名随机生成
     */
    public static File saveBitmapToExternal(Bitmap bmp, String savePath) {
        long startTime = System.currentTimeMillis();
        if (bmp == null || bmp.isRecycled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 500) {
                System.out.println("com/ralnolio/kit_share/util/BitmapUtil/saveBitmapToExternal --> execution time : (" + elapsed + "ms)");
            }
            return null;
        }
        File dir = new File(savePath);
        // If savePath names an existing plain file, this check passes, the later FileOutputStream
        // fails, and null comes back through the catch path.
        if (!dir.exists() && !dir.mkdirs()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 500) {
                System.out.println("com/ralnolio/kit_share/util/BitmapUtil/saveBitmapToExternal --> execution time : (" + elapsed + "ms)");
            }
            return null;
        }
        // 确认目录成功建立
        File file = new File(dir, UUID.randomUUID().toString());
        // The whole image is encoded into memory first, then copied to the file in one writeTo
        // call; the random file name has no extension.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        FileOutputStream fout = null;
        // 默认质量
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        try {
            fout = new FileOutputStream(file);
            os.writeTo(fout);
            // Returning here still runs the finally block, which closes both streams and logs the
            // timing before the caller gets the file.
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fout != null)
                try {
                    fout.flush();
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 500) {
                System.out.println("com/ralnolio/kit_share/util/BitmapUtil/saveBitmapToExternal --> execution time : (" + elapsed + "ms)");
            }
        }
        // Reached only after an exception was caught while opening or writing the file.
        return null;
    }
}
