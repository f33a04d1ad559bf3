/*
 * Serializable damage, weak, immune and resistant lists, each a comma-joined string that starts as
 * "-".
 */
package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class EffectivenessModel implements Serializable
{
  public EffectivenessModel()
  {
    damage = "-";
    weak = "-";
    immune = "-";
    resistant = "-";
  }

  public String damage;
  public String weak;
  public String immune;
  public String resistant;
}
