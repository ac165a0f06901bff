package com.brivevex.snapmapfakeloction;

/**
 * Holds the permission name string for C2D messages. The string uses the
 * com.taldezo.locationchangerfor prefix, not this class's package.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.taldezo.locationchangerfor.permission.C2D_MESSAGE";
    }
}
