/*
 * Glide target that acts once an image's drawable has loaded. It resizes the image view to the
 * drawable's aspect ratio, then loads the path into the view through GlideEngine with a
 * placeholder. Finally it attaches an ImageClickListener, which reads this target's adapter,
 * imageInfoArray and isSelf to open a full-screen viewer.
 */
package com.ralnolio.buis_inquery.ui.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vellalor.core.base.function.glide.GlideEngine
import com.vellalor.im.widget.tencentim.widget.RoundImageView
import com.vellalor.util.PixUtils
import com.ralnolio.buis_inquery.R

internal class ChatRecordImageTarget(val adapter: ChatRecordAdapter,
                                     val ivImage: RoundImageView,
                                     val path: String,
                                     val imageInfoArray: List<Any>,
                                     val isSelf: Boolean) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
        val originalWidth = resource.intrinsicWidth
        val originalHeight = resource.intrinsicHeight
        val layoutParams = ivImage.layoutParams
        // Landscape images get a width of 160dp; all others, squares included, get a height of
        // 140dp. For example, a 400x200 image becomes 160dp wide and half of that tall.
        if (originalWidth > originalHeight) {
            layoutParams.width = PixUtils.dp2px(160)
            layoutParams.height = PixUtils.dp2px(160) * originalHeight / originalWidth
        } else {
            layoutParams.height = PixUtils.dp2px(140)
            layoutParams.width = PixUtils.dp2px(140) * originalWidth / originalHeight
        }
        ivImage.layoutParams = layoutParams
        GlideEngine.createGlideEngine().loadImage(adapter.context, path, ivImage, R.mipmap.im_placeholder)
        //点击查看图片
        ivImage.setOnClickListener(ImageClickListener(this))
    }
}
