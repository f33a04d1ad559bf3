/*
 * Binds the shared list page to the "moves" node with MovesModel records, shown through
 * PokemonMovesAdapter.
 */
package com.cydavo.pokemongoinstructor.ui.fragment;

import android.content.Context;
import android.widget.BaseAdapter;

import com.cydavo.pokemongoinstructor.adapter.PokemonMovesAdapter;
import com.cydavo.pokemongoinstructor.model.MovesModel;

import java.util.ArrayList;

/**
 * Lists every move under the "moves" database node.
 */
public class PokemonMovesListFragment extends ReferenceListFragment<MovesModel> {

    /**
     * Takes no arguments, so the system can recreate the fragment by reflection.
     */
    public PokemonMovesListFragment() {
        super("moves", MovesModel.class);
    }

    @Override
    protected BaseAdapter createAdapter(Context context, ArrayList<MovesModel> modelList) {
        return new PokemonMovesAdapter(context, modelList);
    }
}
