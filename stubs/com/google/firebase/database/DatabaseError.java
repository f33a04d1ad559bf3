// Part of the stand-in Realtime Database in stubs/: the reason a read was cancelled.
package com.google.firebase.database;

public class DatabaseError
{
  private final String message;

  DatabaseError(String message)
  {
    this.message = message;
  }

  @Override
  public String toString()
  {
    return message;
  }
}
