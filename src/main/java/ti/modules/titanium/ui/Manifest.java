/*
 * Repeats the app's two permission-name constants in this package, with values identical to the
 * other Manifest's.
 */
package ti.modules.titanium.ui;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.renreno.vilalobos.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="br.com.renreno.vilalobos.permission.MAPS_RECEIVE";
    }
}
