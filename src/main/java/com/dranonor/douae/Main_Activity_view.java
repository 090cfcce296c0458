/*
 * Shows one entry's text and image for the title passed in the "title_doae" extra, with banner and
 * native ads and an email button. onCreate repeats the resource and package checks of
 * Main_Activity_liste_law and hides the native-ad templates when offline. It then starts the ad
 * loads and reads the description and image name from the cursor returned by db.getDesc. Back
 * reads the static counter Main_Activity_liste_law.idviewRate: at 5 or more it shows a rating
 * dialog and resets the counter, otherwise it leaves normally. DetectConnection is the nested
 * helper that decides whether a usable network is active.
 */
package com.dranonor.douae;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hsalf.smileyrating.SmileyRating;

public class Main_Activity_view extends AppCompatActivity {

    /**
     * template is filled by the first native-ad loader and templateSmall by the second. Both are
     * hidden when onCreate finds no connection.
     */
    TemplateView template, templateSmall;
    AdLoader adLoader;
    TextView txtViewlaw;
    Intent i;
    Bundle b;
    DataBaseHelper db;

    AdView mAdView;
    AlertDialog.Builder alert;
    AlertDialog alertDialog;
    Button btnNo;
    Button btnRate;
    ImageView img;
    Button btnEmail;
    SmileyRating smileyRating;
    /**
     * Filled in onCreate and used both for the package-name check and as the id in the rating
     * dialog's store link.
     */
    char[] packageNameChars = new char[15];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main__view);
        txtViewlaw = findViewById(R.id.txtViewlaw);
        img = findViewById(R.id.imgv);
        btnEmail = findViewById(R.id.btnEmail);
        template = findViewById(R.id.my_template);
        templateSmall = findViewById(R.id.my_template_small);
        db = new DataBaseHelper(this);
// Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        i = getIntent();
        // b is null when the starting intent carries no extras. The description block below
        // catches the exception this then causes.
        b = i.getExtras();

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

        // As in the list activity, each check throws from onCreate when the part of an ad-unit
        // string after the separator differs from the expected value, so this screen never opens.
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

        // Takes the last four characters of the id_banner part after '/'. For example,
        // "1000000001" at indexes 6 to 9 gives "0001".
        if(!new String(new char[] {getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-4],
                getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-3],
                getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-2],
                getResources().getString(R.string.id_banner).split("/")[1].toCharArray()[getResources().getString(R.string.id_banner).split("/")[1].length()-1]}).equals("0001")){
            throw new NullPointerException();
        }


        // Same test on id_inter, expecting "0002".
        if(!new String(new char[] {getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-4],
                getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-3],
                getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-2],
                getResources().getString(R.string.id_inter).split("/")[1].toCharArray()[getResources().getString(R.string.id_inter).split("/")[1].length()-1]}).equals("0002")){
            throw new NullPointerException();
        }



        // Only apps that handle mailto: links can receive this intent, and the entry's title
        // becomes the subject. Nothing happens when no such app is installed, because
        // resolveActivity then returns null.
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Create the intent to start email apps only
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                //E-mail address

                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                //Subject of email
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, b.getString("title_doae"));

                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
            }
        });

        // Layout direction can only be set from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }



        // This first offline check hides only template; the one below hides both templates.
        if (!DetectConnection.checkInternetConnection(this)) {
            template.setVisibility(View.GONE);
        }

        // Repeats the id_app check made above.
        if (!getResources().getString(R.string.id_app).split("~")[1].equals("4000000004")) {
            throw new NullPointerException();
        }

        if (!DetectConnection.checkInternetConnection(this)) {
            template.setVisibility(View.GONE);
            templateSmall.setVisibility(View.GONE);
        }



        // loadAds asks for up to 3 native ads. Each one delivered runs this callback and replaces
        // the ad in template, so the last to arrive stays shown.
        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.id_native))
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // Show the ad.
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor().build();

                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 3);


        // Reassigns adLoader, so only this second loader stays referenced. The first one keeps
        // filling template.
        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.id_native))
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // Show the ad.
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().withMainBackgroundColor().build();

                    templateSmall.setStyles(styles);
                    templateSmall.setNativeAd(unifiedNativeAd);
                }).build();
        // Also asks for up to three ads, each replacing the one shown in templateSmall.
        adLoader.loadAds(new AdRequest.Builder().build(), 3);

        mAdView = findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Declared outside the try so the image block and the final close can use it. It stays
        // null if getDesc throws or is never reached.
        Cursor c = null;

        try {
            // Any failure here, such as a missing extra, a null cursor or a cursor not positioned
            // on a row, goes to the catch. The catch opens the list activity again and shows a
            // short message. This activity is not finished, and the code below still runs.
            setTitle(b.getString("title_doae"));
            c = db.getDesc(b.getString("title_doae"));
            String desc = c.getString(c.getColumnIndex("doae_desc"));
            txtViewlaw.setText(desc);
        } catch (Exception e) {
            startActivity(new Intent(this, Main_Activity_liste_law.class));
            Toast.makeText(this, "essayer une autre fois svp !!!", Toast.LENGTH_SHORT).show();
        }



        try {
            // Looks up a drawable named by the lowercased doae_img value. If the cursor or the
            // column value is null, the lookup throws and the image view is hidden instead.
            int imgId = getApplicationContext().getResources().getIdentifier(c.getString(c.getColumnIndex("doae_img")).toLowerCase(), "drawable", getApplicationContext().getPackageName());
            img.setImageResource(imgId);
        } catch (Exception ne) {
            img.setVisibility(View.GONE);
        }
        // The cursor is closed only after both blocks have read from it.
        if (c != null) c.close();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including Up, is handled like back, so it can trigger the rating
        // dialog.
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {

        // Each tap in Main_Activity_liste_law raises this counter. For example, after five opened
        // entries it is 5, so this back shows the dialog and sets it to 0. Later backs then leave
        // directly until five more taps have been made.
        if (Main_Activity_liste_law.idviewRate >= 5) {
            viewRate();
            Main_Activity_liste_law.idviewRate = 0;



        } else {
            super.onBackPressed();

        }
    }


    /**
     * Builds and shows the rating dialog, and always returns true.
     */
    public boolean viewRate() {
        // Overwritten below by the button from the inflated dialog layout.
        btnNo = findViewById(R.id.btnNo);
        alert = new AlertDialog.Builder(Main_Activity_view.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog,null);

        btnNo =dialogView.findViewById(R.id.btnNo);
        btnRate= dialogView.findViewById(R.id.btnRate);

        smileyRating = dialogView.findViewById(R.id.smile_rating);

        smileyRating.setTitle(SmileyRating.Type.GREAT, getResources().getString(R.string.smile_rating_great));
        smileyRating.setTitle(SmileyRating.Type.GOOD,getResources().getString(R.string.smile_rating_good));
        smileyRating.setTitle(SmileyRating.Type.TERRIBLE,getResources().getString(R.string.smile_rating_terrible));
        smileyRating.setTitle(SmileyRating.Type.BAD ,getResources().getString(R.string.smile_rating_bad));
        smileyRating.setTitle(SmileyRating.Type.OKAY , getResources().getString(R.string.smile_rating_okay));



        TextView t = new TextView(this);

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for the id built from packageNameChars. Picking any smiley
                // opens the same page.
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

        alert.setCustomTitle(t);
        alert.setView(dialogView);
        alertDialog = alert.create();

        // Here the left button runs the inherited back handling, which leaves this screen.
        btnNo.setText("القائمة");

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes straight to AppCompatActivity's back handling, bypassing the counter check
                // in the override.
                onSuperBackPressed();
            }
        });


        alertDialog.show();

        return true ;
    }

    /**
     * Runs the inherited back handling without the counter check in onBackPressed.
     */
    public void onSuperBackPressed() {
        super.onBackPressed();
    }

    public static class DetectConnection {
        /**
         * Returns true only when an active network exists and reports itself both available and
         * connected. getActiveNetworkInfo is called once per test.
         */
        public static boolean checkInternetConnection(Context context) {
            ConnectivityManager con_manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return (con_manager.getActiveNetworkInfo() != null
                    && con_manager.getActiveNetworkInfo().isAvailable()
                    && con_manager.getActiveNetworkInfo().isConnected());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the rating dialog if it is still showing, so it does not outlive this
        // activity's window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }


}
