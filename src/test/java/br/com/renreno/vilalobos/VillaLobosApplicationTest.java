/*
 * Checks what the application's onCreate left behind, using the application Robolectric builds
 * from the manifest. It checks the application and app-info types, one app-info log line, the
 * external modules V8Runtime logged, the module-info and app-create hook messages, and the two
 * custom permissions. The messages helper reads the log for one tag and is shared by the other
 * tests.
 */
package br.com.renreno.vilalobos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as Android runs it from the manifest (jobs 1, 3 and 5).
 */
@RunWith(RobolectricTestRunner.class)
public class VillaLobosApplicationTest
{
	static List<String> messages(String tag)
	{
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startPostsAppInfoAndStartsRuntimeWithModules() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof VillaLobosApplication);
		assertTrue(TiApplication.getInstance().getAppInfo() instanceof VillaLobosAppInfo);
		assertEquals(Arrays.asList("App info: id br.com.renreno.vilalobos, name Escola App, version 9.0.5.0, deploy type production"),
			messages("TiApplication"));

		// V8Runtime keeps its modules in a LinkedHashMap, so this list follows the order of the
		// addExternalModule calls.
		assertEquals(Arrays.asList(
			"External module: ti.cloudpush (ti.cloudpush.CloudpushBootstrap)",
			"External module: ti.map (ti.map.MapBootstrap)",
			"External module: firebase.core (firebase.core.TitaniumFirebaseCoreBootstrap)",
			"External module: ti.playservices (ti.playservices.PlayServicesBootstrap)",
			"External module: firebase.cloudmessaging (firebase.cloudmessaging.CloudMessagingBootstrap)"),
			messages("V8Runtime"));
		// There are five module-info lines, one per addCustomModuleInfo call, and each Firebase
		// onAppCreate hook logs once under its own tag.
		assertEquals(5, messages("KrollModule").size());
		assertEquals(1, messages("TitaniumFirebaseCoreModule").size());
		assertEquals(1, messages("CloudMessagingModule").size());

		PackageManager packageManager = app.getPackageManager();
		// getPermissionInfo throws for a permission the manifest does not declare.
		for (String permission : new String[] { Manifest.permission.C2D_MESSAGE, Manifest.permission.MAPS_RECEIVE }) {
			assertNotNull(packageManager.getPermissionInfo(permission, 0));
		}
		assertEquals(Manifest.permission.C2D_MESSAGE, ti.modules.titanium.ui.Manifest.permission.C2D_MESSAGE);
		assertEquals(Manifest.permission.MAPS_RECEIVE, ti.modules.titanium.ui.Manifest.permission.MAPS_RECEIVE);
	}
}
