/*
 * Exercises SelectAudio, the music picker: its track list, the per-row preview through the shared
 * AudioAd.mPlayer, the pick it hands back through AddAudio's static fields, and its menu. Each
 * test starts from a fresh picker whose list loads in the background. setUp therefore waits first
 * for the adapter and then for the first row to be laid out before any row is touched.
 */
package com.example.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.MediaStandIn;

@RunWith(RobolectricTestRunner.class)
public class SelectAudioTest {
    private static File media;
    private SelectAudio picker;

    @BeforeClass
    public static void makeMedia() throws Exception {
        media = Files.createTempDirectory("audio").toFile();
        // The modification times give the order new.m4a, old.m4a, broken.mp3, newest first.
        // broken.mp3 holds plain text, so it is not real audio.
        Host.media(media, "old.m4a", 8, 1_000_000_000_000L);
        Host.media(media, "new.m4a", 3, 2_000_000_000_000L);
        File broken = new File(media, "broken.mp3");
        Files.write(broken.toPath(), "not audio".getBytes());
        broken.setLastModified(500_000_000_000L);
    }

    @Before
    public void setUp() throws Exception {
        MediaStandIn.register(media);
        // status is static, so it is reset here to keep a pick made in one test from showing in
        // another.
        AddAudio.status = 0;
        picker = Host.open(SelectAudio.class);
        RunApp.idleUntil(() -> picker.audioAdapter != null, 5000);
        // Rows exist only after the ListView lays out, which can lag behind the adapter being set.
        RunApp.idleUntil(() -> row(0) != null, 1000);
    }

    private View row(int position) {
        return ((ListView) picker.findViewById(R.id.listview_music)).getChildAt(position);
    }

    /**
     * Returns the resource id behind the row's play button drawable, telling ic_play from
     * ic_pause.
     */
    private int playImage(int position) {
        return shadowOf(((ImageView) row(position).findViewById(R.id.img_addmusic_play)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void listsTracksNewestFirstAndPreviewsOneAtATime() throws Exception {
        assertEquals("new.m4a", ((TextView) row(0).findViewById(R.id.txt_addaduio_name)).getText().toString());
        assertEquals("00:03", ((TextView) row(0).findViewById(R.id.txt_addaduio_time)).getText().toString());
        assertEquals("00:08", ((TextView) row(1).findViewById(R.id.txt_addaduio_time)).getText().toString());

        row(0).findViewById(R.id.img_addmusic_play).performClick();
        assertTrue(AudioAd.mPlayer.isPlaying());
        MediaPlayer first = AudioAd.mPlayer;
        assertEquals(R.drawable.ic_pause, playImage(0));
        // Starting a second preview must release the first player (END state) and flip row 0 back
        // to ic_play. The wait covers row 1's icon changing after the click.
        row(1).findViewById(R.id.img_addmusic_play).performClick();
        RunApp.idleUntil(() -> playImage(1) == R.drawable.ic_pause, 1000);
        assertTrue(AudioAd.mPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Row 1 is old.m4a, so the new player's length rounds to 8 seconds.
        assertEquals(8, Math.round(AudioAd.mPlayer.getDuration() / 1000f));
        assertEquals(R.drawable.ic_play, playImage(0));
        assertEquals(R.drawable.ic_pause, playImage(1));

        // Row 2 is the text file; after tapping it, the shared player is not playing.
        row(2).findViewById(R.id.img_addmusic_play).performClick();
        assertFalse(AudioAd.mPlayer.isPlaying());
    }

    @Test
    public void leavingBeforeTheFirstListLoadsStopsNoPlayer() {
        AudioAd.mPlayer = null;
        // The executor drops every task, so the list never loads. With no player set, destroying
        // the screen must complete without an exception, and that is all this test checks.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Robolectric.buildActivity(SelectAudio.class).setup().destroy();
    }

    @Test
    public void tappingARowReturnsThePickAndBackReturnsNone() throws Exception {
        // Back sets RESULT_CANCELED and leaves AddAudio.status at 0, so the caller sees no pick.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(0, AddAudio.status);

        SelectAudio second = Host.open(SelectAudio.class);
        picker = second;
        RunApp.idleUntil(() -> picker.audioAdapter != null && row(1) != null, 5000);
        // Tapping row 1 stores old.m4a's name and full path with status 1, returns RESULT_OK and
        // finishes the picker.
        row(1).performClick();
        assertEquals(1, AddAudio.status);
        assertEquals("old.m4a", AddAudio.audio_name);
        assertEquals(new File(media, "old.m4a").getPath(), AddAudio.audio_path);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());
    }

    @Test
    public void menuNeedsANetworkToRateOrShareAndOpensAbout() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, rate and share each show a toast instead of opening anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(picker).clickMenuItem(R.id.rate);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Cleared so the share check reads its own toast, not the one left by rate.
        ShadowToast.reset();
        shadowOf(picker).clickMenuItem(R.id.share);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        // This menu item opens About, where the app name must appear on exactly one view.
        shadowOf(picker).clickMenuItem(R.id.change_consent);
        About about = Robolectric.buildActivity(About.class, RunApp.nextScreen(100)).setup().get();
        ArrayList<View> name = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(name, about.getString(R.string.app_name),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, name.size());
    }
}
