/*
 * Queries the MediaStore for the path, title and duration of every external video, newest added
 * first, and turns each row into a VideoViewInfo shown in a grid through VideoGalleryAdapter. A
 * tap puts that row's path in the static Const.pickedVideo and then starts AddAudioInVideo, which
 * reads the choice from there rather than from the intent.
 */
package com.example.videomegaanabadle;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The video gallery: the device's videos, newest first; tapping one opens it in the editor.
 */
public class Main extends AppCompatActivity {
    /**
     * Kept in cursor order; the click handler reads this list at the tapped position, so it must
     * stay in the order the adapter shows.
     */
    ArrayList<VideoViewInfo> videoRows = new ArrayList<VideoViewInfo>();
    GridView grid_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor or an empty result leaves the list empty, and the grid shows nothing.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                videoRows.add(new VideoViewInfo(
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
            } while (cursor.moveToNext());
        }

        grid_video = findViewById(R.id.grid_video);
        grid_video.setAdapter(new VideoGalleryAdapter(this, videoRows));
        grid_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before startActivity, so the editor finds the path as soon as it is created.
                Const.pickedVideo = videoRows.get(position).getFilePath();
                startActivity(new Intent(Main.this, AddAudioInVideo.class));
            }
        });
    }
}
