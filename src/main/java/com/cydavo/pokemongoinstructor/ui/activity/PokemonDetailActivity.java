/*
 * Shows one record's full details and lets the user step to its predecessor or successor. onCreate
 * takes the record from the "pokemonData" extra and closes the screen when it is missing.
 * initializeUI fills every view and starts a key lookup for each evolution link that is not "0".
 * The lookups store the neighbour records in fields that onClick reads. A tap on a loaded
 * neighbour makes it the current record and reruns initializeUI on the same screen, so no new
 * activity is started.
 */
package com.cydavo.pokemongoinstructor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.model.CorePropertyModel;
import com.cydavo.pokemongoinstructor.utils.ApplicationClass;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class PokemonDetailActivity extends AppCompatActivity implements View.OnClickListener
{
  /**
   * The record on screen; it is replaced in place when an evolution row is tapped.
   */
  private CorePropertyModel corePropertyModel;
  /**
   * Null until the predecessor lookup returns, and reset to null by evolutionSelection.
   */
  private CorePropertyModel preCorePropertyModel;
  /**
   * Null until the successor lookup returns, and reset to null by evolutionSelection.
   */
  private CorePropertyModel successCorePropertyModel;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_pokemon_detail);

    Intent intent = getIntent();
    if (intent != null)
      corePropertyModel = (CorePropertyModel) intent.getSerializableExtra("pokemonData");

    if (corePropertyModel != null)
      initializeUI();
    else
      finish();
  }

  /**
   * Runs on create and again after each evolution tap, so each run sets every view, visibility
   * included, from the current record rather than relying on earlier state.
   */
  private void initializeUI()
  {
    NetworkImageView nv_image = findViewById(R.id.nv_image);
    nv_image.setImageUrl(corePropertyModel.imageUrl, ApplicationClass.getInstance().getImageLoader());

    TextView tv_pokemonName = findViewById(R.id.tv_pokemonName);
    tv_pokemonName.setText(corePropertyModel.name);

    TextView tv_category = findViewById(R.id.tv_category);
    tv_category.setText(corePropertyModel.category);

    TextView tv_ndex = findViewById(R.id.tv_ndex);
    // For rank "25" this shows "Pokédex - 25"; a default rank shows "Pokédex - -".
    tv_ndex.setText("Pokédex - " + corePropertyModel.rank);

    TextView tv_type = findViewById(R.id.tv_type);
    // Comma-joined types become slash-separated: "Grass,Poison" shows as "Grass / Poison".
    tv_type.setText(corePropertyModel.type.replace(",", " / "));

    TextView tv_weight = findViewById(R.id.tv_weight);
    tv_weight.setText(corePropertyModel.weight);

    TextView tv_height = findViewById(R.id.tv_height);
    tv_height.setText(corePropertyModel.height);

    TextView tv_catchRate = findViewById(R.id.tv_catchRate);
    tv_catchRate.setText(corePropertyModel.catchRate);

    TextView tv_ability = findViewById(R.id.tv_ability);
    tv_ability.setText(corePropertyModel.abilities);

    TextView tv_speed = findViewById(R.id.tv_speed);
    tv_speed.setText(corePropertyModel.statModel.speed);

    TextView tv_power = findViewById(R.id.tv_power);
    tv_power.setText(corePropertyModel.statModel.power);

    TextView tv_skill = findViewById(R.id.tv_skill);
    tv_skill.setText(corePropertyModel.statModel.skill);

    TextView tv_stamina = findViewById(R.id.tv_stamina);
    tv_stamina.setText(corePropertyModel.statModel.stamina);

    TextView tv_jump = findViewById(R.id.tv_jump);
    tv_jump.setText(corePropertyModel.statModel.jump);

    TextView tv_damage = findViewById(R.id.tv_damage);
    // A space is added after each comma, so "Fire,Ice" shows as "Fire, Ice"; the other three lists
    // below follow the same rule.
    tv_damage.setText(corePropertyModel.effectivenessModel.damage.replace(",", ", "));

    TextView tv_weak = findViewById(R.id.tv_weak);
    tv_weak.setText(corePropertyModel.effectivenessModel.weak.replace(",", ", "));

    TextView tv_immune = findViewById(R.id.tv_immune);
    tv_immune.setText(corePropertyModel.effectivenessModel.immune.replace(",", ", "));

    TextView tv_resistant = findViewById(R.id.tv_resistant);
    tv_resistant.setText(corePropertyModel.effectivenessModel.resistant.replace(",", ", "));

    TextView tv_biology = findViewById(R.id.tv_biology);
    tv_biology.setText(corePropertyModel.biology);

    // Both rows use this activity as their click listener, and onClick tells them apart by view
    // id.
    LinearLayout ll_predecessor = findViewById(R.id.ll_predecessor);
    ll_predecessor.setOnClickListener(this);

    // Kept in fields because the lookup callbacks fill these views after this method returns.
    nv_predecessor = findViewById(R.id.nv_predecessor);
    tv_predecessor = findViewById(R.id.tv_predecessor);

    LinearLayout ll_successor = findViewById(R.id.ll_successor);
    ll_successor.setOnClickListener(this);

    nv_successor = findViewById(R.id.nv_successor);
    tv_successor = findViewById(R.id.tv_successor);


    // "0" means no predecessor: the row, image and label are hidden instead of queried. A link
    // hidden for an earlier record shows again.
    if (!corePropertyModel.evolutionModel.predecessor.equalsIgnoreCase("0"))
    {
      ll_predecessor.setVisibility(View.VISIBLE);
      nv_predecessor.setVisibility(View.VISIBLE);
      tv_predecessor.setVisibility(View.VISIBLE);
      // Started after the row is shown. Following a switch, the previous neighbour's name and
      // image stay visible until the new record arrives.
      getPredecessorModel();
    }
    else
    {
      ll_predecessor.setVisibility(View.GONE);
      nv_predecessor.setVisibility(View.GONE);
      tv_predecessor.setVisibility(View.GONE);
    }

    // The successor link follows the same "0" rule as the predecessor.
    if (!corePropertyModel.evolutionModel.successor.equalsIgnoreCase("0"))
    {
      ll_successor.setVisibility(View.VISIBLE);
      nv_successor.setVisibility(View.VISIBLE);
      tv_successor.setVisibility(View.VISIBLE);
      getSuccessorModel();
    }
    else
    {
      ll_successor.setVisibility(View.GONE);
      nv_successor.setVisibility(View.GONE);
      tv_successor.setVisibility(View.GONE);
    }

    // With neither link, the evolution heading is hidden along with both rows, so the whole
    // section disappears.
    if (corePropertyModel.evolutionModel.successor.equalsIgnoreCase("0") && corePropertyModel.evolutionModel.predecessor.equalsIgnoreCase("0"))
    {
      TextView tv_evolutionLayoutTxt = findViewById(R.id.tv_evolutionLayoutTxt);
      tv_evolutionLayoutTxt.setVisibility(View.GONE);
      ll_predecessor.setVisibility(View.GONE);
      ll_successor.setVisibility(View.GONE);
    }
  }

  private NetworkImageView nv_predecessor;
  private TextView tv_predecessor;

  /**
   * Looks up the successor key under pokemonDetails; the matching child fills
   * successCorePropertyModel and the successor label and image. A key with no matching child never
   * fires onChildAdded, so the field stays null.
   */
  private void getSuccessorModel()
  {
    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("pokemonDetails");
    final Query query = databaseReference.orderByKey().equalTo(corePropertyModel.evolutionModel.successor);
    query.addChildEventListener(new ChildEventListener()
    {
      @Override
      public void onChildAdded(DataSnapshot snapshot, String previousChildKey)
      {
        // One record answers the lookup, so the listener is removed.
        query.removeEventListener(this);
        successCorePropertyModel = snapshot.getValue(CorePropertyModel.class);
        // The name sits above "(Successor)" on a second line.
        tv_successor.setText(successCorePropertyModel.name + "\n(Successor)");
        nv_successor.setImageUrl(successCorePropertyModel.imageUrl, ApplicationClass.getInstance().getImageLoader());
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

      // A failed lookup leaves the field null and the row as it was, with no message.
      @Override
      public void onCancelled(DatabaseError databaseError)
      {
      }
    });
  }

  private NetworkImageView nv_successor;
  private TextView tv_successor;

  /**
   * Does the same as getSuccessorModel for the predecessor key, filling preCorePropertyModel and
   * the predecessor row.
   */
  private void getPredecessorModel()
  {
    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("pokemonDetails");
    final Query query = databaseReference.orderByKey().equalTo(corePropertyModel.evolutionModel.predecessor);
    query.addChildEventListener(new ChildEventListener()
    {
      @Override
      public void onChildAdded(DataSnapshot snapshot, String previousChildKey)
      {
        // Removed at once so later changes to that child do not refill the row.
        query.removeEventListener(this);
        preCorePropertyModel = snapshot.getValue(CorePropertyModel.class);
        // The name sits above "(Predecessor)" on a second line.
        tv_predecessor.setText(preCorePropertyModel.name + "\n(Predecessor)");
        nv_predecessor.setImageUrl(preCorePropertyModel.imageUrl, ApplicationClass.getInstance().getImageLoader());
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

      @Override
      public void onCancelled(DatabaseError databaseError)
      {
      }
    });
  }

  @Override
  public void onClick(View v)
  {
    // A neighbour whose lookup has not returned yet is null, and a tap on it does nothing.
    switch (v.getId())
    {
      case R.id.ll_predecessor:
        if (preCorePropertyModel != null)
          evolutionSelection(preCorePropertyModel);
        return;
      case R.id.ll_successor:
        if (successCorePropertyModel != null)
          evolutionSelection(successCorePropertyModel);
        return;
      // Only the two row ids act; clicks from any other view are ignored.
      default:
        return;
    }
  }

  /**
   * Swaps the shown record in place. Both neighbour fields are cleared first, so a tap made before
   * the new lookups return cannot open the old record's neighbours; then initializeUI rebuilds the
   * screen and starts fresh lookups. For example, tapping A's successor makes it current, and if
   * its predecessor key is A's key, that row then brings A back. The back stack is unchanged, so
   * Back leaves this screen instead of returning to the earlier record.
   */
  private void evolutionSelection(CorePropertyModel corePropertyModel)
  {
    this.corePropertyModel = corePropertyModel;
    preCorePropertyModel = null;
    successCorePropertyModel = null;
    initializeUI();
  }
}
