/*
 * Stand-in for the Titanium SDK's V8Runtime (the SDK is served by no registry). It loads no
 * native library and has no JavaScript engine: it logs the external modules that it starts with,
 * in the order they were added, and that a script handed to it was not run.
 */
package org.appcelerator.kroll.runtime.v8;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime
{
	private static final String TAG = "V8Runtime";

	private final Map<String, Class<? extends KrollModule>> externalModules = new LinkedHashMap<>();

	public void addExternalModule(String id, Class<? extends KrollModule> bootstrapClass)
	{
		externalModules.put(id, bootstrapClass);
	}

	@Override
	protected void initRuntime()
	{
		for (Map.Entry<String, Class<? extends KrollModule>> module : externalModules.entrySet()) {
			Log.i(TAG, "External module: " + module.getKey() + " (" + module.getValue().getName() + ")");
		}
	}

	@Override
	protected void doRunModule(String source, String filename)
	{
		String read = (source == null) ? "not found" : source.length() + " chars";
		Log.w(TAG, "No JavaScript engine here: " + filename + " (" + read + ") was not run");
	}
}
