/*
 * Shows one file full-screen and picks the viewer from the launching intent's MIME type. A type
 * starting with "video" plays in a VideoView with a MediaController. Any other type, or no type at
 * all, is loaded as an image by Glide. Only the chosen view is made visible.
 */
package com.norvaria.wawbstatussaver.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.norvaria.wawbstatussaver.R;

/** Shows the file named by the extra "path": a video with playback controls, else an image. */
public class viewFile extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_file);
        // The path may be a content URI or a file path; the video branch parses it as a Uri, while
        // Glide takes the string as it is.
        String path = getIntent().getStringExtra("path");
        String type = getIntent().getType();

        if (type != null && type.startsWith("video")) {
            VideoView video = findViewById(R.id.viewVideo);
            MediaController controller = new MediaController(this);
            // Anchoring the controller to the video places its playback bar over the video.
            controller.setAnchorView(video);
            video.setMediaController(controller);
            video.setVideoURI(Uri.parse(path));
            video.setVisibility(View.VISIBLE);
            video.start();
        } else {
            ImageView image = findViewById(R.id.viewImage);
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(image);
        }
        findViewById(R.id.goBackViewFile).setOnClickListener(v -> finish());
    }
}
