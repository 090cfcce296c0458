/*
 * Splash screen that repeats the package name check and two of the ad id checks, prepares the
 * database off the main thread, then moves on to MainActivity. The background task copies the
 * bundled database with createDataBase, opens it and waits 250 ms. onPostExecute then starts
 * MainActivity and finishes the splash so back does not return to it. Copy and open exceptions are
 * only printed, except the Error createDataBase throws, which no catch here handles.
 */
package com.dranonor.douae;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.sql.SQLException;

public class MainSplash extends AppCompatActivity {

    DataBaseHelper dataBaseHelper ;

    // package
    char[] packageNameChars = new char[15];

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_splash);
        dataBaseHelper= new DataBaseHelper(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        packageNameChars[0] = 'c';
        packageNameChars[1] = 'o';
        packageNameChars[2] = 'm';
        packageNameChars[3] = '.';
        packageNameChars[4] = 'i';
        packageNameChars[5] = 's';
        packageNameChars[6] = 'l';
        packageNameChars[7] = 'a';
        packageNameChars[8] = 'm';
        packageNameChars[9] = '.';
        packageNameChars[10] = 'd';
        packageNameChars[11] = 'o';
        packageNameChars[12] = 'u';
        packageNameChars[13] = 'a';
        packageNameChars[14] = 'e';
        // integrity checks: abort if the package name or the ad ids were altered
        if (!getApplicationContext().getPackageName().equals(new String(packageNameChars))) {
            // A mismatch crashes startup here, before the database work begins.
            throw new NullPointerException();
        }
        // Same rules as in MainActivity: the segment after the slash or tilde must equal the fixed
        // value.
        String[] separicalBanner1 = getResources().getString(R.string.id_inter).split("/");
        if(!separicalBanner1[1].equals("2000000002")){
            throw new NullPointerException();
        }

        String[] separicalApp1 = getResources().getString(R.string.id_app).split("~");
        if(!separicalApp1[1].equals("4000000004")){
            throw new NullPointerException();
        }

        // doInBackground runs on a worker thread, and onPostExecute runs on the main thread after
        // it returns, which is where the activity is started.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Intent i = new Intent(MainSplash.this, MainActivity.class);
                startActivity(i);

                // Finishing removes the splash from the back stack.
                finish();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    try {
                        dataBaseHelper.createDataBase();
                        // createDataBase has already opened the handle; this call closes it and
                        // opens the copied file again into myDataBase.
                        dataBaseHelper.openDataBase();
                    } catch (SQLException | IOException e) {
                        e.printStackTrace();
                    }
                    // Keeps the splash on screen for a further 250 ms after the database work.
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }
}
