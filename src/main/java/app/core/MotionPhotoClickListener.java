package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.github.talroro.M3PlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

import java.io.File;

/**
 * The image screen's motion-photo button: plays the video that the current motion photo carries,
 * in the video player (media3 reads the video track of a motion-photo JPEG).
 */
public final class MotionPhotoClickListener implements View.OnClickListener {

    public final AceImageActivity activity;

    public MotionPhotoClickListener(AceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GalleryItem item = activity.imageAdapter.getItem(activity.currentIndex);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity, M3PlayerActivity.class);
        intent.setData(Uri.fromFile(new File(item.getPath())));
        activity.startActivity(intent);
    }
}
