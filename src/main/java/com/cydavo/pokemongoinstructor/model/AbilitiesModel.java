/*
 * Serializable holder for an ability string, its desc text and a childNode flag.
 */
package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class AbilitiesModel implements Serializable
{
  public String ability;
  public String desc;
  public boolean childNode;
}
