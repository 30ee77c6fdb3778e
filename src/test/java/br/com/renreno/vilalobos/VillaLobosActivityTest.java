/*
 * Launches the app the way the launcher does: it resolves the package's launch intent, checks that
 * the intent names VillaLobosActivity, and creates the activity with it. It then reads the log
 * that the creation left.
 */
package br.com.renreno.vilalobos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launch of the root activity from the manifest's launcher (job 2).
 */
@RunWith(RobolectricTestRunner.class)
public class VillaLobosActivityTest
{
	@Test
	public void launchHandsTheEntryScriptToTheRuntime()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(VillaLobosActivity.class.getName(), launch.getComponent().getClassName());

		Robolectric.buildActivity(VillaLobosActivity.class, launch).create();

		// V8Runtime logs this line only when KrollAssetHelper returned the script. If the helper
		// had no AssetCrypt set, or the path were missing, the line would say "not found". The 560
		// matches the length AssetCryptImplTest expects.
		assertTrue(VillaLobosApplicationTest.messages("V8Runtime")
			.contains("No JavaScript engine here: ti.main.js (560 chars) was not run"));
		assertEquals(Arrays.asList(), VillaLobosApplicationTest.messages("AssetCryptImpl"));
	}
}
