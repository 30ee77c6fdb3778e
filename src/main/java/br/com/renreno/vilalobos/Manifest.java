/*
 * Holds the app's two custom Android permission names as string constants inside a nested
 * permission class.
 */
package br.com.renreno.vilalobos;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.renreno.vilalobos.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="br.com.renreno.vilalobos.permission.MAPS_RECEIVE";
    }
}
