/*
 * Shows a grid of full records for the search hits passed in the "searchResult" extra. onCreate
 * closes the screen when that list is absent or empty. Otherwise initializeUI starts one key
 * lookup per hit under pokemonDetails, and each record that comes back is appended to a shared
 * list and the grid adapter is rebuilt. A separate single read of the whole node only hides the
 * loader. A tap takes the record from the tapped cell's tag and opens the detail screen with it.
 */
package com.cydavo.pokemongoinstructor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.adapter.SearchAdapter;
import com.cydavo.pokemongoinstructor.model.CorePropertyModel;
import com.cydavo.pokemongoinstructor.model.SearchModel;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class AbilitySearchActivity extends AppCompatActivity
{
  private GridView gridView;
  private SearchAdapter searchAdapter;
  /**
   * Hits from the launching intent; the ndex of each one drives one lookup.
   */
  private ArrayList<SearchModel> searchModelArrayList;
  /**
   * Filled by lookup callbacks on the main thread, and each adapter is built over this same list.
   */
  private ArrayList<CorePropertyModel> corePropertyModelList;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search);

    // Created before any lookup starts, because the callbacks append to it.
    corePropertyModelList = new ArrayList<>();

    Intent intent = getIntent();
    if (intent != null)
    {
      searchModelArrayList = (ArrayList<SearchModel>) intent.getSerializableExtra("searchResult");
      // A missing or empty list leaves nothing to look up, so the screen closes without building
      // the grid.
      if (searchModelArrayList == null || searchModelArrayList.isEmpty())
        finish();
      else
        initializeUI();
    }
    else
      finish();
  }

  private void initializeUI()
  {
    // The lookups start before gridView and searchAdapter are assigned. Firebase delivers
    // callbacks on the main thread after this method returns, so onChildAdded finds both already
    // set.
    fetchSearchData();
    gridView = findViewById(R.id.gridView);
    // Built over the still-empty list, so the grid stays blank until the first record arrives.
    searchAdapter = new SearchAdapter(this, corePropertyModelList);
    gridView.setAdapter(searchAdapter);

    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        itemSelected(view);
      }
    });

  }

  private void fetchSearchData()
  {
    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("pokemonDetails");

    // One key query per result. Records arrive in callback order, not list order, and a key with
    // no match adds nothing. Each query's listener is removed once its record is in.
    for (int i = 0; i < searchModelArrayList.size(); i++)
    {
      final Query query = databaseReference.orderByKey().equalTo(searchModelArrayList.get(i).ndex);
      query.addChildEventListener(new ChildEventListener()
      {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildKey)
        {
          query.removeEventListener(this);
          // getValue builds the record through its no-arg constructor, so fields the stored child
          // lacks keep their "-" defaults.
          CorePropertyModel corePropertyModel = snapshot.getValue(CorePropertyModel.class);
          corePropertyModelList.add(corePropertyModel);
          // A new adapter is made for each arrival; with three hits the grid is rebuilt three
          // times, showing 1, then 2, then 3 cells.
          searchAdapter = new SearchAdapter(AbilitySearchActivity.this, corePropertyModelList);
          gridView.setAdapter(searchAdapter);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s)
        {
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot)
        {
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s)
        {
        }

        // A failed key lookup adds nothing and shows no message.
        @Override
        public void onCancelled(DatabaseError databaseError)
        {
        }
      });
    }

    // One read of the whole pokemonDetails node, used only to hide the loader. It is not tied to
    // the per-key lookups, so the loader may hide before or after records arrive.
    databaseReference.addListenerForSingleValueEvent(new ValueEventListener()
    {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot)
      {
        ProgressBar pb_loader = findViewById(R.id.pb_loader);
        // The null and isShown checks make this do nothing when the layout has no loader or it is
        // already hidden.
        if (pb_loader != null && pb_loader.isShown())
          pb_loader.setVisibility(View.GONE);
      }

      @Override
      public void onCancelled(DatabaseError databaseError)
      {
        findViewById(R.id.pb_loader).setVisibility(View.GONE);
        Toast.makeText(AbilitySearchActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void itemSelected(View view)
  {
    Intent intent = new Intent(this, PokemonDetailActivity.class);
    // The cell's tag must hold a CorePropertyModel; if it holds null, the detail screen gets a
    // null extra and closes itself.
    CorePropertyModel corePropertyModel = (CorePropertyModel) view.getTag();
    intent.putExtra("pokemonData", corePropertyModel);
    startActivity(intent);
  }
}
