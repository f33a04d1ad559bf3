/*
 * Drives the main screen against the test database. Each test starts its own activity, reads pages
 * through Screens.page and rows, and checks what the lists show, what a tap starts and which page
 * opens first. The tap helper idles after clicking, so lookups started by the click answer before
 * the next started activity is read.
 */
package com.cydavo.pokemongoinstructor.ui.activity;

import static com.cydavo.pokemongoinstructor.Screens.idle;
import static com.cydavo.pokemongoinstructor.Screens.page;
import static com.cydavo.pokemongoinstructor.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.model.CorePropertyModel;
import com.cydavo.pokemongoinstructor.model.SearchModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Robolectric gives each test fresh app state, so every test's activity is a first start and
     * opens on the guide page.
     */
    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private ListView list(int position) {
        return page(activity, position).findViewById(R.id.list_pokemon);
    }

    private static void tap(ListView list, int position) {
        // getChildAt indexes visible children, so it matches the adapter position only while the
        // list is scrolled to its top, as it is here.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private Intent started(Class<?> activityClass) {
        // getNextStartedActivity consumes the intent it returns, so each call checks a different
        // start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pokemonPageListsEveryRecordAndOpensTheTappedOne() {
        ListView list = list(0);
        assertEquals(Arrays.asList(
                "Pokédex - 1 | Sproutling | Abilities - Leafguard | Type - Grass, Poison",
                "Pokédex - 2 | Thornbud | Abilities - Leafguard | Type - Grass, Poison",
                "Pokédex - 3 | Bloomoth | Abilities - Leafguard | Type - Grass, Poison",
                "Pokédex - 4 | Pebblit | Abilities - Sturdy | Type - Rock"), rows(list));
        assertEquals(View.GONE, page(activity, 0).findViewById(R.id.pb_loader).getVisibility());

        tap(list, 1);
        Intent intent = started(PokemonDetailActivity.class);
        assertEquals("Thornbud", ((CorePropertyModel) intent.getSerializableExtra("pokemonData")).name);
        // The analytics event is logged under this tag as the event name followed by " key=value"
        // for each parameter.
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.startsWith("select_content") && event.contains("item_name=Thornbud"));
    }

    @Test
    public void abilitiesPageOpensThePokemonWithTheTappedAbility() {
        ListView list = list(1);
        assertEquals(Arrays.asList(
                "Leafguard | Shields its holder from status in strong sunlight.",
                "Sturdy | A hit at full health leaves at least one point.",
                "Whisper | Moves its holder silently through tall grass."), rows(list));

        tap(list, 0);
        ArrayList<SearchModel> searchResult = (ArrayList<SearchModel>)
                started(AbilitySearchActivity.class).getSerializableExtra("searchResult");
        ArrayList<String> keys = new ArrayList<>();
        for (SearchModel searchModel : searchResult) {
            keys.add(searchModel.ndex);
        }
        // Tapping Leafguard should pass the keys of every record with that ability in key order:
        // 1, 2 and 3. Pebblit (key 4, Sturdy) is left out.
        assertEquals(Arrays.asList("1", "2", "3"), keys);

        tap(list, 2);
        // No record has Whisper, so a toast is expected instead of a started screen.
        assertEquals("Pokemon not found with Whisper ability", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeATappedAbilityIsLoadedOpensNothing() {
        ListView list = list(1);
        // The click happens without idling, and the activity is destroyed before the ability
        // lookup can answer, so the late answer must start nothing.
        list.performItemClick(list.getChildAt(0), 0, 0);
        controller.pause().stop().destroy();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagesRebuiltBeforeTheirRecordsArriveListEachRecordOnce() {
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // Switching to page 0 and straight back to 3 without idling builds and tears down page
        // views before any database callback runs. list() then builds new views, and the counts
        // check that each record arrives once, not once per discarded view.
        viewPager.setCurrentItem(0, false);
        viewPager.setCurrentItem(3, false);
        assertEquals(4, rows(list(0)).size());
        assertEquals(3, rows(list(1)).size());
    }

    @Test
    public void movesPageHidesAnEmptyPowerAndAccuracy() {
        // Growl's row ends at Power Point because its empty Power and Accuracy views are hidden,
        // and Screens.text skips hidden views.
        assertEquals(Arrays.asList(
                "Growl | Type - Normal | Category - Status | Contest - Cute | Power Point - 40",
                "Rock Toss | Type - Rock | Category - Physical | Contest - Tough | Power Point - 15 | Power - 50 | Accuracy - 90",
                "Vine Lash | Type - Grass | Category - Physical | Contest - Cool | Power Point - 25 | Power - 45 | Accuracy - 100"),
                rows(list(2)));
    }

    @Test
    public void playGuidePageListsEachQuestionWithItsAnswer() {
        assertEquals(Arrays.asList(
                "How do I catch more? | Throw when the ring is smallest.",
                "How do I hatch an egg? | Put it in an incubator and walk."), rows(list(3)));
    }

    @Test
    public void onlyTheFirstStartOpensOnThePlayGuide() {
        // The test's own activity was the first start. The second one, built in the same test,
        // finds the stored flag and opens on page 0.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, ((ViewPager) second.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
