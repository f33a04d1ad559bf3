package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class EvolutionModel implements Serializable
{
  /**
   * "0" means no evolution link, so a record lacking a link has none.
   */
  public EvolutionModel()
  {
    current = "-";
    predecessor = "0";
    successor = "0";
  }

  public String current;
  public String predecessor;
  public String successor;
}
