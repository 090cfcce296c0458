/*
 * Launches the splash and waits for it to start the home screen. It then checks what the launch
 * left behind: messaging auto-init turned back on, the database file, four rows readable through
 * DataBaseHelper, and a rateView entry in the schema of a second database path. awaitNextStarted
 * polls by idling the main looper between short sleeps and gives up after a fixed number of
 * rounds.
 */
package com.dranonor.douae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch: the splash copies the database, enables messaging and opens home. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Runs the main looper until the activity starts another, as the splash does after its copy. */
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds. It then returns null, which the caller's
        // assertNotNull turns into a failure.
        for (int i = 0; i < 200; i++) {
            // Idling runs whatever has been posted to the main thread so far, including work
            // handed back from another thread.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void launchCopiesTheDatabaseThenOpensHome() throws Exception {
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
        // Exactly one view was set as the splash's content.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());

        Intent next = awaitNextStarted(splash);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // doae.sqlite must exist as a file, and listLaw must return four entries from it.
        assertTrue(splash.getDatabasePath("doae.sqlite").isFile());
        assertEquals(4, new DataBaseHelper(splash).listLaw().size());
        // A different path, doae, is opened read-only and must contain a schema entry named
        // rateView.
        SQLiteDatabase own = SQLiteDatabase.openDatabase(splash.getDatabasePath("doae").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // moveToFirst is true only if sqlite_master lists an object named rateView.
        try (Cursor c = own.rawQuery("select name from sqlite_master where name = ?", new String[]{"rateView"})) {
            assertTrue(c.moveToFirst());
        } finally {
            // The try-with-resources closes the cursor before this finally block closes the
            // database.
            own.close();
        }
    }
}
