package com.cydavo.pokemongoinstructor;

import static com.cydavo.pokemongoinstructor.Screens.page;
import static com.cydavo.pokemongoinstructor.Screens.rows;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cydavo.pokemongoinstructor.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app in Robolectric against stubs/database.json and
 * prints what each of its pages lists. Run on demand; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        for (int position = 0; position < pages.getCount(); position++) {
            ListView list = page(activity, position).findViewById(R.id.list_pokemon);
            System.out.println("== " + pages.getPageTitle(position));
            for (String row : rows(list)) {
                System.out.println(row);
            }
        }
    }
}
