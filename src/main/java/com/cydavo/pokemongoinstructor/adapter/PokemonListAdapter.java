/*
 * Binds Pokémon summary entries to list rows that show Pokédex number, name, abilities, type and a
 * picture. For each position getView reuses or inflates a row, finds its five views and writes
 * labelled text from the entry. The picture is requested by URL through the image loader held by
 * the application singleton, so every row goes through that one loader. The list is held by
 * reference and redrawn via notifyDataSetChanged.
 */
package com.cydavo.pokemongoinstructor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.model.CorePropertyModel;
import com.cydavo.pokemongoinstructor.utils.ApplicationClass;

import java.util.ArrayList;

public class PokemonListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; entries may be null, but the list itself may not.
     */
    private ArrayList<CorePropertyModel> corePropertyModelList;

    public PokemonListAdapter(Context context, ArrayList<CorePropertyModel> corePropertyModelList) {
        this.context = context;
        this.corePropertyModelList = corePropertyModelList;
    }

    @Override
    public int getCount() {
        return corePropertyModelList.size();
    }

    @Override
    public Object getItem(int location) {
        return corePropertyModelList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder on each call; it is only a local bundle of view references and is never
        // stored on the row.
        Holder holder = new Holder();

        if (inflater == null) {
            inflater =
                    (LayoutInflater)
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_pokemon_list, null);
        }

        holder.tv_pokemonRank = convertView.findViewById(R.id.tv_pokemonRank);
        holder.tv_pokemonName = convertView.findViewById(R.id.tv_pokemonName);
        holder.tv_pokemonAbility = convertView.findViewById(R.id.tv_pokemonAbility);
        holder.tv_pokemonType = convertView.findViewById(R.id.tv_pokemonType);
        holder.nv_imageView = convertView.findViewById(R.id.img_pokemon);


        CorePropertyModel listModel = corePropertyModelList.get(position);

        if (listModel != null) {
            // Labels are prefixed here, e.g. rank 25 becomes "Pokédex - 25".
            holder.tv_pokemonRank.setText("Pokédex - " + listModel.rank);
            holder.tv_pokemonName.setText(listModel.name);
            holder.tv_pokemonAbility.setText("Abilities - " + listModel.abilities);
            // Commas gain a following space, so "Grass,Poison" shows as "Type - Grass, Poison";
            // type must be non-null here.
            holder.tv_pokemonType.setText("Type - " + listModel.type.replace(",", ", "));
            holder.nv_imageView.setImageUrl(listModel.imageUrl, ApplicationClass.getInstance().getImageLoader());
        }
        convertView.setTag(listModel);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    static class Holder {
        public TextView tv_pokemonRank, tv_pokemonName, tv_pokemonAbility, tv_pokemonType;
        public NetworkImageView nv_imageView;
    }
}
