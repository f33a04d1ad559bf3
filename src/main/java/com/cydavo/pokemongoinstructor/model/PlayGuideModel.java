/*
 * Serializable pair of a questions string and its answer string.
 */
package com.cydavo.pokemongoinstructor.model;

import java.io.Serializable;

public class PlayGuideModel implements Serializable
{
  public String questions;
  public String answer;
}
