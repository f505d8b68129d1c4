/*
 * Shows an image message as a picture inside the sender's bubble, loaded with Glide from the path
 * the message reports.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnolio.buis_im.R;
import com.vellalor.im.widget.tencentim.modules.message.MessageInfo;

/** An image message. */
public class MessageImageHolder extends MessageContentHolder {
    private ImageView contentImage;

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_message_adapter_content_image;
    }

    @Override
    public void initVariableViews() {
        contentImage = rootView.findViewById(R.id.content_image_iv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // On each bind, Glide loads the first element's path taken from getExtra; the placeholder
        // stands in while loading and when the load fails.
        Glide.with(rootView.getContext()).load(msg.getExtra()).placeholder(R.mipmap.im_placeholder)
                .error(R.mipmap.im_placeholder).into(contentImage);
    }
}
