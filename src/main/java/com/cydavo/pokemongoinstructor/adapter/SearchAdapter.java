/*
 * Fills a grid of search results, each cell showing a Pokémon's picture and name. getView reuses
 * the cell the framework passes back or inflates the grid cell layout. It then sets the picture by
 * URL through the image loader held by the application singleton and writes the name. Results live
 * in a list held by reference; after the caller changes it, notifyDataSetChanged makes the grid
 * ask again for the count and the cells.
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

public class SearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Same list object the caller passed in; its size is the number of cells.
     */
    private ArrayList<CorePropertyModel> corePropertyModelArrayList;

    public SearchAdapter(Context context, ArrayList<CorePropertyModel> corePropertyModelArrayList) {
        this.context = context;
        this.corePropertyModelArrayList = corePropertyModelArrayList;
    }

    @Override
    public int getCount() {
        return corePropertyModelArrayList.size();
    }

    @Override
    public Object getItem(int location) {
        return corePropertyModelArrayList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the results change.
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
            convertView = inflater.inflate(R.layout.child_gridview_search, null);
        }

        holder.tv_pokemon_name = convertView.findViewById(R.id.tv_pokemon_name);
        holder.nv_imageView = convertView.findViewById(R.id.grid_item_image);


        CorePropertyModel corePropertyModel = corePropertyModelArrayList.get(position);

        // With a null entry the recycled cell keeps its previous picture and name.
        if (corePropertyModel != null) {
            holder.nv_imageView.setImageUrl(corePropertyModel.imageUrl, ApplicationClass.getInstance().getImageLoader());
            holder.tv_pokemon_name.setText(corePropertyModel.name);
        }
        convertView.setTag(corePropertyModel);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    /**
     * Built per call and discarded; it only holds the views found for one cell.
     */
    static class Holder {
        public TextView tv_pokemon_name;
        public NetworkImageView nv_imageView;
    }

}
