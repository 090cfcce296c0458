/*
 * Drives the home screen under Robolectric: the rating dialog on first display, re-enabling
 * messaging auto-init, the four image buttons and the dialog behind Back. tap clicks one button,
 * checks the image it switched to, and returns the intent it started. assertDialogOpensStore is
 * shared with ListScreenTest and ViewScreenTest, whose dialogs have the same rate button and
 * smiley row.
 */
package com.dranonor.douae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen: the rating prompt, messaging, start, rate, more, share and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every rating path must start an intent whose data string equals this page exactly.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.islam.douae";

    @Before
    public void firstTimeInProcess() {
        // The static MainActivity.instance decides whether the rating prompt appears. It is reset
        // so each test begins as the first home screen of the process.
        MainActivity.instance = 0;
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home button, checks the image it turns to, and returns the activity it starts. */
    private static Intent tap(MainActivity home, int buttonId, int tappedImage) {
        ImageView button = home.findViewById(buttonId);
        button.performClick();
        // getCreatedFromResId gives the resource the current drawable came from, so this checks
        // that the click swapped in the tapped image.
        assertEquals(tappedImage, shadowOf(button.getDrawable()).getCreatedFromResId());
        // getNextStartedActivity removes the intent it returns, so a later call gets another
        // start, or null.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Checks that the dialog's rate button and its first smiley both open the store page. */
    static void assertDialogOpensStore(android.app.Activity activity, AlertDialog dialog) {
        dialog.findViewById(R.id.btnRate).performClick();
        // Taking the rate button's intent here means the smiley's intent is the next one read.
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        ((ViewGroup) dialog.findViewById(R.id.smile_rating)).getChildAt(0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void ratingPromptShowsOnFirstHome() {
        // Auto-init is turned off first, so the true read afterwards can only come from the home
        // screen's setup.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        MainActivity home = home();
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("تقييم تطبيق", ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
        ViewGroup smileys = dialog.findViewById(R.id.smile_rating);
        // The smileys must appear in the order great, good, okay, bad, terrible, compared against
        // the app's own strings.
        String[] titles = {home.getString(R.string.smile_rating_great), home.getString(R.string.smile_rating_good),
                home.getString(R.string.smile_rating_okay), home.getString(R.string.smile_rating_bad),
                home.getString(R.string.smile_rating_terrible)};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) smileys.getChildAt(i)).getText().toString());
        }
        assertDialogOpensStore(home, dialog);

        Button notNow = dialog.findViewById(R.id.btnNo);
        assertEquals("ليس الان", notNow.getText().toString());
        // Here btnNo only dismisses the dialog.
        notNow.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingPromptShowsOncePerProcess() {
        home();
        // The reset clears recorded dialogs, so a null result after the second home() means that
        // screen showed no dialog.
        ShadowAlertDialog.reset();
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startOpensTheListAndBackHidesTheLoading() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Intent list = tap(home, R.id.btnstart, R.mipmap.start);
        assertEquals(Main_Activity_liste_law.class.getName(), list.getComponent().getClassName());
        // The loading text and progress bar appear once the list has been started.
        assertEquals(View.VISIBLE, home.findViewById(R.id.textView).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar2).getVisibility());
        // Stepping through pause, stop, restart, start and resume acts out a return from the list,
        // after which both loading views must be gone.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, home.findViewById(R.id.textView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent store = tap(home(), R.id.btnR, R.mipmap.rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        Intent store = tap(home(), R.id.btnMore, R.mipmap.more);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=example", store.getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        MainActivity home = home();
        Intent chooser = tap(home, R.id.btnShare, R.mipmap.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT. Its text is the app name, a
        // dashed line and the store page, joined by newlines.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(home.getString(R.string.app_name) + "\n------------\n" + STORE_PAGE,
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksThenExitCloses() {
        MainActivity home = home();
        // The first-display rating prompt is dismissed, so the latest dialog read next is the one
        // Back opens.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Back alone does not finish the activity; only the dialog's exit button does, as checked
        // at the end.
        assertFalse(home.isFinishing());
        assertDialogOpensStore(home, dialog);

        Button exit = dialog.findViewById(R.id.btnNo);
        assertEquals("خروج", exit.getText().toString());
        exit.performClick();
        assertTrue(home.isFinishing());
    }
}
