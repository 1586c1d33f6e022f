/*
 * Drives the gallery and the editor screen end to end under Robolectric, using three generated
 * media files that every test in the class shares. Each test walks from Start through Main's grid
 * into AddAudioInVideo by way of Host. It reads results back from views, drawable resource ids,
 * static fields such as Const.pickedVideo and AddAudio's state, and the shadowed MediaPlayer
 * objects. Host.prepareVideo runs before any slicing or music step, feeding the editor the
 * prepared callback that Robolectric's VideoView does not fire on its own.
 */
package com.example.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import standin.MediaStandIn;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Made once in makeMedia and reused by every test. Only the two .mp4 files show in the grid,
     * so it holds two entries and tone.m4a is left for the music picker.
     */
    private static File media;

    @BeforeClass
    public static void makeMedia() throws Exception {
        media = Files.createTempDirectory("gallery").toFile();
        // The larger modification time puts long.mp4 ahead of short.mp4 in the grid. The lengths,
        // 6 and 2 seconds, are what the duration labels are checked against.
        Host.media(media, "long.mp4", 6, 2_000_000_000_000L);
        Host.media(media, "short.mp4", 2, 1_000_000_000_000L);
        Host.media(media, "tone.m4a", 3, 1_000_000_000_000L);
    }

    @Before
    public void setUp() {
        // Hands the shared folder to MediaStandIn before each test, so the screens opened below
        // find these files.
        MediaStandIn.register(media);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the ImageView's current drawable was built from, which is how
     * the play and pause icons are told apart.
     */
    private static int imageOf(AddAudioInVideo editor, int id) {
        return shadowOf(((ImageView) editor.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void galleryListsVideosAndOpensTheTappedOne() throws Exception {
        Host.open(Start.class).findViewById(R.id.start).performClick();
        // The start button's click only queues the next screen. RunApp.nextScreen waits up to 100
        // ms for that intent, and Main is then built from it.
        Main main = Robolectric.buildActivity(Main.class, RunApp.nextScreen(100)).setup().get();
        GridView grid = main.findViewById(R.id.grid_video);
        assertEquals(2, grid.getCount());
        View first = grid.getChildAt(0);
        assertEquals("long", text(first, R.id.text_videoname));
        assertEquals("00:06", text(first, R.id.txt_videotime));
        // The size label is the file length in whole kilobytes by integer division, so a 5000-byte
        // file would read "4KB".
        assertEquals(new File(media, "long.mp4").length() / 1024 + "KB", text(first, R.id.text_videosize));
        assertEquals("short", text(grid.getChildAt(1), R.id.text_videoname));

        // Opens the editor on grid position 1, the shorter video. The editor must have stored its
        // full path in Const.pickedVideo and must show its name with the extension.
        AddAudioInVideo editor = Host.editorOn(1);
        assertEquals(new File(media, "short.mp4").getPath(), Const.pickedVideo);
        assertEquals("short.mp4", text(editor.getWindow().getDecorView(), R.id.txt_filename));
    }

    @Test
    public void editorSlicesAndPlaysTheVideo() throws Exception {
        AddAudioInVideo editor = Host.editorOn(0);
        Host.prepareVideo(editor);
        View root = editor.getWindow().getDecorView();
        assertEquals("00:00", text(root, R.id.left_pointer));
        assertEquals("00:06", text(root, R.id.right_pointer));

        VideoSliceSeekBar bar = editor.findViewById(R.id.seekBar1);
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The left thumb's touch spot is 10 dp in from the bar's left padding; at a density of 1.5
        // that is 15 px plus the padding.
        float leftThumb = 10 * editor.getResources().getDisplayMetrics().density + bar.getPaddingLeft();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, leftThumb, y, 0));
        // Dragging to the middle of the bar keeps thumb 1 selected while the finger is down.
        // Lifting the finger clears the selection back to 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        assertEquals(1, bar.getSelectedThumb());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals(0, bar.getSelectedThumb());
        // Half the bar on a 6-second video lands near 3000 ms, and the window allows for thumb
        // width and padding. The label shows whole seconds, so 3000 reads "00:03".
        assertTrue(editor.videoPlayerState.getStart() > 2000 && editor.videoPlayerState.getStart() < 4000);
        assertEquals("00:0" + editor.videoPlayerState.getStart() / 1000, text(root, R.id.left_pointer));

        // Each click toggles playback, swapping the button between the pause and play icons.
        editor.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(R.drawable.pause_icon, imageOf(editor, R.id.btnPlayVideo));
        editor.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(R.drawable.play_icon, imageOf(editor, R.id.btnPlayVideo));
    }

    @Test
    public void editorAddsAndRemovesMusic() throws Exception {
        AddAudioInVideo editor = Host.editorOn(0);
        Host.prepareVideo(editor);
        // The editor asks for a pick with request code 102. tone.m4a is the only track, so row 0
        // is it, and its 3-second length appears as the end label.
        assertEquals(102, Host.pickMusic(editor, 0));
        View root = editor.getWindow().getDecorView();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lin_audio_select).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.lin_addmusic).getVisibility());
        assertEquals("tone.m4a", text(root, R.id.audio_name));
        assertEquals("00:03", text(root, R.id.tvEndAudio));

        // Starts and then pauses playback before removing the music. Removal must reset AddAudio's
        // static status and path and drop the editor's player.
        editor.findViewById(R.id.btnPlayVideo).performClick();
        editor.findViewById(R.id.btnPlayVideo).performClick();
        editor.findViewById(R.id.lin_otherremovemusic).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lin_addmusic).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.lin_audio_select).getVisibility());
        assertEquals(0, AddAudio.status);
        assertEquals("", AddAudio.audio_path);
        assertNull(editor.mPlayer);
    }

    @Test
    public void editorReleasesReplacedMusicAndPausesItWithTheScreen() throws Exception {
        AddAudioInVideo editor = Host.editorOn(0);
        Host.prepareVideo(editor);
        Host.pickMusic(editor, 0);
        MediaPlayer first = editor.mPlayer;
        // Picking again must release the earlier player, leaving it in the END state.
        Host.pickMusic(editor, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        editor.findViewById(R.id.btnPlayVideo).performClick();
        MediaPlayer music = editor.mPlayer;
        assertTrue(music.isPlaying());
        // Pausing the screen pauses the music, and destroying it releases the player.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor);
        assertFalse(music.isPlaying());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(editor);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }
}
