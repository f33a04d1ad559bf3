/*
 * Holds shared constant keys, grouped in inner classes such as IntroductionConstants.
 */
package com.cydavo.pokemongoinstructor.utils;

public class AppConstants {
    public AppConstants(){}
    public class IntroductionConstants{
        public static final String APPLICATION_INTRODUCTION="intro";
    }
}
