/*
 * Shows a list of move entries, each row listing name, type, category, contest, power points and,
 * when present, power and accuracy. getView takes the recycled row or inflates a new one, looks up
 * all seven text views and writes labelled strings from the entry at that position. For each
 * non-null entry the power and accuracy rows are shown or hidden afresh, so a reused row does not
 * keep the visibility of the entry it showed before. The list is kept by reference, and the caller
 * redraws after edits with notifyDataSetChanged.
 */
package com.cydavo.pokemongoinstructor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavo.pokemongoinstructor.R;
import com.cydavo.pokemongoinstructor.model.MovesModel;

import java.util.ArrayList;

public class PokemonMovesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and must be non-null; getCount returns its size directly.
     */
    private ArrayList<MovesModel> modelArrayList;

    public PokemonMovesAdapter(Context context, ArrayList<MovesModel> modelArrayList) {
        this.context = context;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public int getCount() {
        return modelArrayList.size();
    }

    @Override
    public Object getItem(int location) {
        return modelArrayList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();

        // Looked up once on the first row and then reused for every later call.
        if (inflater == null) {
            inflater =
                    (LayoutInflater)
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_pokemon_moves, null);
        }
        holder.tv_name = convertView.findViewById(R.id.tv_name);
        holder.tv_type = convertView.findViewById(R.id.tv_type);
        holder.tv_category = convertView.findViewById(R.id.tv_category);
        holder.tv_contest = convertView.findViewById(R.id.tv_contest);
        holder.tv_pp = convertView.findViewById(R.id.tv_pp);
        holder.tv_power = convertView.findViewById(R.id.tv_power);
        holder.tv_accuracy = convertView.findViewById(R.id.tv_accuracy);


        // Throws IndexOutOfBoundsException if position is outside the list, so the list must not
        // shrink without a following notifyDataSetChanged.
        MovesModel listModel = modelArrayList.get(position);

        if (listModel != null) {
            holder.tv_name.setText(listModel.name);
            holder.tv_type.setText("Type - " + listModel.type);
            holder.tv_category.setText("Category - " + listModel.category);
            holder.tv_contest.setText("Contest - " + listModel.contest);
            // Values are concatenated as they are, so a null field shows as the word "null".
            holder.tv_pp.setText("Power Point - " + listModel.pp);

            // Recycled rows may have been hidden, so restore visibility when a value exists
            if (listModel.power != null && !listModel.power.isEmpty()) {
                holder.tv_power.setText("Power - " + listModel.power);
                holder.tv_power.setVisibility(View.VISIBLE);
            } else {
                holder.tv_power.setVisibility(View.GONE);
            }

            // Same rule as power: an empty string hides the row rather than showing a bare
            // "Accuracy - " label.
            if (listModel.accuracy != null && !listModel.accuracy.isEmpty()) {
                holder.tv_accuracy.setText("Accuracy - " + listModel.accuracy);
                holder.tv_accuracy.setVisibility(View.VISIBLE);
            } else {
                holder.tv_accuracy.setVisibility(View.GONE);
            }
        }

        convertView.setTag(listModel);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    static class Holder {
        public TextView tv_name;
        public TextView tv_type;
        public TextView tv_category;
        public TextView tv_contest;
        public TextView tv_pp;
        public TextView tv_power;
        public TextView tv_accuracy;
    }
}
