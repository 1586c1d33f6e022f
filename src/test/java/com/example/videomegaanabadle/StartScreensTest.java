/*
 * Covers the screens shown before the gallery: Skip, Start with its share and rate prompt, and the
 * exit DialogActivity, whose answer Start applies when it resumes. Datas keeps static flags across
 * screens, so setUp clears them. next() returns the short class name of the screen queued within
 * 100 ms.
 */
package com.example.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.ralrirex.app_advertise.AddUtils_1.Datas;
import com.ralrirex.app_advertise.AddUtils_1.DialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void setUp() {
        Datas.is_from_dialog_back = false;
        Datas.is_from_back = false;
    }

    private static String next() throws InterruptedException {
        return RunApp.nextScreen(100).getComponent().getShortClassName();
    }

    @Test
    public void skipMovesOnToStart() throws Exception {
        // Both the skip button and back lead to Start, and back also finishes Skip.
        Host.open(Skip.class).findViewById(R.id.btn_skip).performClick();
        assertEquals(".Start", next());
        Skip skip = Host.open(Skip.class);
        skip.onBackPressed();
        assertEquals(".Start", next());
        assertTrue(skip.isFinishing());
    }

    @Test
    public void startOpensMainSharesAndAsksBeforeExit() throws Exception {
        Start start = Host.open(Start.class);
        start.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text carries a store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
        // Back does not close Start; it opens the exit DialogActivity instead.
        start.onBackPressed();
        assertEquals("com.ralrirex.app_advertise.AddUtils_1.DialogActivity",
                shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(start.isFinishing());
        start.findViewById(R.id.start).performClick();
        assertEquals(".Main", next());
    }

    @Test
    public void exitDialogDecidesWhetherStartStays() {
        ActivityController<Start> start = Robolectric.buildActivity(Start.class).setup();
        DialogActivity dialog = Host.open(DialogActivity.class);
        // "No" closes only the dialog, and Start stays open across the next pause and resume.
        // "Yes" is applied when Start next resumes, which finishes it.
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(dialog.isFinishing());
        start.pause().resume();
        assertFalse(start.get().isFinishing());
        Host.open(DialogActivity.class).findViewById(R.id.btn_yes).performClick();
        start.pause().resume();
        assertTrue(start.get().isFinishing());
    }

    @Test
    public void ratePromptShowsAfterLaunchesAndUseAndOpensStorePage() {
        ActivityController<Start> start = Robolectric.buildActivity(Start.class).setup();
        // After one use and one resume, the rate prompt is not yet showing; it appears on the
        // second resume, with the app name in its title.
        start.get().findViewById(R.id.start).performClick();
        start.pause().resume();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null
                || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        start.pause().resume();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shadowOf(prompt).getTitle().toString().contains(Host.app().getString(R.string.app_name)));
        // Pausing dismisses the prompt, and resuming shows it again.
        start.pause();
        assertFalse(prompt.isShowing());
        start.resume();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the positive button's work runs, then skips other started
        // intents until the store ACTION_VIEW one.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(Host.app()).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(Host.app()).getNextStartedActivity();
        }
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videomegaanabadle",
                store.getDataString());
        // Once the store page has been opened, a later resume shows no prompt.
        start.pause().resume();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
