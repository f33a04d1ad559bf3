/*
 * Lists the entries under the Firebase "pokemonDetails" node and opens PokemonDetailActivity for a
 * tapped entry. It passes the entry itself and, when they can be found, its predecessor and
 * successor. A child listener appends each CorePropertyModel to corePropertyModelList and rebinds
 * the list view. A one-shot value listener hides the loader or toasts a read error, and
 * onDestroyView detaches the child listener. listItemClickListener looks up evolution neighbours
 * by their number, treated as a position in this same list.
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
import com.cydavo.pokemongoinstructor.adapter.PokemonListAdapter;
import com.cydavo.pokemongoinstructor.model.CorePropertyModel;
import com.cydavo.pokemongoinstructor.ui.activity.PokemonDetailActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class PokemonListFragment extends Fragment {

    private ListView listView;
    private PokemonListAdapter listAdapter;
    private Context context;
    /**
     * Filled in arrival order; listItemClickListener reads entry number n from index n-1, so the
     * evolution lookups depend on this order.
     */
    private ArrayList<CorePropertyModel> corePropertyModelList;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DatabaseReference databaseReference;
    private ChildEventListener childEventListener;

    public PokemonListFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.fragment_pokemon_list, null);
        context=getActivity();
        corePropertyModelList = new ArrayList<CorePropertyModel>();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Set data into listView
        listView=rootView.findViewById(R.id.list_pokemon);
        listAdapter=new PokemonListAdapter(context,corePropertyModelList);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listItemClickListener(view,position);
            }
        });

        databaseReference = FirebaseDatabase.getInstance().getReference("pokemonDetails");
        // Each existing child arrives once through onChildAdded on attach, and later ones while
        // attached; changes, removals and moves are not reflected in the list.
        childEventListener = databaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                CorePropertyModel corePropertyModel = dataSnapshot.getValue(CorePropertyModel.class);
                corePropertyModelList.add(corePropertyModel);
                // update the list
                listAdapter = new PokemonListAdapter(context, corePropertyModelList);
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

        // Fires once with the whole node and only hides the loader, or on failure hides it and
        // shows the error message.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ProgressBar pb_loader = rootView.findViewById(R.id.pb_loader);
                if(pb_loader!=null && pb_loader.isShown())
                    pb_loader.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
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

    private void listItemClickListener(View view, int position) {
        Intent intent = new Intent(getActivity(),PokemonDetailActivity.class);
        // The tapped model is taken from the row view's tag, not from corePropertyModelList by
        // position.
        CorePropertyModel corePropertyModel = (CorePropertyModel) view.getTag();
        intent.putExtra("pokemonData",corePropertyModel);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "Pokemon");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, corePropertyModel.name);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // The predecessor is a numeric string where "0" means none; number n is fetched from index
        // n-1 only when the list already holds at least n entries. For example, "1" gives index 0,
        // while "5" with only 3 entries loaded adds no extra. A non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        if(!corePropertyModel.evolutionModel.predecessor.equalsIgnoreCase("0") && corePropertyModelList.size()>=Integer.parseInt(corePropertyModel.evolutionModel.predecessor) ){
            CorePropertyModel predecessorModel=corePropertyModelList.get(Integer.parseInt(corePropertyModel.evolutionModel.predecessor)-1);
            intent.putExtra("predecessorData",predecessorModel);
        }

        // The successor is resolved the same way: for example, "2" gives index 1, provided at
        // least 2 entries are loaded.
        if(!corePropertyModel.evolutionModel.successor.equalsIgnoreCase("0") && corePropertyModelList.size()>=Integer.parseInt(corePropertyModel.evolutionModel.successor)) {
            CorePropertyModel successorModel = corePropertyModelList.get(Integer.parseInt(corePropertyModel.evolutionModel.successor)-1);
            intent.putExtra("successorData", successorModel);
        }
        // The detail screen opens whether or not either evolution extra was added.
        startActivity(intent);
    }
}
