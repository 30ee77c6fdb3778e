/*
 * Stand-in for the Titanium SDK's native asset filter (the SDK is served by no registry).
 * AssetCryptImpl finds it by reflection, so its name and signature stay exactly as they are.
 * It hands the bytes of the range back unchanged and decodes nothing.
 */
package org.appcelerator.titanium;

import java.util.Arrays;

public final class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
