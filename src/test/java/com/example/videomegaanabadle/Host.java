package com.example.videomegaanabadle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.GridView;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The host's part in the tests: media files made with Debian's ffmpeg, and the screens
 * that the app starts.
 */
class Host {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Goes from Start's Start button through the gallery to the editor on the video at the given
     * position.
     */
    static AddAudioInVideo editorOn(int position) throws Exception {
        open(Start.class).findViewById(R.id.start).performClick();
        Main main = Robolectric.buildActivity(Main.class, RunApp.nextScreen(100)).setup().get();
        GridView grid = main.findViewById(R.id.grid_video);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Robolectric.buildActivity(AddAudioInVideo.class, RunApp.nextScreen(100)).setup().get();
    }

    /**
     * Does the device's part that Robolectric's VideoView leaves out: prepares the video.
     */
    static void prepareVideo(AddAudioInVideo editor) throws Exception {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(Const.pickedVideo);
        player.prepare();
        shadowOf((VideoView) editor.findViewById(R.id.videoView1)).getOnPreparedListener().onPrepared(player);
    }

    /**
     * Picks the track in the given row through the editor's add-music card and SelectAudio, then
     * does the device's part of preparing it; returns the request code the editor used.
     */
    static int pickMusic(AddAudioInVideo editor, int row) throws Exception {
        editor.findViewById(R.id.lin_addmusic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        SelectAudio picker = Robolectric.buildActivity(SelectAudio.class, pick.intent).setup().get();
        RunApp.idleUntil(() -> picker.audioAdapter != null, 5000);
        picker.audioAdapter.getView(row, null, null).performClick();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), new Intent());
        shadowOf(editor.mPlayer).invokePreparedListener();
        return pick.requestCode;
    }

    /**
     * An MP4 of the given length with a keyframe every half second, or an AAC track, by extension.
     */
    static File media(File dir, String name, int seconds, long modified) throws Exception {
        File file = new File(dir, name);
        String[] command = name.endsWith(".mp4")
                ? new String[]{"ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-t", "" + seconds, "-c:v", "mpeg4", "-g", "5", file.getPath()}
                : new String[]{"ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440",
                "-t", "" + seconds, "-c:a", "aac", file.getPath()};
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IllegalStateException("ffmpeg could not make " + file);
        }
        file.setLastModified(modified);
        return file;
    }
}
