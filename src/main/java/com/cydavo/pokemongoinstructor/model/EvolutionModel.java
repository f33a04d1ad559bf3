package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class EvolutionModel implements Serializable
{
  /**
   * The detail screen treats "0" as no evolution link; "-" is not "0".
   */
  public EvolutionModel()
  {
    current = "-";
    predecessor = "-";
    successor = "-";
  }

  public String current;
  public String predecessor;
  public String successor;
}
