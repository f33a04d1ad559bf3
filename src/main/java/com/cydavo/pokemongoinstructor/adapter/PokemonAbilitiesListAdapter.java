/*
 * Supplies ability rows to an Android list view from a list of ability entries, each row pairing
 * an ability name with its description. getView reuses the recycled row the framework passes in,
 * or inflates a new one, then looks up the two text views and copies the entry's fields into them.
 * The inflater is fetched from the context on the first getView and kept for later rows. The list
 * is shared by reference, so the caller's edits appear after notifyDataSetChanged.
 */
package com.cydavo.pokemongoinstructor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.model.AbilitiesModel;

import java.util.ArrayList;

public class PokemonAbilitiesListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AbilitiesModel> abilitiesModelList;

    public PokemonAbilitiesListAdapter(Context context, ArrayList<AbilitiesModel> abilitiesModelList) {
        this.context = context;
        this.abilitiesModelList = abilitiesModelList;
    }

    @Override
    public int getCount() {
        return abilitiesModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return abilitiesModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();

        if (inflater == null) {
            inflater =
                    (LayoutInflater)
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            // Passing no parent means the row root's layout_ attributes are ignored.
            convertView = inflater.inflate(R.layout.child_pokemon_abilities_list, null);
        }

        holder.tv_ability = convertView.findViewById(R.id.tv_pokemonAbility);
        holder.tv_desc = convertView.findViewById(R.id.tv_pokemonDesc);

        AbilitiesModel listModel = abilitiesModelList.get(position);

        if (listModel != null) {
            holder.tv_ability.setText(listModel.ability);
            holder.tv_desc.setText(listModel.desc);
        }
        // The tag holds the entry itself, not the holder, so each call looks the views up again.
        convertView.setTag(listModel);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    static class Holder {
        public TextView tv_ability;
        public TextView tv_desc;
    }

}
