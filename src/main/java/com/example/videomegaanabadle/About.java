package com.example.videomegaanabadle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's name and what it does.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
