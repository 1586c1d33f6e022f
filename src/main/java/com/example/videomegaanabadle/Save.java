/*
 * Shows the file name of Const.videopath and starts playing that file as soon as the screen is
 * created. The editor must have set the path first: with null, building the File throws.
 */
package com.example.videomegaanabadle;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows and plays the mix that the editor saved to Const.videopath.
 */
public class Save extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ((TextView) findViewById(R.id.txt_filename)).setText(new File(Const.videopath).getName());
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(Const.videopath);
        videoView.start();
    }
}
