/*
 * Serializable speed, power, skill, stamina, jump and total values, kept as strings; each starts
 * as "-" so an unset value displays a dash.
 */
package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class PokeathlonStatModel implements Serializable
{
  public PokeathlonStatModel()
  {
    speed = "-";
    power = "-";
    skill = "-";
    stamina = "-";
    jump = "-";
    total = "-";
  }

  public String speed;
  public String power;
  public String skill;
  public String stamina;
  public String jump;
  public String total;
}
