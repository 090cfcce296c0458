/*
 * Checks that a second createDataBase call restores a readable database after the copied
 * doae.sqlite file has been overwritten with plain text. It does this by counting the rows that
 * listLaw returns.
 */
package com.dranonor.douae;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createDataBaseCopiesTheAssetAgainOverAChangedCopy() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();
        helper.close();
        // The overwrite leaves a file that is no longer SQLite, so listLaw can only return its
        // four rows if createDataBase copies the database again.
        try (FileOutputStream out = new FileOutputStream(context.getDatabasePath("doae.sqlite"))) {
            out.write("not a database".getBytes());
        }
        helper.createDataBase();
        assertEquals(4, helper.listLaw().size());
    }
}
