// Part of the stand-in Realtime Database in stubs/: reads a location, or one child of it, and
// answers later on the main thread, never inside the call that adds the listener. Callbacks keep
// the order in which their listeners were added, so a value listener added after a child
// listener hears after all of that listener's children. A removed child listener hears nothing
// more, not even what was still to come.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.TreeMap;

public class Query
{
  final FirebaseDatabase database;
  final String path;
  private final String equalToKey;

  Query(FirebaseDatabase database, String path, String equalToKey)
  {
    this.database = database;
    this.path = path;
    this.equalToKey = equalToKey;
  }

  /**
   * Children are always held in key order.
   */
  public Query orderByKey()
  {
    return this;
  }

  /**
   * After orderByKey(), keeps only the child with this key.
   */
  public Query equalTo(String key)
  {
    return new Query(database, path, key);
  }

  public ChildEventListener addChildEventListener(final ChildEventListener listener)
  {
    database.childListeners.add(listener);
    post(new Runnable()
    {
      @Override
      public void run()
      {
        if (!database.childListeners.contains(listener))
          return;
        if (database.error != null)
        {
          listener.onCancelled(database.error);
          return;
        }
        Object value = read();
        if (!(value instanceof Map))
          return;
        String previousKey = null;
        for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet())
        {
          if (!database.childListeners.contains(listener))
            return;
          listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previousKey);
          previousKey = child.getKey();
        }
      }
    });
    return listener;
  }

  public void removeEventListener(ChildEventListener listener)
  {
    database.childListeners.remove(listener);
  }

  public void addListenerForSingleValueEvent(final ValueEventListener listener)
  {
    post(new Runnable()
    {
      @Override
      public void run()
      {
        if (database.error != null)
          listener.onCancelled(database.error);
        else
          listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), read()));
      }
    });
  }

  private Object read()
  {
    Object value = database.root;
    for (String segment : path.split("/"))
    {
      if (segment.isEmpty())
        continue;
      value = value instanceof Map ? ((Map<String, Object>) value).get(segment) : null;
    }
    if (equalToKey == null || !(value instanceof Map))
      return value;
    Object child = ((Map<String, Object>) value).get(equalToKey);
    if (child == null)
      return null;
    Map<String, Object> filtered = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
    filtered.put(equalToKey, child);
    return filtered;
  }

  private static void post(Runnable callback)
  {
    new Handler(Looper.getMainLooper()).post(callback);
  }
}
