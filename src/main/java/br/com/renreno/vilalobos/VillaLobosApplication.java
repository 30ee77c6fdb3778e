/*
 * Boots the Titanium runtime for the app. onCreate installs the app metadata and sets an
 * AssetCryptImpl on KrollAssetHelper. It then adds five external modules to a V8 runtime's preload
 * list before KrollRuntime.init starts that runtime. After postOnCreate, it registers each
 * module's descriptive info and reflectively calls the static onAppCreate(TiApplication) hook of
 * the two Firebase modules. Every module step fails fast: a missing class or a failing hook is
 * logged and rethrown unchecked, so onCreate itself fails.
 */
package br.com.renreno.vilalobos;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class VillaLobosApplication extends TiApplication
{
	private static final String TAG = "VillaLobosApplication";

	@Override
	public void onCreate()
	{
		// The base setup runs before anything here touches the inherited appInfo field or the
		// runtime.
		super.onCreate();

		// appInfo is assigned first, so it already holds the VillaLobosAppInfo when postAppInfo()
		// is called.
		appInfo = new VillaLobosAppInfo(this);
		postAppInfo();

		// The asset crypt is set before any runtime is created or initialized.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime v8Runtime = new V8Runtime();
		// This variable is reused for each lookup. Because of erasure the cast to Class<? extends
		// KrollModule> is unchecked and always succeeds at this point.
		Class<? extends KrollModule> bootstrapClass = null;
		// Add external modules to the KrollRuntime preload list.
		try {
			// If the class is not on the classpath, Class.forName throws ClassNotFoundException,
			// and the catch below turns it into a logged, rethrown error.
			bootstrapClass = (Class<? extends KrollModule>) Class.forName("ti.cloudpush.CloudpushBootstrap");
			v8Runtime.addExternalModule("ti.cloudpush", bootstrapClass);
		} catch (Throwable t) {
			String errorString = "Failed to add external module: ";
			errorString += "ti.cloudpush" + ".";
			errorString += "CloudpushBootstrap";

			Log.e(TAG, errorString);

			// Runtime exceptions pass through as they are. Checked ones, such as
			// ClassNotFoundException, are wrapped because the onCreate override cannot declare
			// them.
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw new RuntimeException(t);
			}
		}
		// The same lookup and fail-fast handling repeat for each of the five modules, in this
		// fixed order, pairing a module id with a bootstrap class from the package of the same
		// name.
		try {
			bootstrapClass = (Class<? extends KrollModule>) Class.forName("ti.map.MapBootstrap");
			v8Runtime.addExternalModule("ti.map", bootstrapClass);
		} catch (Throwable t) {
			String errorString = "Failed to add external module: ";
			errorString += "ti.map" + ".";
			errorString += "MapBootstrap";

			Log.e(TAG, errorString);

			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw new RuntimeException(t);
			}
		}
		try {
			bootstrapClass = (Class<? extends KrollModule>) Class.forName("firebase.core.TitaniumFirebaseCoreBootstrap");
			v8Runtime.addExternalModule("firebase.core", bootstrapClass);
		} catch (Throwable t) {
			String errorString = "Failed to add external module: ";
			errorString += "firebase.core" + ".";
			errorString += "TitaniumFirebaseCoreBootstrap";

			Log.e(TAG, errorString);

			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw new RuntimeException(t);
			}
		}
		try {
			bootstrapClass = (Class<? extends KrollModule>) Class.forName("ti.playservices.PlayServicesBootstrap");
			v8Runtime.addExternalModule("ti.playservices", bootstrapClass);
		} catch (Throwable t) {
			String errorString = "Failed to add external module: ";
			errorString += "ti.playservices" + ".";
			errorString += "PlayServicesBootstrap";

			Log.e(TAG, errorString);

			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw new RuntimeException(t);
			}
		}
		try {
			bootstrapClass = (Class<? extends KrollModule>) Class.forName("firebase.cloudmessaging.CloudMessagingBootstrap");
			v8Runtime.addExternalModule("firebase.cloudmessaging", bootstrapClass);
		} catch (Throwable t) {
			String errorString = "Failed to add external module: ";
			errorString += "firebase.cloudmessaging" + ".";
			errorString += "CloudMessagingBootstrap";

			Log.e(TAG, errorString);

			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw new RuntimeException(t);
			}
		}

		// The runtime is initialized only once every addExternalModule call above has succeeded,
		// since any failure throws before reaching this line.
		KrollRuntime.init(this, v8Runtime);
		// postOnCreate runs after the runtime exists and before any module info is registered or
		// any hook is invoked.
		postOnCreate();

		// Register external module info and run their onAppCreate hooks.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("cloudpush", "ti.cloudpush", "2d542783-c83c-4597-bd61-1073aa16ece2", "6.0.1", "ACS Push notifications for Android", "Alex Sample, Sam Example, Lee Demo and Kim Test", "Appcelerator Commercial License", "Copyright (c) 2012-2019 by Axway, Inc."));

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));

		try {
			// The hook is found by name with a single TiApplication parameter. invoke with a null
			// receiver works only because onAppCreate is static; an instance method would throw
			// NullPointerException.
			Class<?> moduleClass = Class.forName("firebase.core.TitaniumFirebaseCoreModule");
			Method method = moduleClass.getMethod("onAppCreate", TiApplication.class);
			method.invoke(null, this);
		} catch (Throwable t) {
			String errorString = "Error invoking: ";
			errorString += "firebase.core.TitaniumFirebaseCoreModule" + ".";
			errorString += "onAppCreate" + "()";

			Log.e(TAG, errorString);

			// Reflection wraps anything thrown inside onAppCreate in an InvocationTargetException.
			// Unwrapping to the cause means, for example, that an IllegalStateException from the
			// hook is rethrown unchanged rather than wrapped twice.
			if (t instanceof InvocationTargetException) {
				InvocationTargetException ite = (InvocationTargetException) t;

				if (ite.getCause() != null) {
					t = ite.getCause();
				}
			}

			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw new RuntimeException(t);
			}
		}

		// firebase.core's info is registered only after its onAppCreate hook has returned without
		// error.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-core", "firebase.core", "ab3474fc-9923-4cda-a651-0dfc2ba3ad4c", "2.0.0", "titanium-firebase-core", "Chris Placeholder", "Apache 2", "Copyright (c) 2017 by Axway Appcelerator"));

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "11.0.40", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017 by Axway Appcelerator"));

		try {
			// The cloud messaging hook runs after the Firebase core hook, so core setup always
			// comes first, and it uses the same unwrap-and-rethrow handling.
			Class<?> moduleClass = Class.forName("firebase.cloudmessaging.CloudMessagingModule");
			Method method = moduleClass.getMethod("onAppCreate", TiApplication.class);
			method.invoke(null, this);
		} catch (Throwable t) {
			String errorString = "Error invoking: ";
			errorString += "firebase.cloudmessaging.CloudMessagingModule" + ".";
			errorString += "onAppCreate" + "()";

			Log.e(TAG, errorString);

			if (t instanceof InvocationTargetException) {
				InvocationTargetException ite = (InvocationTargetException) t;

				if (ite.getCause() != null) {
					t = ite.getCause();
				}
			}

			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				throw new RuntimeException(t);
			}
		}

		// This is the last registration. It is reached only if every earlier lookup, init and hook
		// succeeded.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("titanium-firebase-cloud-messaging", "firebase.cloudmessaging", "61e63a26-50eb-4ec9-9199-aff987a96a67", "1.0.1", "titanium-firebase-cloud-messaging", "Robin Example", "Apache 2", "Copyright (c) 2018 by Robin Example"));

	}

	/**
	 * Left empty, so for this app nothing is checked against the root activity here.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
