/*
 * Looks up the top row's image, video, app, audio and zip entry layouts and keeps the host
 * MainActivity; it attaches no listeners itself.
 */
package com.vallenix.fileexplorer.ui.homepage.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

public class HomeTopHolder extends HomeViewHolder {
    private LinearLayout imageLayout, videoLayout, appLayout, audioLayout, zipLayout;
    private MainActivity activity;


    public HomeTopHolder(Context context) {
        super(context, R.layout.home_top);
    }

    @Override
    protected void initViews(View itemView) {
        // Because of this cast, the holder must be built with a MainActivity context.
        activity = (MainActivity) context;
        imageLayout = itemView.findViewById(R.id.ll_image);
        videoLayout = itemView.findViewById(R.id.ll_video);
        appLayout = itemView.findViewById(R.id.ll_app);
        audioLayout = itemView.findViewById(R.id.ll_audio);
        zipLayout = itemView.findViewById(R.id.ll_zip);
    }
}
