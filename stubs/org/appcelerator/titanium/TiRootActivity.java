/*
 * Stand-in for the Titanium SDK's TiRootActivity (the SDK is served by no registry): the
 * activity that Android launches. It has the application verify its modules and the runtime
 * load the app's entry script.
 */
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).verifyCustomModules(this);
		KrollRuntime.getInstance().runModule("ti.main.js");
	}
}
