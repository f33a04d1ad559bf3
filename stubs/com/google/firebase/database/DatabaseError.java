// Part of the stand-in Realtime Database in stubs/: the reason a read was cancelled.
package com.google.firebase.database;

public class DatabaseError
{
  private final String message;

  DatabaseError(String message)
  {
    this.message = message;
  }

  public String getMessage()
  {
    return message;
  }
}
