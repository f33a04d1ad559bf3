/*
 * Serializable record of one move: name, category, type, contest, power, accuracy and pp, all
 * strings with no defaults.
 */
package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class MovesModel implements Serializable
{
  public String name;
  public String category;
  public String type;
  public String contest;
  public String power;
  public String accuracy;
  public String pp;
}
