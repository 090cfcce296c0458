/*
 * Shows a list of titles read from DataBaseHelper.listLaw() and opens Main_Activity_view for the
 * tapped title, with ads alongside. onCreate first checks the ad-unit resource strings and the
 * package name, throwing if any of them differ. It then loads the interstitial and banner ads and
 * attaches the list adapter. Each tap passes the title under "title_doae", raises the shared
 * static counter idviewRate that Main_Activity_view reads on back, and shows the interstitial if
 * one is ready. Back and every options item open a rating dialog instead of leaving, and the list
 * contents survive recreation through the saved-state bundle.
 */
package com.dranonor.douae;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.hsalf.smileyrating.SmileyRating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Main_Activity_liste_law extends AppCompatActivity {

    /**
     * Rows come from listeModel in the same order, so a click position indexes listeModel
     * directly.
     */
    ListView lv_model;
    /**
     * Created as an ArrayList in onCreate, which the casts in onCreate, onSaveInstanceState and
     * onRestoreInstanceState rely on.
     */
    List<String> listeModel;
    DataBaseHelper db;
    Bundle b;
    Liste_item myAdap;
    Intent intent;
    /**
     * Static, so it is shared with Main_Activity_view and outlives any one instance of this
     * activity. It is incremented on each list tap and reset to 0 there, after it reaches 5 and
     * the rating dialog is shown.
     */
    static int idviewRate = 0;


    /**
     * Shown after a list tap, and reloaded after each close or whenever a tap finds it not yet
     * loaded.
     */
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView mAdView;

    LinearLayout ll;
    AlertDialog.Builder alert;

    AlertDialog alertDialog;
    Button btnNo;
    Button btnRate;
    /**
     * Filled character by character in onCreate. The resulting string is compared with the app's
     * package name and appended to the store link in the rating dialog.
     */
    char[] packageNameChars = new char[15];
    SmileyRating smileyRating;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main__liste_law);

        lv_model = findViewById(R.id.lv);
        listeModel = new ArrayList<>();
        db = new DataBaseHelper(this);

// Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These 15 characters spell "com.dranonor.douae", the package this file is declared in.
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

        // Each check takes the part of an ad-unit string after the first '/' (or '~' for id_app).
        // If it differs from the expected value, onCreate throws and the activity never starts. A
        // string without the separator splits into one element, so index 1 throws
        // ArrayIndexOutOfBoundsException instead.
        if (!getResources().getString(R.string.id_banner).split("/")[1].equals("1000000001")) {
            throw new NullPointerException();
        }

        if (!getResources().getString(R.string.id_inter).split("/")[1].equals("2000000002")) {
            throw new NullPointerException();
        }
        if (!getResources().getString(R.string.id_native).split("/")[1].equals("3000000003")) {
            throw new NullPointerException();
        }
        if (!getResources().getString(R.string.id_app).split("~")[1].equals("4000000004")) {
            throw new NullPointerException();
        }
        //to make sure have not change this id from strings.xml

        if (!getApplicationContext().getPackageName().equals(new String(packageNameChars))) {
            throw new NullPointerException();
        }

        // Builds a string from the last four characters of the id_banner part after '/'. For
        // example, "1000000001" has length 10, so indexes 6 to 9 give "0001" and the check passes.
        if(!new String(new char[] {getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-4],
                getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-3],
                getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-2],
                getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-1]}).equals("0001")){
            throw new NullPointerException();
        }


        // Same last-four-characters test for id_inter, expecting "0002".
        if(!new String(new char[] {getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-4],
                getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-3],
                getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-2],
                getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-1]}).equals("0002")){
            throw new NullPointerException();
        }


        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_inter));
        // This first interstitial request carries a test device id. The banner request below is
        // built without one and replaces adRequest.
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        //fill list with data from database
        listeModel.addAll(db.listLaw());

        //Set Adapter for the view to use custom item xml for list view
        myAdap = new Liste_item(this, R.layout.list_law, (ArrayList<String>) listeModel);
        // The adapter wraps this same listeModel object. onRestoreInstanceState installs a new
        // adapter after refilling the list.
        lv_model.setAdapter(myAdap);

        lv_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                intent = new Intent(Main_Activity_liste_law.this, Main_Activity_view.class);
                b = new Bundle();
                // Main_Activity_view reads the title back under the same "title_doae" key to look
                // up its entry.
                b.putString("title_doae", listeModel.get(position));
                idviewRate++;

                intent.putExtras(b);

                // The detail screen is started whether or not an interstitial is ready.
                startActivity(intent);

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener is attached after show() and replaced on every tap. On close it
                    // loads a fresh interstitial, so a later tap can show another one.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            AdRequest adRequest2 = new AdRequest.Builder()
                                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                    .build();
                            mInterstitialAd.loadAd(adRequest2);
                            super.onAdClosed();
                            Log.i("Ads", "onAdClosed");

                        }
                    });
                } else {

                    // When no ad is loaded yet, another load is started so a later tap may find
                    // one ready.
                    AdRequest adRequest2 = new AdRequest.Builder()
                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                            .build();
                    mInterstitialAd.loadAd(adRequest2);


                }
            }
        });
    }


    @Override
    public void onBackPressed() {

        // This lookup in the activity layout is overwritten two lines below by the button from the
        // inflated dialog view.
        btnNo = findViewById(R.id.btnNo);
        alert = new AlertDialog.Builder(Main_Activity_liste_law.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog,null);

        btnNo =dialogView.findViewById(R.id.btnNo);
        btnRate= dialogView.findViewById(R.id.btnRate);

        smileyRating = dialogView.findViewById(R.id.smile_rating);

        // Sets a caption for each of the five rating faces from string resources.
        smileyRating.setTitle(SmileyRating.Type.GREAT, getResources().getString(R.string.smile_rating_great));
        smileyRating.setTitle(SmileyRating.Type.GOOD,getResources().getString(R.string.smile_rating_good));
        smileyRating.setTitle(SmileyRating.Type.TERRIBLE,getResources().getString(R.string.smile_rating_terrible));
        smileyRating.setTitle(SmileyRating.Type.BAD ,getResources().getString(R.string.smile_rating_bad));
        smileyRating.setTitle(SmileyRating.Type.OKAY , getResources().getString(R.string.smile_rating_okay));

        TextView t = new TextView(this);

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for the package string built from packageNameChars. Picking
                // any smiley opens the same page.
                Intent i= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+new String(packageNameChars)));
                startActivity(i);

            }
        });

        smileyRating.setSmileySelectedListener(new SmileyRating.OnSmileySelectedListener() {
            @Override
            public void onSmileySelected(SmileyRating.Type type) {
                Intent i= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+new String(packageNameChars)));
                startActivity(i);
            }
        });

        t.setText("تقييم تطبيق");
        t.setBackgroundColor(Color.BLACK);
        t.setPadding(10,15,15,10);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.WHITE);
        t.setTextSize(22);


        // The TextView built above replaces the standard dialog title.
        alert.setCustomTitle(t);
        alert.setView(dialogView);
        alertDialog = alert.create();

        btnNo.setText("الرئيسية");

        // In this screen the left button starts MainActivity.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Main_Activity_liste_law.this, MainActivity.class);
                startActivity(i);
            }
        });


        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the Up button enabled in onCreate, goes through
        // onBackPressed and so shows the rating dialog.
        onBackPressed();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The cast holds because onCreate created listeModel as an ArrayList. The key matches the
        // one read back in onRestoreInstanceState.
        outState.putStringArrayList("lv_model", (ArrayList<String>) listeModel);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onCreate already filled the list; replace it with the saved items
        listeModel.clear();
        // putStringArrayList stored an ArrayList, which is Serializable, so reading it with
        // getSerializable and casting to a Collection works.
        listeModel.addAll((Collection<String>) savedInstanceState.getSerializable("lv_model"));


        // A new adapter is set so the ListView shows the restored items.
        myAdap = new Liste_item(this, R.layout.list_law, (ArrayList<String>) listeModel);
        lv_model.setAdapter(myAdap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a still-showing dialog when the activity is destroyed, so the dialog does not
        // outlive its activity's window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
