/*
 * List-view adapter over VideoViewInfo items. Each row is inflated fresh at half the display width
 * and shows a Glide thumbnail loaded from the file path, the title, the on-disk size and a
 * formatted duration. Each row plays item_anim as it is bound.
 */
package com.example.videomegaanabadle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.videomegaanabadle.ffmpeg.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoGalleryAdapter extends BaseAdapter {
    public Activity context;
    public List<VideoViewInfo> videoItems;


    public VideoGalleryAdapter(Activity context, ArrayList<VideoViewInfo> videoItems) {
        this.context = context;
        this.videoItems = videoItems;
    }

    @Override
    public int getCount() {
        return videoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return videoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new view; inflating with a null parent
        // drops the root's layout params, which is why the next line sets them by hand.
        View view = inflater.inflate(R.layout.list_video_gallery, null);
        view.setLayoutParams(new AbsListView.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView img_thumb = view.findViewById(R.id.img_list_video_gallery);

        // override(600, 200) has Glide decode at that size rather than at full resolution.
        Glide.with(context).load(videoItems.get(position).filePath).apply(new RequestOptions().override(600, 200)).into(img_thumb);

        TextView videoSize = view.findViewById(R.id.text_videosize);
        TextView videoTime = view.findViewById(R.id.txt_videotime);
        TextView videoName = view.findViewById(R.id.text_videoname);
        videoName.setText(videoItems.get(position).title);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_anim);
        animation.setStartOffset(100);
        view.setAnimation(animation);
        animation.start();


        // file size in KB
        int sizeInKb = (int) (new File(videoItems.get(position).getFilePath()).length() / 1024);
        // Integer division and a strict > 1024 test decide the unit: 5120 KB shows "5MB", 1536 KB
        // rounds down to "1MB", and exactly 1024 KB stays "1024KB". A missing file has length 0
        // and shows "0KB".
        if (sizeInKb > 1024) {
            videoSize.setText(sizeInKb/1024+"MB");
        } else {
            videoSize.setText(sizeInKb+"KB");
        }
        // A null or non-numeric time makes parseLong throw, and the catch shows "00:00" instead.
        try {
            videoTime.setText(Utilities.milliSecondsToTimer(Long.parseLong(videoItems.get(position).getTime())));
            Log.e("hello000", "getView: "+videoTime );
        } catch (Exception e) {
            videoTime.setText("00:00");
        }


        return view;
    }

}
