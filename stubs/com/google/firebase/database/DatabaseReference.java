// Part of the stand-in Realtime Database in stubs/: a location in the tree, named by its path.
package com.google.firebase.database;

public class DatabaseReference extends Query
{
  DatabaseReference(FirebaseDatabase database, String path)
  {
    super(database, path, null);
  }

  public DatabaseReference child(String pathString)
  {
    return new DatabaseReference(database, path + "/" + pathString);
  }
}
