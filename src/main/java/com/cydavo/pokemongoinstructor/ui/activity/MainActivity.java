/*
 * Builds a swiping screen of list pages whose fragments are chosen by position and titled from a
 * string array resource. onCreate installs the adapter, then reads a stored boolean flag. If the
 * flag is unset, it jumps to the last page and stores the flag as true, so a later start opens on
 * the first page instead. The page count comes from the title array, and getItem maps every
 * position past the third to the guide page.
 */
package com.cydavo.pokemongoinstructor.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.ui.fragment.PlayGuideFragment;
import com.cydavo.pokemongoinstructor.ui.fragment.PokemonAbilitiesListFragment;
import com.cydavo.pokemongoinstructor.ui.fragment.PokemonListFragment;
import com.cydavo.pokemongoinstructor.ui.fragment.PokemonMovesListFragment;
import com.cydavo.pokemongoinstructor.utils.AppConstants;
import com.cydavo.pokemongoinstructor.utils.AppPreference;

/**
 * The start: four pages, Pokémon, Abilities, Moves and Play guide. Until the introduction has
 * been seen once, the app opens on the Play guide.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Index of the last page. It must match the position that getItem's default branch serves and
     * the place of the guide in the title array.
     */
    private static final int PLAY_GUIDE_PAGE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // The adapter has to be set before setCurrentItem below: a pager with no adapter ignores
        // that call.
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));

        AppPreference appPreference = new AppPreference(this);
        // An unset flag reads as false here, which is what MainActivityTest's first-start check
        // relies on.
        if (!appPreference.getBoolean(AppConstants.IntroductionConstants.APPLICATION_INTRODUCTION)) {
            viewPager.setCurrentItem(PLAY_GUIDE_PAGE);
            // The flag is stored at once, so a second MainActivity built in the same process
            // already opens on page 0.
            appPreference.savePreferences(AppConstants.IntroductionConstants.APPLICATION_INTRODUCTION, true);
        }
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the fragment manager under the tag
     * "android:switcher:<pager id>:<position>". It calls getItem only when no fragment with that
     * tag exists, and Screens.page finds pages by that same tag.
     */
    private class PagesAdapter extends FragmentPagerAdapter {

        /**
         * Read when the adapter is built. Its length sets the page count, so an extra title
         * without its own case below adds another guide page.
         */
        private final String[] titles = getResources().getStringArray(R.array.page_titles);

        PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 get their own lists, and any other position falls through to the
            // guide page.
            switch (position) {
                case 0:
                    return new PokemonListFragment();
                case 1:
                    return new PokemonAbilitiesListFragment();
                case 2:
                    return new PokemonMovesListFragment();
                default:
                    return new PlayGuideFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
