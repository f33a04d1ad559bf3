/*
 * Lists the abilities stored under the Firebase Realtime Database "abilities" node and, when one
 * is tapped, collects the entries under its "pokemonList" child and opens AbilitySearchActivity
 * with them. onCreateView attaches a child listener that appends each ability to
 * abilitiesModelList and rebinds the list view. It also attaches a one-shot value listener whose
 * only job is to hide the loader or show a read error. onDestroyView detaches the child listener.
 * A tap goes through getSelectionData, which logs an analytics event, fills searchModelList from a
 * second pair of listeners, and then starts the activity.
 */
package com.cydavo.pokemongoinstructor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.adapter.PokemonAbilitiesListAdapter;
import com.cydavo.pokemongoinstructor.model.AbilitiesModel;
import com.cydavo.pokemongoinstructor.model.SearchModel;
import com.cydavo.pokemongoinstructor.ui.activity.AbilitySearchActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class PokemonAbilitiesListFragment extends Fragment {

    /**
     * This is the list the adapter shows, filled in the order children arrive, so a tapped
     * position indexes straight into it.
     */
    private ArrayList<AbilitiesModel> abilitiesModelList;
    private ListView listView;
    private PokemonAbilitiesListAdapter listAdapter;
    private Context context;
    /**
     * Holds the results for the most recently tapped ability; the click handler replaces it before
     * each lookup.
     */
    private ArrayList<SearchModel> searchModelList;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DatabaseReference databaseReference;
    /**
     * Kept so onDestroyView can detach exactly the listener this view attached.
     */
    private ChildEventListener childEventListener;

    public PokemonAbilitiesListFragment(){  // not used but really required
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_pokemon_list, null);
        context=getActivity();
        abilitiesModelList = new ArrayList<AbilitiesModel>();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        searchModelList = new ArrayList<>();

        // Set data into listView
        listView=rootView.findViewById(R.id.list_pokemon);
        listAdapter=new PokemonAbilitiesListAdapter(context,abilitiesModelList);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new list on each tap keeps entries from an earlier ability out of this lookup.
                searchModelList = new ArrayList<>();
                getSelectionData(abilitiesModelList.get(position));
            }
        });

        databaseReference = FirebaseDatabase.getInstance().getReference("abilities");
        // On attach, every existing child is delivered once through onChildAdded, and later
        // additions keep arriving while the listener is attached; changes, removals and moves are
        // not applied to the list.
        childEventListener = databaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                AbilitiesModel abilitiesModel = dataSnapshot.getValue(AbilitiesModel.class);
                // Only an ability snapshot with exactly three children is flagged childNode, and
                // getSelectionData reads its pokemonList only when that flag is set; with two or
                // four children a tap only shows a toast.
                if(dataSnapshot.getChildrenCount()==3){
                    abilitiesModel.childNode=true;
                }else {
                    abilitiesModel.childNode=false;
                }
                abilitiesModelList.add(abilitiesModel);
                // update the list
                listAdapter = new PokemonAbilitiesListAdapter(context, abilitiesModelList);
                listView.setAdapter(listAdapter);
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

        // This fires once with the whole node and is used only to hide the loader; the rows
        // themselves come from the child listener above.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ProgressBar pb_loader = rootView.findViewById(R.id.pb_loader);
                // The loader is hidden only if it is still found in the view and currently shown.
                if (pb_loader != null && pb_loader.isShown())
                    pb_loader.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read the loader is hidden and the database error message is shown as
                // a toast.
                rootView.findViewById(R.id.pb_loader).setVisibility(View.GONE);
                Toast.makeText(context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView adds a listener of its own.
        databaseReference.removeEventListener(childEventListener);
    }

    /**
     * Logs a SELECT_CONTENT event named after the ability, then reads
     * abilities/<ability>/pokemonList into searchModelList before handing it to
     * AbilitySearchActivity.
     */
    private void getSelectionData(AbilitiesModel abilitiesModel) {

        if(abilitiesModel.childNode){

            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "ability");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, abilitiesModel.ability);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            final DatabaseReference ref = FirebaseDatabase.getInstance().getReference("abilities").child(abilitiesModel.ability).child("pokemonList");
            final ChildEventListener pokemonListListener = ref.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    SearchModel searchModel = new SearchModel();
                    searchModel.ndex= dataSnapshot.getKey();
                    // The child key becomes ndex and its value is cast to Boolean, so each entry
                    // under pokemonList is read as a true or false flag.
                    searchModel.status=(Boolean)dataSnapshot.getValue();
                    searchModelList.add(searchModel);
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

            // This value event fires after the child events above for the existing entries.
            // searchModelList is therefore complete before it is passed to the activity, and the
            // child listener is done. A fragment that has left its activity opens nothing.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Detaching here stops later additions under pokemonList from being appended
                    // to a list that has already been passed on.
                    ref.removeEventListener(pokemonListListener);
                    if (!isAdded())
                        return;
                    Intent intent = new Intent(getActivity(),AbilitySearchActivity.class);
                    intent.putExtra("searchResult",searchModelList);
                    startActivity(intent);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });



        }else{
            // Abilities without the three-child shape get only this toast naming the ability;
            // nothing is read or opened.
            Toast.makeText(context,"Pokemon not found with "+abilitiesModel.ability+" ability",Toast.LENGTH_SHORT).show();
        }

    }

}
