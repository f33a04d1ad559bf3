/*
 * Reads screens the way a user sees them. idle runs the main looper's queued tasks, where database
 * callbacks are delivered, so page and record call it before reading. rows renders each adapter
 * position through getView and flattens it with text. record performs one single-value read and
 * idles, so it returns synchronously.
 */
package com.cydavo.pokemongoinstructor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cydavo.pokemongoinstructor.model.CorePropertyModel;
import com.cydavo.pokemongoinstructor.ui.activity.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads screens as a user would, for the tests and the start command.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Under Robolectric, posted tasks wait until the main looper is idled. Any read that depends
     * on a callback must come after this call.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each row of a list or grid, scrolled into view or not, as its shown texts joined by " | ".
     */
    public static List<String> rows(AbsListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position, so rows
            // outside the visible area are read too.
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Swipes MainActivity to a page and returns that page's view.
     */
    public static View page(MainActivity activity, int position) {
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // Idling after the switch lets the page's fragment be created and its database callbacks
        // arrive before the view is returned.
        viewPager.setCurrentItem(position);
        idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    public static String text(View view) {
        // Hidden views give "", so a field the adapter hides drops out of the row; Growl's row,
        // for example, has no Power or Accuracy.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    // The separator goes only between non-empty parts. For example, children
                    // "Growl", a hidden view and "Type - Normal" give "Growl | Type - Normal".
                    text.append(text.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return text.toString();
    }

    /**
     * The record stored under this key of "pokemonDetails".
     */
    public static CorePropertyModel record(String key) {
        // A one-element array lets the anonymous listener hand its result back. It stays null if
        // the key has no record or the read is cancelled.
        final CorePropertyModel[] record = new CorePropertyModel[1];
        FirebaseDatabase.getInstance().getReference("pokemonDetails").child(key)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        record[0] = snapshot.getValue(CorePropertyModel.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Without this idle the callback would not have run yet, and null would always be
        // returned.
        idle();
        return record[0];
    }
}
