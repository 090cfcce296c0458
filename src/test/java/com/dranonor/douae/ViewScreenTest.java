/*
 * Opens the reading screen with a chosen title and checks its text, image and ads, both online and
 * offline. It also covers the email button with and without a mail app, the Back rule tied to
 * Main_Activity_liste_law.idviewRate, and the fallback for a missing or unknown title. open builds
 * the intent, leaves out the extra when the title is null, and runs the screen through setup. The
 * Back tests set the static counter to 4 or 5, either side of where the rating dialog starts.
 */
package com.dranonor.douae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen that reads one title: text, image, ads, email, the rating prompt and bad titles. */
@RunWith(RobolectricTestRunner.class)
public class ViewScreenTest {

    @Before
    public void copyDatabaseAsTheSplashDoes() throws Exception {
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        // The counter is static and the Back rule reads it, so it is reset before each test.
        Main_Activity_liste_law.idviewRate = 0;
    }

    private static Main_Activity_view open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main_Activity_view.class);
        // A null title leaves the extra out entirely, which missingOrUnknownTitleReopensTheList
        // uses for its missing case.
        if (title != null) {
            intent.putExtra("title_doae", title);
        }
        return Robolectric.buildActivity(Main_Activity_view.class, intent).setup().get();
    }

    @Test
    public void titleShowsItsTextImageAndAds() {
        Main_Activity_view view = open("دعاء الصباح");
        assertEquals("دعاء الصباح", view.getSupportActionBar().getTitle().toString());
        assertTrue(((TextView) view.findViewById(R.id.txtViewlaw)).getText().toString().startsWith("اللهم اجعل صباحنا"));
        ImageView img = view.findViewById(R.id.imgv);
        assertEquals(View.VISIBLE, img.getVisibility());
        // The first title shows its own drawable; the screen for the fourth title must hide the
        // image view instead, checked below.
        assertEquals(R.drawable.sabah, shadowOf(img.getDrawable()).getCreatedFromResId());
        // Idling lets ad work posted during setup complete before the three containers are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Both native templates and the banner must be visible and hold one child each.
        for (int id : new int[]{R.id.my_template, R.id.my_template_small, R.id.adView}) {
            ViewGroup ad = view.findViewById(id);
            assertEquals(View.VISIBLE, ad.getVisibility());
            assertEquals(1, ad.getChildCount());
        }
        assertEquals(View.GONE, open("دعاء الشفاء").findViewById(R.id.imgv).getVisibility());
    }

    @Test
    public void offlineHidesBothNativeTemplates() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, and both native templates must then
        // be hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Main_Activity_view view = open("دعاء المساء");
        assertEquals(View.GONE, view.findViewById(R.id.my_template).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.my_template_small).getVisibility());
    }

    @Test
    public void emailGoesToAMailAppWhenOneExists() {
        Main_Activity_view view = open("دعاء السفر");
        view.findViewById(R.id.btnEmail).performClick();
        // No activity resolves ACTION_SENDTO with mailto:, so the click starts nothing.
        assertNull("no mail app, nothing started", shadowOf(view).getNextStartedActivity());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        // A mail app is registered for exactly the intent the button queries, so the second click
        // has somewhere to go.
        shadowOf(view.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        view.findViewById(R.id.btnEmail).performClick();
        Intent email = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        // The recipient is the first EXTRA_EMAIL entry, and the subject is the title that was
        // opened.
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("دعاء السفر", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backAfterFiveTitlesAsksThenListLeaves() {
        // With the counter at 5, Back shows the rating dialog and sets the counter to 0, so
        // counting starts again.
        Main_Activity_liste_law.idviewRate = 5;
        Main_Activity_view view = open("دعاء الصباح");
        view.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, Main_Activity_liste_law.idviewRate);
        assertFalse(view.isFinishing());
        MainActivityTest.assertDialogOpensStore(view, dialog);

        Button list = dialog.findViewById(R.id.btnNo);
        assertEquals("القائمة", list.getText().toString());
        list.performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void backBeforeFiveTitlesLeavesAtOnce() {
        // With the counter at 4, Back finishes at once, shows no dialog and leaves the counter at
        // 4.
        Main_Activity_liste_law.idviewRate = 4;
        Main_Activity_view view = open("دعاء الصباح");
        view.onBackPressed();
        assertTrue(view.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, Main_Activity_liste_law.idviewRate);
    }

    @Test
    public void missingOrUnknownTitleReopensTheList() {
        // null covers a missing extra, and the second string is a title outside
        // ListScreenTest.TITLES. Both cases must show the same toast, start the list and hide the
        // image.
        for (String title : new String[]{null, "لا يوجد"}) {
            // Toasts are reset each round, so the text read comes from this round's screen.
            ShadowToast.reset();
            Main_Activity_view view = open(title);
            assertEquals("essayer une autre fois svp !!!", ShadowToast.getTextOfLatestToast());
            assertEquals(Main_Activity_liste_law.class.getName(),
                    shadowOf(view).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.GONE, view.findViewById(R.id.imgv).getVisibility());
        }
    }
}
