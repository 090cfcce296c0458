/*
 * Exercises the list screen under Robolectric: its rows and font, the Up button and ads, what a
 * tap starts and counts, the dialog behind Up, and the rows after recreation. TITLES holds the
 * four expected rows in adapter order, for assertTitles and the tap tests. The interstitial is
 * read from the private mInterstitialAd field by reflection, and its isLoaded flag shows whether a
 * tap showed it and whether a new one was requested.
 */
package com.dranonor.douae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** The list screen: titles, taps with the interstitial, Up with its dialog, and recreation. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    /**
     * Index i must match adapter position i, and the array length must equal the adapter count.
     */
    static final String[] TITLES = {"دعاء الصباح", "دعاء المساء", "دعاء السفر", "دعاء الشفاء"};

    @Before
    public void copyDatabaseAsTheSplashDoes() throws Exception {
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        // idviewRate is static and taps increment it, so it is set back to 0 to stop counts
        // carrying from one test into the next.
        Main_Activity_liste_law.idviewRate = 0;
    }

    private static InterstitialAd interstitial(Main_Activity_liste_law list) throws Exception {
        // Renaming the field makes getDeclaredField throw NoSuchFieldException, which fails every
        // test that uses this helper.
        Field field = Main_Activity_liste_law.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(list);
    }

    private static void tap(Main_Activity_liste_law list, int position) {
        ListView lv = list.findViewById(R.id.lv);
        // The position is passed as both position and id, and getView builds a real row for the
        // listener to receive.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static void assertTitles(Main_Activity_liste_law list) {
        ListView lv = list.findViewById(R.id.lv);
        ListAdapter adapter = lv.getAdapter();
        assertEquals(TITLES.length, adapter.getCount());
        for (int i = 0; i < TITLES.length; i++) {
            // Each row is built fresh through the adapter and its text found under R.id.titltlaw,
            // so this checks getView itself.
            assertEquals(TITLES[i], ((TextView) adapter.getView(i, null, lv).findViewById(R.id.titltlaw)).getText());
        }
    }

    @Test
    public void listShowsEveryTitleWithUpAndAds() throws Exception {
        Main_Activity_liste_law list = Robolectric.buildActivity(Main_Activity_liste_law.class).setup().get();
        assertTitles(list);
        ListView lv = list.findViewById(R.id.lv);
        // Here the row view itself is cast to TextView, while assertTitles looks the text up by
        // R.id.titltlaw. Both pass only if the row's root is a TextView with that id.
        Typeface font = ((TextView) lv.getAdapter().getView(0, null, lv)).getTypeface();
        // The typeface shadow records the name the font was created from, so the font file is
        // checked without any drawing.
        assertEquals("MANGAL.TTF", shadowOf(font).getFontDescription().getFamilyName());
        // DISPLAY_HOME_AS_UP is one bit of the options mask; a nonzero AND means the Up arrow is
        // on.
        assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Exactly one child means the screen added one view to the banner container.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.adView)).getChildCount());
        // An interstitial must already be loaded after setup; the tap tests build on this.
        assertTrue(interstitial(list).isLoaded());
    }

    @Test
    public void tapOpensTheTitleAndShowsTheLoadedInterstitial() throws Exception {
        Main_Activity_liste_law list = Robolectric.buildActivity(Main_Activity_liste_law.class).setup().get();
        tap(list, 1);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Main_Activity_view.class.getName(), view.getComponent().getClassName());
        assertEquals(TITLES[1], view.getStringExtra("title_doae"));
        // One tap moves the counter from 0 to 1.
        assertEquals(1, Main_Activity_liste_law.idviewRate);
        assertFalse("the loaded interstitial was shown", interstitial(list).isLoaded());
        // Idling the main looper runs the callback for the ad closing, which the next assertion
        // depends on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closing it requests the next one", interstitial(list).isLoaded());
    }

    @Test
    public void tapWithNoLoadedInterstitialRequestsAnother() throws Exception {
        Main_Activity_liste_law list = Robolectric.buildActivity(Main_Activity_liste_law.class).setup().get();
        // The first tap shows the interstitial loaded at setup. Because the looper is not idled,
        // none is loaded at the second tap. Finding one loaded afterwards means that path requests
        // a new ad, and the counter reaches 2.
        tap(list, 0);
        tap(list, 2);
        assertEquals(2, Main_Activity_liste_law.idviewRate);
        assertTrue(interstitial(list).isLoaded());
    }

    @Test
    public void upAsksThenHomeOpensMainActivity() {
        Main_Activity_liste_law list = Robolectric.buildActivity(Main_Activity_liste_law.class).setup().get();
        // Up is sent through menu handling and must bring up a dialog rather than leave the
        // screen.
        shadowOf(list).clickMenuItem(android.R.id.home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        MainActivityTest.assertDialogOpensStore(list, dialog);
        // btnNo takes a different label on each screen: here it leads home, on the home screen it
        // exits, and on the reading screen it returns to the list.
        Button home = dialog.findViewById(R.id.btnNo);
        assertEquals("الرئيسية", home.getText().toString());
        home.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreateKeepsTheSameTitles() {
        ActivityController<Main_Activity_liste_law> controller =
                Robolectric.buildActivity(Main_Activity_liste_law.class).setup();
        // recreate tears down the activity and builds a new instance, and the titles are then
        // checked on that new instance's adapter.
        controller.recreate();
        assertTitles(controller.get());
    }
}
