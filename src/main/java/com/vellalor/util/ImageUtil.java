/*
 * Shrinks bitmaps into JPEG bytes and decodes resources at reduced size. compressAndGenImage
 * lowers JPEG quality in steps until a kilobyte limit is met. compressBitmap first scales to a
 * target pixel count, then lowers quality against a byte limit. decodeSampledBitmapFromResource
 * reads the bounds first, gets a power-of-two sample size from calculateInSampleSize, then
 * decodes. Each method prints its elapsed time when it exceeds LIMIT_MILLIS.
 */
package com.vellalor.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    private static final long LIMIT_MILLIS = 500L;

    /**
     * 通过Bitmap压缩获取小于maxKB的图片
     * 返回二进制流,再使用BitmapFactory转换成图片
     */
    public static byte[] compressAndGenImage(Bitmap image, int maxKB) throws Exception {
        // Encodes at quality 100, then re-encodes 10 points lower on each pass while the size in
        // whole kilobytes exceeds maxKB. It stops at quality 0 even if the image is still too big.
        // Because of integer division, 100.9 KB counts as 100 and passes a limit of 100. For
        // example, a 250 KB image with maxKB 100 tries quality 90, then 80, and so on until one
        // fits.
        long startMillis = System.currentTimeMillis();
        byte[] data = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //循环判断压缩后图片是否大于maxKB,大于继续压缩,质量降到0为止
        while (baos.toByteArray().length / 1024 > maxKB && options > 0) {
            // reset is needed because compress appends to the stream; without it, each pass would
            // be added after the previous output.
            baos.reset();
            options = options - 10;
            if (options <= 0) {
                options = 0;
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        data = baos.toByteArray();

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/ImageUtil/compressAndGenImage --> execution time : (" + diff + "ms)");
        return data;
    }

    /**
     * Compress image by size, this will modify image width/height.
     *
     * @param image
     * @param pixelW target total pixel count, also used as the byte size limit
     * @param autoRecycle recycle the source image after compressing
     * @return
     */
    public static byte[] compressBitmap(Bitmap image, double pixelW, boolean autoRecycle) {
        // For example, a 4000x3000 image with pixelW 3,000,000 gives psRatio sqrt(0.25) = 0.5, so
        // the scaled bitmap is 2000x1500. A pixelW above the pixel count scales the image up. A
        // null image returns null.
        long startMillis = System.currentTimeMillis();
        byte[] datas = null;

        if (image == null) {
            long diff = System.currentTimeMillis() - startMillis;
            if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/ImageUtil/compressBitmap --> execution time : (" + diff + "ms)");
            return datas;
        }

        int w = image.getWidth();
        int h = image.getHeight();
        double bitmapTotalPixel = w * h;
        double psRatio = Math.sqrt(pixelW/bitmapTotalPixel);
        Bitmap bmp = Bitmap.createScaledBitmap(image, (int) Math.floor(w*psRatio), (int) Math.floor(h*psRatio), true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        if (baos.toByteArray().length > (double)pixelW) {
            // The first retry estimates quality from the overshoot: 6,000,000 bytes against a
            // limit of 3,000,000 gives ceil(50) = 50.
            int quality = (int) Math.ceil((double)pixelW / baos.toByteArray().length * 100);
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (baos.toByteArray().length > (double)pixelW && quality > 0) {
                baos.reset();
                // quality is an int, so subtracting 1.5 truncates. 50 becomes 48, so each pass
                // drops two points, and 1 becomes 0, which ends the loop.
                quality -= 1.5;
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
        }
        // This comparison keeps the caller's bitmap alive when scaling returned the same instance;
        // the source is recycled only when autoRecycle is set. The encoded bytes are already in
        // baos, so recycling here loses nothing.
        if (bmp != image) recycle(bmp);

        if (autoRecycle) recycle(image);
        datas = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/ImageUtil/compressBitmap --> execution time : (" + diff + "ms)");
        return datas;
    }

    /**
     * 回收bitmap
     */
    public static void recycle(Bitmap bitmap) {
        long startMillis = System.currentTimeMillis();

        // Skips null and already recycled bitmaps, so a second call on the same bitmap does
        // nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/ImageUtil/recycle --> execution time : (" + diff + "ms)");
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        long startMillis = System.currentTimeMillis();

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/ImageUtil/decodeSampledBitmapFromResource --> execution time : (" + diff + "ms)");
        return bitmap;
    }

    /**
     * Performs the same computation as calculateInSampleSize, which is the method
     * decodeSampledBitmapFromResource calls.
     */
    public static int calculateInSampleSizecalculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        long startMillis = System.currentTimeMillis();
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 取2的幂作为inSampleSize，保证采样后的宽和高都大于目标的宽和高
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/ImageUtil/calculateInSampleSizecalculateInSampleSize --> execution time : (" + diff + "ms)");
        return inSampleSize;
    }

    /**
     * Doubles the sample size while both half-dimensions divided by it still exceed the request.
     * Example: a 4000x3000 source with a 500x500 request has halves of 2000x1500. Sizes 1 and 2
     * keep the loop going; at 4 the half-height gives 375, so 4 is returned and decoding yields
     * about 1000x750. A source that exceeds the request in neither dimension keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        long startMillis = System.currentTimeMillis();
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 取2的幂作为inSampleSize，保证采样后的宽和高都大于目标的宽和高
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        long diff = System.currentTimeMillis() - startMillis;
        if (diff > LIMIT_MILLIS) System.out.println("com/vellalor/util/ImageUtil/calculateInSampleSize --> execution time : (" + diff + "ms)");
        return inSampleSize;
    }
}
