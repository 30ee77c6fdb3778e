/*
 * Stand-in for the Titanium SDK's KrollModule (the SDK is served by no registry): the base of
 * the add-on modules, and the register of their module infos.
 */
package org.appcelerator.kroll;

import android.util.Log;

public class KrollModule
{
	private static final String TAG = "KrollModule";

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		Log.i(TAG, "Module info: " + info.id + " " + info.version);
	}
}
