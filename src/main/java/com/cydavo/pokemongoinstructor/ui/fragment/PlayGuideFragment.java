/*
 * Binds the shared list page to the "playGuide" node with PlayGuideModel records. Each row shows a
 * question and its answer.
 */
package com.cydavo.pokemongoinstructor.ui.fragment;

import android.content.Context;
import android.widget.BaseAdapter;

import com.cydavo.pokemongoinstructor.adapter.PlayGuideAdapter;
import com.cydavo.pokemongoinstructor.model.PlayGuideModel;

import java.util.ArrayList;

/**
 * Lists every question with its answer under the "playGuide" database node.
 */
public class PlayGuideFragment extends ReferenceListFragment<PlayGuideModel> {

    /**
     * Takes no arguments, so the system can recreate the fragment by reflection.
     */
    public PlayGuideFragment() {
        super("playGuide", PlayGuideModel.class);
    }

    @Override
    protected BaseAdapter createAdapter(Context context, ArrayList<PlayGuideModel> modelList) {
        return new PlayGuideAdapter(context, modelList);
    }
}
