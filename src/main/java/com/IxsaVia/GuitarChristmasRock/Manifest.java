/*
 * Holds one permission name as a compile-time string constant that other code can reference.
 */
package com.IxsaVia.GuitarChristmasRock;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.anoa.ghP.permission.C2D_MESSAGE";
    }
}
