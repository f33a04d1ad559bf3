package com.cydavo.pokemongoinstructor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.adapter.PlayGuideAdapter;
import com.cydavo.pokemongoinstructor.model.PlayGuideModel;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Lists every question with its answer under the "playGuide" database node.
 */
public class PlayGuideFragment extends Fragment {

    private ArrayList<PlayGuideModel> playGuideModelList;
    private PlayGuideAdapter listAdapter;

    public PlayGuideFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_pokemon_list, null);
        playGuideModelList = new ArrayList<PlayGuideModel>();

        ListView listView = (ListView) rootView.findViewById(R.id.list_pokemon);
        listAdapter = new PlayGuideAdapter(getActivity(), playGuideModelList);
        listView.setAdapter(listAdapter);

        DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("playGuide");
        chatRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                playGuideModelList.add(dataSnapshot.getValue(PlayGuideModel.class));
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

        // The value event comes after the child events, so the loader hides once the questions are in.
        chatRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ProgressBar pb_loader = (ProgressBar) rootView.findViewById(R.id.pb_loader);
                if (pb_loader != null && pb_loader.isShown())
                    pb_loader.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        return rootView;
    }
}
