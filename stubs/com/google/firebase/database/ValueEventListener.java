// Part of the stand-in Realtime Database in stubs/: receives the whole value of a location.
package com.google.firebase.database;

public interface ValueEventListener
{
  void onDataChange(DataSnapshot snapshot);

  void onCancelled(DatabaseError error);
}
