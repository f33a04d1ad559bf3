/*
 * Checks the detail screen, opened with a record from Screens.record under the extra
 * "pokemonData". The record's fields show at once, while the evolution links appear only after
 * idle lets their lookups answer. The tests cover a record with a successor, a record with no
 * links, and moving through links, including a tap made while lookups are pending.
 */
package com.cydavo.pokemongoinstructor.ui.activity;

import static com.cydavo.pokemongoinstructor.Screens.idle;
import static com.cydavo.pokemongoinstructor.Screens.record;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydavo.pokemongoinstructor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PokemonDetailActivityTest {

    private PokemonDetailActivity open(String key) {
        // record reads from "pokemonDetails" synchronously, so the intent already holds the full
        // record when the activity is built.
        Intent intent = new Intent().putExtra("pokemonData", record(key));
        return Robolectric.buildActivity(PokemonDetailActivity.class, intent).setup().get();
    }

    private static String text(PokemonDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(PokemonDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheRecordAndLooksUpItsSuccessor() {
        PokemonDetailActivity activity = open("1");
        assertEquals("Sproutling", text(activity, R.id.tv_pokemonName));
        assertEquals("Pokédex - 1", text(activity, R.id.tv_ndex));
        assertEquals("Grass / Poison", text(activity, R.id.tv_type));
        assertEquals("Fire, Ice, Flying", text(activity, R.id.tv_weak));
        assertEquals("6.9 kg", text(activity, R.id.tv_weight));
        assertEquals("A small plant creature that naps in the sun.", text(activity, R.id.tv_biology));
        // Checked before idling: record 1 has no predecessor, and the test expects that link
        // hidden before any lookup returns.
        assertEquals(View.GONE, visibility(activity, R.id.ll_predecessor));

        // The successor lookup answers only here. The test expects the name shown as
        // "<name>\n(Successor)" and the evolution heading made visible.
        idle();
        assertEquals("Thornbud\n(Successor)", text(activity, R.id.tv_successor));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_evolutionLayoutTxt));
    }

    @Test
    public void aRecordWithNoLinksHidesTheEvolutionHeading() {
        // Record 4 has no predecessor or successor. After the lookups, both the link and the
        // heading are expected hidden.
        PokemonDetailActivity activity = open("4");
        idle();
        assertEquals(View.GONE, visibility(activity, R.id.tv_evolutionLayoutTxt));
        assertEquals(View.GONE, visibility(activity, R.id.ll_successor));
    }

    @Test
    public void tappingAnEvolutionLinkShowsThatRecord() {
        PokemonDetailActivity activity = open("1");
        idle();
        // The tap swaps the shown record within the same activity: the name changes at once,
        // without idling.
        activity.findViewById(R.id.ll_successor).performClick();
        assertEquals("Thornbud", text(activity, R.id.tv_pokemonName));
        // Lets the new record's lookups answer, after which both links show: Sproutling before and
        // Bloomoth after.
        idle();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_predecessor));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_predecessor));
        assertEquals("Sproutling\n(Predecessor)", text(activity, R.id.tv_predecessor));
        assertEquals("Bloomoth\n(Successor)", text(activity, R.id.tv_successor));

        // Going back shows Sproutling at once and starts fresh lookups, which are still pending at
        // the next tap.
        activity.findViewById(R.id.ll_predecessor).performClick();
        assertEquals("Sproutling", text(activity, R.id.tv_pokemonName));
        // Before the new lookups return, a tap on a link does nothing.
        activity.findViewById(R.id.ll_successor).performClick();
        assertEquals("Sproutling", text(activity, R.id.tv_pokemonName));
    }
}
