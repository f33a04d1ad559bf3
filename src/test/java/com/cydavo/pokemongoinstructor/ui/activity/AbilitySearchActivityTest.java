/*
 * Checks the search-result grid, which is started with entries carrying only keys under the extra
 * "searchResult". One test expects a cell per key that has a record, the loader hidden, and a tap
 * opening the detail screen with that record under "pokemonData". The other expects an empty
 * result to finish the activity at once.
 */
package com.cydavo.pokemongoinstructor.ui.activity;

import static com.cydavo.pokemongoinstructor.Screens.idle;
import static com.cydavo.pokemongoinstructor.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.model.CorePropertyModel;
import com.cydavo.pokemongoinstructor.model.SearchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AbilitySearchActivityTest {

    /**
     * Each entry carries only its key in ndex, so the screen itself must look up every record.
     */
    private AbilitySearchActivity open(String... keys) {
        ArrayList<SearchModel> searchResult = new ArrayList<>();
        for (String key : keys) {
            SearchModel searchModel = new SearchModel();
            searchModel.ndex = key;
            searchResult.add(searchModel);
        }
        Intent intent = new Intent().putExtra("searchResult", searchResult);
        return Robolectric.buildActivity(AbilitySearchActivity.class, intent).setup().get();
    }

    @Test
    public void showsACellPerRecordAndOpensTheTappedOne() {
        // Three keys but two expected cells: the key "99" has no record in the test data and must
        // add no cell.
        AbilitySearchActivity activity = open("1", "3", "99");
        // Lets the record lookups answer before the grid is read.
        idle();
        GridView gridView = activity.findViewById(R.id.gridView);
        assertEquals(Arrays.asList("Sproutling", "Bloomoth"), rows(gridView));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loader).getVisibility());

        // Position 1 is the second cell, Bloomoth, which the started intent must carry.
        gridView.performItemClick(gridView.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PokemonDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Bloomoth", ((CorePropertyModel) started.getSerializableExtra("pokemonData")).name);
    }

    @Test
    public void anEmptyResultClosesTheScreen() {
        assertTrue(open().isFinishing());
    }
}
