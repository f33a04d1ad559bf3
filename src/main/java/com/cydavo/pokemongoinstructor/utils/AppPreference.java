/*
 * Wraps the default SharedPreferences of the given context. Overloaded savePreferences methods
 * write a String, int or boolean under a key, and the matching getters read them back with fixed
 * defaults. Each call looks up the preferences again; only the context is kept.
 */
package com.cydavo.pokemongoinstructor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreference {

    private Context mContext;

    public AppPreference(Context context){
        mContext=context;
    }

    public void savePreferences(String key, String value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after sees the new value.
        editor.apply();
    }

    public void savePreferences(String key, int value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    public void savePreferences(String key, boolean value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    public String getStringValue(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key returns an empty string.
        return sharedPreferences.getString(key,"");
    }

    public int getIntValue(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key returns 0, so an absent key cannot be told apart from a stored 0.
        return sharedPreferences.getInt(key,0);
    }

    public boolean getBoolean(String key){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key returns false, the same as a stored false.
        return sharedPreferences.getBoolean(key,false);
    }

}
