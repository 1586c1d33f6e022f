package com.example.videomegaanabadle;

/**
 * One video of the gallery; time is its duration in milliseconds as decimal text.
 */
public class VideoViewInfo {
    public String filePath;
    public String title;
    public String time;

    public VideoViewInfo(String filePath, String title, String time) {
        this.filePath = filePath;
        this.title = title;
        this.time = time;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTime() {
        return time;
    }
}
