/*
 * Turns a JSON share request from a web page into a native share. A flag chooses between a custom
 * share dialog, posted to the main thread with the raw JSON, and direct sharing through
 * ShareBuilder, where the type picks a link or an image share. Image shares load the bitmap
 * asynchronously with Glide, recompress it and share it once ready. Errors are caught and printed,
 * and each step prints its timing only above 500 ms.
 */
package com.fendatec.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vellalor.core.base.BaseApplication
import com.vellalor.util.ImageUtil
import com.vellalor.util.MainThreadHandlerUtils
import com.ralnolio.kit_share.ShareBuilder
import com.ralnolio.kit_share.ui.ShareDialog
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ExecutionException

object WebShare {
    /**
     * The context may be null; only the dialog path checks it, while the builder paths pass it on
     * unchanged.
     */
    fun startShare(shareData: String?, context: FragmentActivity?) {
        val startTime = System.currentTimeMillis()

        try {
            if (TextUtils.isEmpty(shareData)) {
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed > 500L) {
                    println("com/fendatec/share/WebShare/startShare --> execution time : ($elapsed" + "ms)")
                }
                return
            }

            val obj = JSONObject(shareData)
            val nativeShare = obj.optBoolean("isNative")
            // isNative defaults to false when absent, so requests without it take the builder
            // path.
            if (nativeShare) {
                // 进入我方自定义分享,走native
                MainThreadHandlerUtils.getInstance().post(object: Runnable{
                    override fun run() {
                        val start = System.currentTimeMillis()
                        // The dialog is shown only for a live activity whose fragment manager has
                        // not saved state; otherwise the request is dropped without notice.
                        if (context != null && !context.supportFragmentManager.isStateSaved)
                            ShareDialog.newInstance(shareData).show(context.supportFragmentManager)
                        val end = System.currentTimeMillis()
                        val time = end-start
                        if (time>500L){
                            println("com/fendatec/share/WebShare\$startShare\$1/run --> execution time : ($time"+"ms)")
                        }
                    }

                })


            } else {
                val title = obj.optString("title")
                val content = obj.optString("content")
                val iconUrl = obj.optString("iconUrl")
                val picUrl = obj.optString("imageUrl")
                val linkUrl = obj.optString("linkUrl")

                val type = obj.optString("type")
                // optInt gives 0 for a missing platform, which matches no case below and leaves
                // the builder's default.
                val platform = obj.optInt("platform")

                if (TextUtils.isEmpty(type)) {
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed > 500L) {
                        println("com/fendatec/share/WebShare/startShare --> execution time : ($elapsed" + "ms)")
                    }
                    return
                }

                // Word and numeric forms select the same branch, e.g. "2" behaves like "image";
                // unknown types do nothing.
                when (type) {
                    "link", "1" -> {
                        val webBuilder = ShareBuilder.getWebBuilder(linkUrl, title, content, iconUrl)

                        // Only platforms 1 and 4 are forwarded; any other value keeps the default.
                        if (1 == platform) {
                            webBuilder.setPlatFormType(1)
                        } else if (4 == platform) {
                            webBuilder.setPlatFormType(4)
                        }
                        webBuilder.share(context, null, null)
                    }
                    "image", "2" -> {
                        // The image branch shares imageUrl and passes the platform code on for
                        // mapping once the bitmap is ready.
                        shareSuccessPic(context, picUrl, platform)
                    }
                    else -> {
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This time excludes the posted dialog and the Glide load, which finish later and time
        // themselves.
        val endTime = System.currentTimeMillis()
        val time = endTime - startTime
        if (time > 500L) {
            println("com/fendatec/share/WebShare/startShare --> execution time : ($time" + "ms)")
        }
    }

    /**
     * Loads the given URL as a bitmap through the application context, so the load is not tied to
     * the activity's lifecycle; no failure callback is overridden, so a failed load shares
     * nothing.
     */
    private fun shareSuccessPic(context: FragmentActivity?, iconUrl: String?, platform: Int?) {
        val startTime = System.currentTimeMillis()
        Glide.with(BaseApplication.getApplication())
                .asBitmap()
                .load(iconUrl)
                .into<SimpleTarget<Bitmap?>?>(
                        object : SimpleTarget<Bitmap?>() {
                            public override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                val start = System.currentTimeMillis()
                                val bitmapByte: ByteArray
                                try {
                                    // The bitmap is compressed to bytes and decoded back, so the
                                    // shared image is the recompressed copy.
                                    bitmapByte = ImageUtil.compressAndGenImage(resource, 100)
                                    val mShareBuilder = ShareBuilder.getPictureBuilder(BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.size))

                                    // Here platform 2 maps to type 4 while 1 stays 1, e.g.
                                    // platform 2 shares with type 4 and platform 4 keeps the
                                    // default.
                                    platform?.let {
                                        if (1 == platform) {
                                            mShareBuilder.setPlatFormType(1)
                                        } else if (2 == platform) {
                                            mShareBuilder.setPlatFormType(4)
                                        }
                                    }

                                    mShareBuilder.share(context, null, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val end = System.currentTimeMillis()
                                val time = end-start
                                if (time>500L){
                                    println("com/fendatec/share/WebShare\$shareSuccessPic\$1/onResourceReady --> execution time : ($time"+"ms)")
                                }
                            }
                        }
                )
        val endTime = System.currentTimeMillis()
        val time = endTime - startTime
        if (time > 500L) {
            println("com/fendatec/share/WebShare/shareSuccessPic --> execution time : ($time" + "ms)")
        }
    }

}
