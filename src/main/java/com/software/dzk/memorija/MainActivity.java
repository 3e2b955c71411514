/*
 * Runs a timed memory card game. onCreate reloads score, level and remaining time from the
 * "tabela" preferences, deals a shuffled grid of paired cards, and starts run as a once-per-second
 * countdown on the progress bar. onClick turns cards face up and hides a mismatched pair on the
 * next click. On a match it adds 10 points and saves the state and high score; once the last pair
 * is found it raises the level, refills the timer and calls recreate, so onCreate deals the next
 * level from the saved values.
 */
package com.software.dzk.memorija;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ProgressBar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, Runnable {
    /**
     * parovi counts pairs not yet matched on the current level.
     */
    int rezultat, nivo, progres, parovi;
    Button prva, druga;
    ProgressBar progresBar;

    @Override
    public void run() {
        // Decrements before displaying, so 100 ticks take a full bar of 100 to zero and end the
        // game.
        progresBar.setProgress(--progres);
        if (progres <= 0) finish();
        else progresBar.postDelayed(this, 1000);
    }

    @Override
    public void onClick(View v) {
        Button karta = (Button) v;
        // Face-up cards, whether just shown or already matched, are ignored.
        if (!"?".contentEquals(karta.getText())) return;
        // druga is set only after a mismatch, so the click that follows turns both cards back down
        // first.
        if (druga != null) {
            pokazi(prva, "?", Color.LTGRAY);
            pokazi(druga, "?", Color.LTGRAY);
            prva = druga = null;
        }
        pokazi(karta, "" + karta.getTag(), Color.YELLOW);
        if (prva == null) prva = karta;
        else if (!prva.getTag().equals(karta.getTag())) druga = karta;
        else {
            prva = null;
            rezultat += 10;
            if (--parovi == 0) {
                nivo++;
                // Refilled before saving so the recreated level starts with a full bar.
                progres = progresBar.getMax();
            }
            SharedPreferences save = getSharedPreferences("tabela", MODE_PRIVATE);
            SharedPreferences.Editor edit = save.edit().putString("rezultat", "" + rezultat)
                    .putString("nivo", "" + nivo).putString("progres", "" + progres);
            // A missing high score counts as 0.
            if (rezultat > Integer.parseInt(save.getString("highscore", "0")))
                edit.putString("highscore", "" + rezultat);
            edit.apply();
            if (parovi == 0) recreate();
            else naslov();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences save = getSharedPreferences("tabela", MODE_PRIVATE);
        rezultat = Integer.parseInt(save.getString("rezultat", "0"));
        nivo = Integer.parseInt(save.getString("nivo", "0"));
        // A first game starts with 100 time steps left.
        progres = Integer.parseInt(save.getString("progres", "100"));
        naslov();
        progresBar = findViewById(R.id.pb_progres);
        // The bar length comes from the "time" key, or 100 when it is absent.
        progresBar.setMax(Integer.parseInt(save.getString("time", "100")));
        progresBar.setProgress(progres);
        progresBar.postDelayed(this, 1000);

        // each card goes in at a random place
        parovi = Math.min(nivo + 2, 8);
        GridLayout grid = findViewById(R.id.gl_karte);
        for (int k = 0; k < 2 * parovi; k++) {
            Button karta = new Button(this);
            // k / 2 tags cards 0,0,1,1,2,2..., so equal tags form a pair.
            karta.setTag(k / 2);
            pokazi(karta, "?", Color.LTGRAY);
            karta.setOnClickListener(this);
            // Inserting card k at a random index from 0 to k shuffles the whole deck as it is
            // built.
            grid.addView(karta, (int) (Math.random() * (k + 1)));
        }
    }

    void naslov() {
        setTitle("Nivo " + (nivo + 1) + ": " + rezultat + " bodova");
    }

    void pokazi(Button karta, String tekst, int boja) {
        karta.setText(tekst);
        karta.setBackgroundColor(boja);
    }

    @Override
    protected void onDestroy() {
        // Stops the pending tick so the countdown does not run after the activity is gone.
        progresBar.removeCallbacks(this);
        super.onDestroy();
    }
}
