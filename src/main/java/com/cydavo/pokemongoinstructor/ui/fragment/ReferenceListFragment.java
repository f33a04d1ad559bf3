/*
 * Lists every child of one database node, with subclasses supplying the node name, the model class
 * and an adapter. onCreateView gives createAdapter a fresh empty list, then adds a child listener
 * that maps each delivered child to the model class, appends it and refreshes the adapter. A
 * single value listener, added after the child listener, hides the progress bar once the read
 * completes. If the read is cancelled, it hides the bar and toasts the error. onDestroyView
 * removes the child listener, so a view rebuilt by the pager hears each record only once.
 */
package com.cydavo.pokemongoinstructor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavo.pokemongoinstructor.R;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * A page that lists every record under one database node, with no tap action.
 */
public abstract class ReferenceListFragment<T> extends Fragment {

    private final String node;
    private final Class<T> modelClass;
    /**
     * Set on each onCreateView and read in onDestroyView, so the listener that gets removed is
     * always the one of the latest view.
     */
    private DatabaseReference databaseReference;
    private ChildEventListener childEventListener;

    protected ReferenceListFragment(String node, Class<T> modelClass) {
        this.node = node;
        this.modelClass = modelClass;
    }

    /**
     * The adapter keeps the list by reference, so records added to it show after
     * notifyDataSetChanged.
     */
    protected abstract BaseAdapter createAdapter(Context context, ArrayList<T> modelList);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_pokemon_list, null);
        // A new list for every view, so a rebuilt page never shows records from an earlier view
        // next to re-delivered ones.
        final ArrayList<T> modelList = new ArrayList<T>();

        ListView listView = rootView.findViewById(R.id.list_pokemon);
        final BaseAdapter listAdapter = createAdapter(getActivity(), modelList);
        listView.setAdapter(listAdapter);

        databaseReference = FirebaseDatabase.getInstance().getReference(node);
        childEventListener = databaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // getValue fills the model's public fields from same-named children. Records are
                // appended in the order the database delivers them, which is key order.
                modelList.add(dataSnapshot.getValue(modelClass));
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // The value event comes after the child events, so the loader hides once the list is in.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ProgressBar pb_loader = rootView.findViewById(R.id.pb_loader);
                // The lookup result is null-checked, and only a bar that is currently shown gets
                // hidden.
                if (pb_loader != null && pb_loader.isShown())
                    pb_loader.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read still removes the bar, so the page does not spin forever, and
                // the error text is shown to the user.
                rootView.findViewById(R.id.pb_loader).setVisibility(View.GONE);
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The base class runs first; then the listener of the view being destroyed is dropped.
        super.onDestroyView();
        // The next onCreateView adds a listener of its own.
        databaseReference.removeEventListener(childEventListener);
    }
}
