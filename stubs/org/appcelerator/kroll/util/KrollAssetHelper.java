/*
 * Stand-in for the Titanium SDK's KrollAssetHelper (the SDK is served by no registry): holds the
 * app's AssetCrypt and reads assets through it for the runtime.
 */
package org.appcelerator.kroll.util;

import java.io.InputStream;
import java.util.Collection;

public final class KrollAssetHelper
{
	public interface AssetCrypt
	{
		InputStream openAsset(String path);
		String readAsset(String path);
		Collection<String> getAssetPaths();
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	public static String readAsset(String path)
	{
		return (assetCrypt != null) ? assetCrypt.readAsset(path) : null;
	}
}
