package com.vellalor.im.widget.tencentim.component.photoview;

import android.app.Activity;
import android.os.Bundle;

import com.ralnolio.buis_im.R;
import com.vellalor.im.widget.tencentim.widget.MyPhotoView;

/**
 * Shows one picture (extra image_url) full screen, to zoom; a tap closes it.
 */
public class PhotoViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_photo_view);
        MyPhotoView photoView = findViewById(R.id.photo_view);
        photoView.setImageUrl(this, getIntent().getStringExtra("image_url"));
        photoView.setOnClickListener(v -> finish());
    }
}
