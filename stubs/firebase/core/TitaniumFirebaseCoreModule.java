/*
 * Stand-in for the firebase.core add-on module (Titanium modules are served by no registry).
 * Firebase is a Google service and is not rebuilt here: the app-create hook only logs that it is
 * not available.
 */
package firebase.core;

import android.util.Log;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class TitaniumFirebaseCoreModule extends KrollModule
{
	private static final String TAG = "TitaniumFirebaseCoreModule";

	public static void onAppCreate(TiApplication app)
	{
		Log.w(TAG, "onAppCreate: Firebase is not available here");
	}
}
