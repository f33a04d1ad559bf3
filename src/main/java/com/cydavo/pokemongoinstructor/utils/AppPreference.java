package com.cydavo.pokemongoinstructor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the default shared preferences of the context given at construction.
 */
public class AppPreference {

    private Context mContext;

    public AppPreference(Context context){
        mContext=context;
    }

    public void savePreferences(String key, String string){
        SharedPreferences shardPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = shardPreference.edit();
        editor.putString(key,string);
        // apply() writes to disk in the background. Getters in this process see the new value at
        // once.
        editor.apply();
    }

    public void savePreferences(String key, int integar){
        SharedPreferences shardPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = shardPreference.edit();
        editor.putInt(key,integar);
        editor.apply();
    }

    public void savePreferences(String key, boolean bool){
        SharedPreferences shardPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = shardPreference.edit();
        editor.putBoolean(key,bool);
        editor.apply();
    }

    /**
     * Returns "" for a missing key, so a missing key and a stored "" look the same.
     */
    public String getStringValue(String string){
        SharedPreferences shardPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        return shardPreference.getString(string,"");
    }

    /**
     * Returns 0 for a missing key, and throws if the key holds a different type.
     */
    public int getIntValue(String integar){
        SharedPreferences shardPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        return shardPreference.getInt(integar,0);
    }

    /**
     * Returns false for a missing key, so a missing key and a stored false look the same.
     */
    public boolean getBoolean(String bool){
        SharedPreferences shardPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        return shardPreference.getBoolean(bool,false);
    }

}
