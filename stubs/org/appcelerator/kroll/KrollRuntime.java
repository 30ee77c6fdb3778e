/*
 * Stand-in for the Titanium SDK's KrollRuntime (the SDK is served by no registry): the one
 * JavaScript runtime of the app, started by the application and handed scripts by the root
 * activity. Scripts are read through KrollAssetHelper.
 */
package org.appcelerator.kroll;

import android.content.Context;

import org.appcelerator.kroll.util.KrollAssetHelper;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
		runtime.initRuntime();
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	public void runModule(String path)
	{
		doRunModule(KrollAssetHelper.readAsset(path), path);
	}

	protected abstract void initRuntime();

	protected abstract void doRunModule(String source, String filename);
}
