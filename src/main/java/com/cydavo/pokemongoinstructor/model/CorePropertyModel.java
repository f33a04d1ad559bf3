/*
 * Serializable record of one child of the pokemonDetails database node, with string fields plus
 * nested stat, effectiveness and evolution models. Query snapshots are read into it, and
 * activities pass it along as the "pokemonData" extra.
 */
package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class CorePropertyModel implements Serializable
{
  /**
   * Every string starts as "-" and every nested model is built here. Fields a stored record lacks
   * therefore display "-", and the detail screen can call replace or read nested fields without a
   * null check.
   */
  public CorePropertyModel()
  {
    rank = "-";
    name = "-";
    category = "-";
    type = "-";
    abilities = "-";
    biology = "-";
    catchRate = "-";
    height = "-";
    weight = "-";
    imageUrl = "-";

    statModel = new PokeathlonStatModel();
    effectivenessModel = new EffectivenessModel();
    evolutionModel = new EvolutionModel();
  }

  public String rank;
  public String name;
  public String category;
  public String type;
  public String abilities;
  public String biology;
  public String catchRate;
  public String height;
  public String weight;
  public String imageUrl;

  public PokeathlonStatModel statModel;
  public EffectivenessModel effectivenessModel;
  public EvolutionModel evolutionModel;
}
