/*
 * Runs the editor's save path with real media and a real ffmpeg mix, then checks the written file
 * with ffprobe and the Save screen that follows. Each test makes its own folder, registers it, and
 * clears Const.videopath. The save step sets that path only when a mix succeeds, and the tests
 * poll it to know the background work is done.
 */
package com.example.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.MediaStandIn;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void saveMixesTheSlicesWithFfmpegAndShowsTheFile() throws Exception {
        File media = Files.createTempDirectory("save").toFile();
        Host.media(media, "clip.mp4", 6, 1_000_000_000_000L);
        Host.media(media, "song.m4a", 8, 1_000_000_000_000L);
        MediaStandIn.register(media);
        // Cleared so the wait below cannot be satisfied by a path left over from another test.
        Const.videopath = null;
        AddAudioInVideo editor = Host.editorOn(0);
        Host.prepareVideo(editor);
        Host.pickMusic(editor, 0);

        // A video slice of 1000–4000 ms gives a 3-second mix, and the audio slice starts 2 s into
        // the 8-second song.
        editor.videoSliceSeekBar.setRightProgress(4000);
        editor.videoSliceSeekBar.setLeftProgress(1000);
        editor.audioSliceSeekbar.setLeftProgress(2000);
        shadowOf(editor).clickMenuItem(R.id.savevideo);
        // The progress dialog stays up while the mix runs in the background; the wait allows up to
        // 60 s for it to finish.
        assertTrue(editor.dialog.isShowing());
        assertTrue(RunApp.idleUntil(() -> Const.videopath != null, 60000));

        assertFalse(editor.dialog.isShowing());
        File mix = new File(Const.videopath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.folder_name)),
                mix.getParentFile());
        assertTrue(mix.getName().matches("Mix_\\d+\\.mp4"));
        // With csv=p=0, ffprobe prints one line per stream as codec name then type, and then the
        // format duration on the last line, which is parsed below.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,codec_name:format=duration", "-of", "csv=p=0", mix.getPath()).start();
        String streams = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(streams, streams.contains("mpeg4,video") && streams.contains("aac,audio"));
        double seconds = Double.parseDouble(streams.trim().substring(streams.trim().lastIndexOf('\n') + 1));
        // Expects the 4000 - 1000 ms slice, about 3 seconds, give or take one second.
        assertEquals(3.0, seconds, 1.0);

        // Once saving finishes, the editor queues the Save screen, which shows the mix's file name
        // and starts playing it.
        Save save = Robolectric.buildActivity(Save.class, RunApp.nextScreen(100)).setup().get();
        assertEquals(mix.getName(), ((TextView) save.findViewById(R.id.txt_filename)).getText().toString());
        assertTrue(((VideoView) save.findViewById(R.id.videoView)).isPlaying());
    }

    @Test
    public void saveWithoutMusicOrWithAFailedMixOpensNoSaveScreen() throws Exception {
        File media = Files.createTempDirectory("nosave").toFile();
        Host.media(media, "clip.mp4", 2, 1_000_000_000_000L);
        File song = Host.media(media, "song.m4a", 2, 1_000_000_000_000L);
        MediaStandIn.register(media);
        Const.videopath = null;
        AddAudioInVideo editor = Host.editorOn(0);
        Host.prepareVideo(editor);
        // With no music picked, saving returns without ever creating the progress dialog.
        shadowOf(editor).clickMenuItem(R.id.savevideo);
        assertNull(editor.dialog);

        Host.pickMusic(editor, 0);
        // Deleting the picked song makes the mix fail. The dialog is then dismissed, a toast
        // reports the failure, no path is set and the editor stays open.
        song.delete();
        shadowOf(editor).clickMenuItem(R.id.savevideo);
        assertTrue(RunApp.idleUntil(() -> !editor.dialog.isShowing(), 60000));
        assertEquals("Saving failed", ShadowToast.getTextOfLatestToast());
        assertNull(Const.videopath);
        assertFalse(editor.isFinishing());
    }
}
