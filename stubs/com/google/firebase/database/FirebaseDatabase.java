// Stand-in for the Firebase Realtime Database client and server, which are not served here: a
// working replacement that serves the JSON tree of the file named by the setting
// "firebase.database.file" (the build points it at stubs/database.json).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase
{
  /**
   * Firebase's key order: keys that are 32-bit integers first, by value, then the rest as strings.
   */
  static final Comparator<String> KEY_ORDER = new Comparator<String>()
  {
    @Override
    public int compare(String a, String b)
    {
      Long x = integerKey(a), y = integerKey(b);
      if (x != null && y != null)
        return x.compareTo(y);
      if (x != null || y != null)
        return x != null ? -1 : 1;
      return a.compareTo(b);
    }
  };

  private static FirebaseDatabase instance;

  final Object root;
  final DatabaseError error;
  final Set<ChildEventListener> childListeners = new HashSet<>();

  private FirebaseDatabase(Object root, DatabaseError error)
  {
    this.root = root;
    this.error = error;
  }

  public static synchronized FirebaseDatabase getInstance()
  {
    if (instance == null)
    {
      String file = System.getProperty("firebase.database.file", "stubs/database.json");
      try
      {
        String json = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        instance = new FirebaseDatabase(toValue(new JSONTokener(json).nextValue()), null);
      }
      catch (Exception e)
      {
        instance = new FirebaseDatabase(null, new DatabaseError("Cannot read " + file + ": " + e));
      }
    }
    return instance;
  }

  public DatabaseReference getReference(String path)
  {
    return new DatabaseReference(this, path);
  }

  /**
   * Objects become maps in key order, arrays maps keyed by index, JSON null no value.
   */
  private static Object toValue(Object json) throws Exception
  {
    Map<String, Object> map = new TreeMap<>(KEY_ORDER);
    if (json instanceof JSONObject)
    {
      JSONObject object = (JSONObject) json;
      for (Iterator<String> keys = object.keys(); keys.hasNext(); )
      {
        String key = keys.next();
        putValue(map, key, toValue(object.get(key)));
      }
    }
    else if (json instanceof JSONArray)
    {
      JSONArray array = (JSONArray) json;
      for (int i = 0; i < array.length(); i++)
        putValue(map, String.valueOf(i), toValue(array.get(i)));
    }
    else
      return json == JSONObject.NULL ? null : json;
    return map.isEmpty() ? null : map;
  }

  private static void putValue(Map<String, Object> map, String key, Object value)
  {
    if (value != null)
      map.put(key, value);
  }

  private static Long integerKey(String key)
  {
    if (!key.matches("-?(0|[1-9][0-9]{0,9})"))
      return null;
    long value = Long.parseLong(key);
    return value == (int) value ? value : null;
  }
}
