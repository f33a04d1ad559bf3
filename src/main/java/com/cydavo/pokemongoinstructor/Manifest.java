/*
 * Publishes one permission name string as a constant for other code to reference.
 */
package com.cydavo.pokemongoinstructor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.cydavo.pokemongoinstructor.permission.C2D_MESSAGE";
    }
}
