/*
 * Feeds a list of question-and-answer entries to an Android list view, one row per entry. The
 * framework calls getCount to size the list and getView for each visible position. getView reuses
 * a recycled row when one is offered, otherwise inflates the two-text-view row layout, then fills
 * it from the entry at that position. The list is held by reference, so callers change its
 * contents and then call notifyDataSetChanged to redraw.
 */
package com.cydavo.pokemongoinstructor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.model.PlayGuideModel;

import java.util.ArrayList;

public class PlayGuideAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored as given, not copied, and must be non-null because getCount reads its size.
     */
    private ArrayList<PlayGuideModel> playGuideModelArrayList;

    public PlayGuideAdapter(Context context, ArrayList<PlayGuideModel> playGuideModelArrayList) {
        this.context = context;
        this.playGuideModelArrayList = playGuideModelArrayList;
    }

    @Override
    public int getCount() {
        return playGuideModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return playGuideModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when entries are inserted or removed.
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
            convertView = inflater.inflate(R.layout.child_pokemon_abilities_list, null);
        }

        holder.tv_ability = convertView.findViewById(R.id.tv_pokemonAbility);
        holder.tv_desc = convertView.findViewById(R.id.tv_pokemonDesc);

        PlayGuideModel listModel = playGuideModelArrayList.get(position);

        // A null entry leaves the recycled row showing its previous text.
        if (listModel != null) {
            holder.tv_ability.setText(listModel.questions);
            holder.tv_desc.setText(listModel.answer);
        }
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
