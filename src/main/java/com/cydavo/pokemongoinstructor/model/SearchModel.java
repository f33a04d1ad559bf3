/*
 * Serializable search hit; its ndex is used as a child key under pokemonDetails.
 */
package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class SearchModel implements Serializable
{
  public String ndex;
  public boolean status;
}
