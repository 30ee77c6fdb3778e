/*
 * Checks AssetCryptImpl's asset table through its three methods. It checks the size and contents
 * of the path list and the lengths read for known paths. It also checks that an unknown path gives
 * null and that reading leaves nothing logged under the AssetCryptImpl tag.
 */
package br.com.renreno.vilalobos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bundled assets, served under the started production app (job 4).
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest
{
	private final AssetCryptImpl assets = new AssetCryptImpl();

	@Test
	public void tableListsEveryPath()
	{
		// 149 is the number of entries the table must list, so adding or removing a bundled asset
		// changes it.
		assertEquals(149, assets.getAssetPaths().size());
		assertTrue(assets.getAssetPaths().contains("ti.main.js"));
	}

	@Test
	public void knownPathGivesItsRange() throws Exception
	{
		try (InputStream in = assets.openAsset("alloy/moment.js")) {
			assertEquals(88720, in.readAllBytes().length);
		}
		assertEquals(560, assets.readAsset("ti.main.js").length());
		assertEquals(0, VillaLobosApplicationTest.messages("AssetCryptImpl").size());
	}

	@Test
	public void unknownPathGivesNull()
	{
		// Both the stream and the string reads must return null, not throw, for a path the table
		// lacks.
		assertNull(assets.openAsset("missing.js"));
		assertNull(assets.readAsset("missing.js"));
	}
}
