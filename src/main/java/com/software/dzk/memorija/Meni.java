/*
 * Shows the game's main menu: it loads a banner ad, then wires four image taps to actions.
 * Starting a game first resets the progress values kept in the private "tabela" preferences, then
 * opens MainActivity. The score tap reads the saved high score from that same store. The rate and
 * other-apps taps open dialogs whose positive buttons launch a store page through an ACTION_VIEW
 * intent.
 */
package com.software.dzk.memorija;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Meni extends AppCompatActivity {
    /**
     * Fallback returned by getString when a key was never written; highscoreDialog maps it to "0"
     * so a first run shows zero points.
     */
    public static final String DEFAULT = "N/A";
    private AdView mAdView;
    ImageView drugeapp, highscore, igraj, ocjeni;
    Button rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meni);
        // The ads SDK is initialized before the banner request is built and loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        igraj = findViewById(R.id.ib_igraj);
        ocjeni = findViewById(R.id.iv_ocjeni);
        highscore = findViewById(R.id.iv_bodovi);
        drugeapp = findViewById(R.id.iv_druge_app);

        igraj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is stored as a string, so readers must parse it. Writing all four
                // keys here means each new game starts at score 0, level 0 and 100 for both
                // progress and time, whatever the last session left behind.
                SharedPreferences save = getSharedPreferences("tabela", MODE_PRIVATE);
                SharedPreferences.Editor edit = save.edit();
                edit.putString("rezultat", "0");
                edit.putString("nivo", "0");
                edit.putString("progres", "100");
                edit.putString("time", "100");
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the activity started next already sees the reset values.
                edit.apply();
                Intent i = new Intent(Meni.this,MainActivity.class);
                startActivity(i);
            }
        });
        ocjeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog(Meni.this);
            }
        });
        highscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highscoreDialog(Meni.this);
            }
        });
        drugeapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drugeappDialog(Meni.this);
            }
        });

    }
    public void highscoreDialog (Context context){
        SharedPreferences save = getSharedPreferences("tabela", MODE_PRIVATE);
        // Nothing in this class writes "highscore", so the value must come from elsewhere. A
        // missing key yields DEFAULT.
        String rekordbod = save.getString("highscore", DEFAULT);
        if (rekordbod.equals(DEFAULT)) rekordbod = "0";
        // A null listener on the negative button just dismisses the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Najbolji rezultat:")
                .setMessage("\n" + rekordbod + " bodova")
                .setNegativeButton("Uredu", null);
        dialog.show();
    }

    /**
     * Static and given its own Context, so any screen can show this dialog.
     */
    public static void showRateDialog(final Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ocjenite aplikaciju")
                .setMessage("Ako vam se svi\u0111a ova aplikacija, molimo vas da ostavite komentar i ocjenite aplikaciju na Google Play Store.")
                .setPositiveButton("Ocjeni", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context != null) {
                            String url = "market://details?id=";
                            // Fall back to the web store when the Play Store app is not installed
                            try {
                                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                url = "https://play.google.com/store/apps/details?id=";
                            }
                            // The current package name is appended, so the link points at
                            // whichever app runs this code.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + context.getPackageName())));
                        }
                    }
                })
                .setNegativeButton("Odustani", null);
        dialog.show();
    }
    public static void drugeappDialog(final Context context){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ostale aplikacije")
                .setMessage("Isprobajte na\u0161e aplikacije na Google Play Store.")
                .setPositiveButton("Pogledaj", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context != null) {
                            try {
                                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Opens the developer page through this fixed web URL whether or not
                            // the lookup above threw; the system picks the app that handles it.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                        }
                    }
                })
                .setNegativeButton("Odustani", null);
        dialog.show();

    }
}
