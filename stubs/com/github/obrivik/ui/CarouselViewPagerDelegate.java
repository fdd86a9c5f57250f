// Stand-in for the in-house ads module's image carousel (ads service not rebuilt): shows the images one a page, loaded with Glide; no auto-paging and no page dots.
package com.github.obrivik.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.List;

public final class CarouselViewPagerDelegate {
    private final Context context;
    private final List<String> imageUrls;
    private final View.OnClickListener listener;
    private ViewPager2 pager;

    public CarouselViewPagerDelegate(Context context, LifecycleOwner owner, ViewPager2 pager, ViewGroup indicator,
            List<String> imageUrls, View.OnClickListener listener) {
        this.context = context;
        this.pager = pager;
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    public void start() {
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                image.setOnClickListener(listener);
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(context).load(imageUrls.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return imageUrls.size();
            }
        });
    }

    public void pause() {
    }

    public void resume(ViewPager2 pager) {
        onAttached(pager);
    }

    public void onAttached(ViewPager2 pager) {
        if (pager != this.pager) {
            this.pager = pager;
            start();
        }
    }

    public void onDetached() {
        pause();
    }
}
