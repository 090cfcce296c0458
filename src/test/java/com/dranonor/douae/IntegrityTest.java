/*
 * Checks that each screen works with the app's real package and resources, and refuses to start
 * when either is changed. The first test walks from home to the list to the reading screen. It
 * builds each screen from the intent the one before it started. The second test builds five
 * subclasses and requires the setup of each one to throw NullPointerException. Four of them wrap
 * the application context so that it reports another package, and one returns a different
 * interstitial string.
 */
package com.dranonor.douae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Every screen opens with the app's own ids and package, and throws when one is altered. */
@RunWith(RobolectricTestRunner.class)
public class IntegrityTest {

    /** The application context as it would be under another package name. */
    static Context foreign(Context context) {
        // Only getPackageName is overridden, so every other call goes to the wrapped context and
        // resources, assets and services stay those of the real application.
        return new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.other.douae";
            }
        };
    }

    /**
     * Each Foreign subclass changes only what getApplicationContext returns. The screen's
     * lifecycle runs as usual, and only lookups made through the application context see the other
     * package name.
     */
    public static class ForeignSplash extends MainSplash {
        @Override
        public Context getApplicationContext() {
            return foreign(super.getApplicationContext());
        }
    }

    public static class ForeignHome extends MainActivity {
        @Override
        public Context getApplicationContext() {
            return foreign(super.getApplicationContext());
        }
    }

    public static class ForeignList extends Main_Activity_liste_law {
        @Override
        public Context getApplicationContext() {
            return foreign(super.getApplicationContext());
        }
    }

    public static class ForeignView extends Main_Activity_view {
        @Override
        public Context getApplicationContext() {
            return foreign(super.getApplicationContext());
        }
    }

    /** A view screen whose strings.xml holds another interstitial id. */
    public static class AlteredIdView extends Main_Activity_view {
        /**
         * Built on the first getResources call and then reused, so every later lookup goes through
         * the same altered instance.
         */
        private Resources altered;

        @Override
        public Resources getResources() {
            if (altered == null) {
                Resources own = super.getResources();
                // It shares the real assets, display metrics and configuration, so other resources
                // resolve as before. Only getString(int) for R.string.id_inter is replaced; other
                // string lookups are not overridden.
                altered = new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.id_inter ? "ca-app-pub-0000000000000000/2000000009" : super.getString(id);
                    }
                };
            }
            return altered;
        }
    }

    @Before
    public void copyDatabaseAsTheSplashDoes() throws Exception {
        // These tests build screens directly rather than through the splash, so createDataBase is
        // run on the application first.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
    }

    @Test
    public void screensOpenOneAfterAnotherWithTheOwnIds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnstart).performClick();
        Intent toList = shadowOf(home).getNextStartedActivity();
        Main_Activity_liste_law list = Robolectric.buildActivity(Main_Activity_liste_law.class, toList).setup().get();
        ListView lv = list.findViewById(R.id.lv);
        // getView builds the row for position 0, so the click listener gets a row view, with
        // position 0 and id 0.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent toView = shadowOf(list).getNextStartedActivity();
        Main_Activity_view view = Robolectric.buildActivity(Main_Activity_view.class, toView).setup().get();
        // The first row's title on the action bar shows that the extra passed through both
        // intents.
        assertEquals("دعاء الصباح", view.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void alteredPackageOrIdThrows() {
        for (Class<? extends Activity> screen : Arrays.asList(
                ForeignSplash.class, ForeignHome.class, ForeignList.class, ForeignView.class, AlteredIdView.class)) {
            // The screen's class name is the assertion message, so a failure names the screen that
            // did not throw.
            assertThrows(screen.getSimpleName(), NullPointerException.class,
                    () -> Robolectric.buildActivity(screen).setup());
        }
    }
}
