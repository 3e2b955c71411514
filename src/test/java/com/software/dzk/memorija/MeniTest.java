/*
 * Robolectric tests that drive the menu and the game it starts, both sharing the "tabela"
 * preferences. igraj opens the game from the menu's play button. karta picks cards by their pair
 * tag, whatever the grid shuffled order. The tests cover playing through a level, the timer
 * running out, and the menu dialogs with their store links.
 */
package com.software.dzk.memorija;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeniTest {
    Meni meni = Robolectric.buildActivity(Meni.class).setup().get();
    SharedPreferences save = meni.getSharedPreferences("tabela", 0);
    ActivityController<MainActivity> igra;

    AlertDialog klik(int id) {
        meni.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String otvoreno(int id) {
        klik(id).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(meni).getNextStartedActivity().getDataString();
    }

    void igraj() {
        meni.findViewById(R.id.ib_igraj).performClick();
        // Builds the game from the exact intent the menu started.
        igra = Robolectric.buildActivity(MainActivity.class, shadowOf(meni).getNextStartedActivity()).setup();
    }

    // the n-th card by value: 0 and 1 hold 0, 2 and 3 hold 1
    Button karta(int n) {
        ViewGroup karte = igra.get().findViewById(R.id.gl_karte);
        for (int k = 0; ; k++)
            if (karte.getChildAt(k).getTag().equals(n / 2) && n-- % 2 == 0) return (Button) karte.getChildAt(k);
    }

    @Test
    public void aLevelPlayedThroughWithAWrongPairOnTheWay() {
        // The assertions expect play to start at level 0 with score 0, so only the stored high
        // score of 15 matters.
        save.edit().putString("nivo", "3").putString("highscore", "15").apply();
        igraj();
        // Clicks card 0, then a mismatched card 2; card 3 hides that pair and stays up; the second
        // click on 3 is ignored.
        for (int n : new int[] {0, 2, 3, 3}) karta(n).performClick();
        assertEquals("??0", "" + karta(0).getText() + karta(2).getText() + save.getString("rezultat", ""));
        // Card 2 matches the open card 3: the score is 10, still under 15.
        karta(2).performClick();
        assertEquals("15", save.getString("highscore", ""));
        // Five ticks bring the bar to 95, but the final match refills it to 100.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        karta(0).performClick();
        karta(1).performClick();
        ShadowLooper.idleMainLooper();
        // TreeMap sorts the keys so the map text is fixed.
        assertEquals("{highscore=20, nivo=1, progres=100, rezultat=20, time=100}", new TreeMap<>(save.getAll()).toString());
        // Level 1 deals 3 pairs.
        assertEquals(6, ((ViewGroup) igra.get().findViewById(R.id.gl_karte)).getChildCount());
        assertEquals("\n20 bodova", shadowOf(klik(R.id.iv_bodovi)).getMessage());
    }

    @Test
    public void timeRunningOutClosesTheGame() {
        igraj();
        // 100 ticks run the default 100 steps down to zero.
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        assertTrue(igra.get().isFinishing());
    }

    @Test
    public void theDialogsShowTheRecordAndOpenTheStorePages() {
        assertEquals("\n0 bodova", shadowOf(klik(R.id.iv_bodovi)).getMessage());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", otvoreno(R.id.iv_druge_app));
        assertEquals("https://play.google.com/store/apps/details?id=com.software.dzk.memorija", otvoreno(R.id.iv_ocjeni));
        // With the store package present, the rate link switches to the market: scheme.
        shadowOf(meni.getPackageManager()).addPackage("com.android.vending");
        assertEquals("market://details?id=com.software.dzk.memorija", otvoreno(R.id.iv_ocjeni));
    }
}
