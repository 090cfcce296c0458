package com.dranonor.douae;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listLawReturnsEveryTitleInTableOrder() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();
        assertEquals(Arrays.asList("دعاء الصباح", "دعاء المساء", "دعاء السفر", "دعاء الشفاء"), helper.listLaw());
        try (Cursor c = helper.getDesc("دعاء السفر")) {
            assertEquals("safar", c.getString(c.getColumnIndex("doae_img")));
        }
    }

    @Test
    public void createDataBaseCopiesTheAssetAgainOverAChangedCopy() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();
        helper.close();
        try (FileOutputStream out = new FileOutputStream(context.getDatabasePath("doae.sqlite"))) {
            out.write("not a database".getBytes());
        }
        helper.createDataBase();
        assertEquals(4, helper.listLaw().size());
    }
}
