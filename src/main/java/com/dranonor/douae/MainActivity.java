/*
 * Home screen: it wires the start, rate, more and share buttons, and shows a rating dialog on the
 * first creation in the process and on back press. It aborts startup by throwing
 * NullPointerException when the package name or the ad id strings in the resources do not match
 * fixed values. The character arrays filled in onCreate feed the store links, so the listeners
 * depend on onCreate having run. Start shows a progress bar and text, then opens
 * Main_Activity_liste_law, and onResume hides them again on return. The dialog built by Alertrate
 * or onBackPressed is kept in alertDialog so onDestroy can dismiss it.
 */
package com.dranonor.douae;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.LayoutDirection;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.hsalf.smileyrating.SmileyRating;

public class MainActivity extends AppCompatActivity {
    ImageView btnStart;
    TextView textView;
    ProgressBar progressBar2;
    ImageView btnRate1 , btnMore ,btnShare ;
    AlertDialog.Builder alert ;
    AlertDialog alertDialog ;
    Button btnNo ;
    Button btnRate ;
    SmileyRating smileyRating ;
    /**
     * Static, so it survives activity re-creation within one process: the rate dialog appears on
     * the first onCreate only, until the process restarts.
     */
    static int instance =0 ;

    // package
    char[] packageNameChars = new char[15];
    /**
     * Filled in onCreate and used in the developer page link of the More button.
     */
    char[] developerIdChars = new char[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //identifications
        btnStart = findViewById(R.id.btnstart);
        btnRate1 = findViewById(R.id.btnR);
        btnMore = findViewById(R.id.btnMore);
        btnShare = findViewById(R.id.btnShare);
        textView = findViewById(R.id.textView);
        textView.setVisibility(View.GONE);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar2.setVisibility(View.GONE);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The counter is raised before the dialog is shown, so rotations and later returns to this
        // screen skip it.
        if(instance == 0){
            instance++;
            Alertrate();

        }

        // The array is filled one character at a time and turned into a String wherever the
        // package name is needed; all 15 slots must be set, or new String would carry NUL
        // characters.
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
        developerIdChars[0] = 'e';
        developerIdChars[1] = 'x';
        developerIdChars[2] = 'a';
        developerIdChars[3] = 'm';
        developerIdChars[4] = 'p';
        developerIdChars[5] = 'l';
        developerIdChars[6] = 'e';
        // integrity checks: abort if the ad ids or the package name were altered
        String[] separicalInterstitial = getResources().getString(R.string.id_banner).split("/");
        // split("/")[1] needs at least one slash in the resource, otherwise indexing throws
        // ArrayIndexOutOfBoundsException before the comparison; any mismatch throws
        // NullPointerException and ends onCreate.
        if(!separicalInterstitial[1].equals("1000000001")){
            throw new NullPointerException();
        }
        String[] separicalBanner = getResources().getString(R.string.id_inter).split("/");
        if(!separicalBanner[1].equals("2000000002")){
            throw new NullPointerException();
        }
        String[] separicalNative = getResources().getString(R.string.id_native).split("/");
        if(!separicalNative[1].equals("3000000003")){
            throw new NullPointerException();
        }
        // id_app is split on a tilde instead, and its second segment must equal the fixed value.
        String[] separicalApp = getResources().getString(R.string.id_app).split("~");
        if(!separicalApp[1].equals("4000000004")){
            throw new NullPointerException();
        }



        // Compared with the runtime package name, so a build with a different package name crashes
        // here.
        if(!getApplicationContext().getPackageName().equals(new String(packageNameChars))){
            throw new NullPointerException();
        }


        btnRate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 int tappedImageId = getApplicationContext().getResources().getIdentifier("rate", "mipmap", getApplicationContext().getPackageName());
                // getIdentifier above returns 0 when no such mipmap exists.
                btnRate1.setBackgroundColor(Color.TRANSPARENT);
                // Opens the store details page for this package; startActivity throws
                // ActivityNotFoundException if nothing handles ACTION_VIEW for the link.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+new String(packageNameChars)));
                startActivity(i);
                btnRate1.setImageResource(tappedImageId);
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               int tappedImageId = getApplicationContext().getResources().getIdentifier("more", "mipmap", getApplicationContext().getPackageName());
                btnMore.setBackgroundColor(Color.TRANSPARENT);
                // Same pattern as the rate button, but the link points to the developer page built
                // from developerIdChars.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+new String(developerIdChars)));
                startActivity(i);
                btnMore.setImageResource(tappedImageId);

            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tappedImageId = getApplicationContext().getResources().getIdentifier("share", "mipmap", getApplicationContext().getPackageName());

                btnShare.setBackgroundColor(Color.TRANSPARENT);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The shared text is the app name, a line of 12 dashes and the store link, each on
                // its own line.
                share.putExtra( Intent.EXTRA_TEXT, getString(R.string.app_name) +"\n------------"+"\n"+"https://play.google.com/store/apps/details?id="+new String(packageNameChars));
                share.setType("text/plain");
                // The chooser, titled with the app name, makes the user pick a target each time
                // instead of a remembered default.
                Intent chooser = Intent.createChooser(share, getString(R.string.app_name)) ;
                startActivity(chooser);
                btnShare.setImageResource(tappedImageId);

            }
        });

        // Forces right-to-left layout on API 17 and later, where View.setLayoutDirection exists;
        // older versions keep the layout's own direction.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {getWindow().getDecorView().setLayoutDirection (LayoutDirection.RTL);}

        // The id_app check runs again after the listeners are set, with the same rule as before.
        String[] separicalApp1 = getResources().getString(R.string.id_app).split("~");
        if(!separicalApp1[1].equals("4000000004")){
            throw new NullPointerException();
        }

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int tappedImageId = getApplicationContext().getResources().getIdentifier("start", "mipmap", getApplicationContext().getPackageName());
                btnStart.setBackgroundColor(Color.TRANSPARENT);

                Intent i = new Intent(MainActivity.this,Main_Activity_liste_law.class);

                // These are shown before startActivity, and onResume hides them on return.
                textView.setVisibility(View.VISIBLE);
                progressBar2.setVisibility(View.VISIBLE);
                btnStart.setImageResource(tappedImageId);
                startActivity(i);


            }
        });

        // Takes the last four characters of the id_banner segment after "/". Example: "1000000001"
        // has length 10, and indexes 6 to 9 give "0001". A segment shorter than four characters
        // throws.
        separicalInterstitial = getResources().getString(R.string.id_banner).split("/");
        char[] charaAllInterstitial = separicalInterstitial[1].toCharArray();
        int size = separicalInterstitial[1].length();
        char inter1 =  charaAllInterstitial[size-1];
        char inter2 =  charaAllInterstitial[size-2];
        char inter3 =  charaAllInterstitial[size-3];
        char inter4 =  charaAllInterstitial[size-4];
        // The four characters are put back into reading order: inter4, the fourth from last, goes
        // first.
        char[] listchar = new char[4];
        listchar[0] = inter4 ;
        listchar[1] = inter3 ;
        listchar[2] = inter2 ;
        listchar[3] = inter1 ;
        String list = new String(listchar);
        if(!list.equals("0001")){
            throw new NullPointerException();
        }
        // Same last-four rule on the id_inter segment, which must end in "0002"; for "2000000002",
        // indexes 6 to 9 give "0002".
        String[] separicalBanner2 = getResources().getString(R.string.id_inter).split("/");
        char[] charaAllInterstitial2 = separicalBanner2[1].toCharArray();
        int size2 = separicalBanner2[1].length();
        char inter5 =  charaAllInterstitial2[size2-1];
        char inter6 =  charaAllInterstitial2[size2-2];
        char inter7 =  charaAllInterstitial2[size2-3];
        char inter8 =  charaAllInterstitial2[size2-4];
        char[] listchar2 = new char[4];
        listchar2[0] = inter8 ;
        listchar2[1] = inter7 ;
        listchar2[2] = inter6 ;
        listchar2[3] = inter5 ;
        String list2 = new String(listchar2);
        if(!list2.equals("0002")){
            throw new NullPointerException();
        }
    }

    @Override
    public void onBackPressed() {
        btnNo = findViewById(R.id.btnNo);
        alert = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog , null);
        btnNo = view.findViewById(R.id.btnNo);
        btnRate = view.findViewById(R.id.btnRate);

        smileyRating = view.findViewById(R.id.smile_rating);
        // Each of the five smiley types gets its caption from a string resource.
        smileyRating.setTitle(SmileyRating.Type.GREAT, getResources().getString(R.string.smile_rating_great));
        smileyRating.setTitle(SmileyRating.Type.GOOD, getResources().getString(R.string.smile_rating_good));
        smileyRating.setTitle(SmileyRating.Type.TERRIBLE, getResources().getString(R.string.smile_rating_terrible));
        smileyRating.setTitle(SmileyRating.Type.BAD, getResources().getString(R.string.smile_rating_bad));
        smileyRating.setTitle(SmileyRating.Type.OKAY, getResources().getString(R.string.smile_rating_okay));


        final TextView given = new TextView(this) ;
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+new String(packageNameChars)));
                startActivity(i);

            }
        });

        // Picking any smiley opens the store page, whatever its type.
        smileyRating.setSmileySelectedListener(new SmileyRating.OnSmileySelectedListener() {
            @Override
            public void onSmileySelected(SmileyRating.Type type) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+new String(packageNameChars)));
                startActivity(i);

            }
        });

        given.setText("تقييم تطبيق");
        given.setBackgroundColor(Color.BLACK);
        given.setPadding(10,15,15,10);
        given.setGravity(Gravity.CENTER);
        given.setTextColor(Color.WHITE);
        given.setTextSize(22);
        // The black, centred title view, reading "rate app", replaces the builder's default title.
        alert.setCustomTitle(given);
        alert.setView(view);
        alertDialog = alert.create();
        btnNo.setText("خروج");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the same
                // task.
                finishAffinity();
            }
        });
        alertDialog.show();
    }
    /**
     * Builds the same dialog as onBackPressed, but its button reads "not now" and only dismisses
     * it, so the app stays open.
     */
    public void Alertrate(){
        btnNo = findViewById(R.id.btnNo);
        alert = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog , null);
        btnNo = view.findViewById(R.id.btnNo);
        btnRate = view.findViewById(R.id.btnRate);

        smileyRating = view.findViewById(R.id.smile_rating);
        smileyRating.setTitle(SmileyRating.Type.GREAT, getResources().getString(R.string.smile_rating_great));
        smileyRating.setTitle(SmileyRating.Type.GOOD, getResources().getString(R.string.smile_rating_good));
        smileyRating.setTitle(SmileyRating.Type.TERRIBLE, getResources().getString(R.string.smile_rating_terrible));
        smileyRating.setTitle(SmileyRating.Type.BAD, getResources().getString(R.string.smile_rating_bad));
        smileyRating.setTitle(SmileyRating.Type.OKAY, getResources().getString(R.string.smile_rating_okay));


        final TextView given = new TextView(this) ;
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+new String(packageNameChars)));
                startActivity(i);

            }
        });

        smileyRating.setSmileySelectedListener(new SmileyRating.OnSmileySelectedListener() {
            @Override
            public void onSmileySelected(SmileyRating.Type type) {

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+new String(packageNameChars)));
                startActivity(i);

            }
        });

        given.setText("تقييم تطبيق");
        given.setBackgroundColor(Color.BLACK);
        given.setPadding(10,15,15,10);
        given.setGravity(Gravity.CENTER);
        given.setTextColor(Color.WHITE);
        given.setTextSize(22);
        alert.setCustomTitle(given);
        alert.setView(view);
        alertDialog = alert.create();
        btnNo.setText("ليس الان");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the loading text and progress bar shown by the start button once this screen is
        // visible again.
        textView.setVisibility(View.GONE);
        progressBar2.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }
}
