/*
 * Supplies fixed application metadata to Titanium through ITiAppInfo. Every getter returns a
 * literal, so changing the app's name, id, version or display flags means editing these constants.
 * VillaLobosApplication creates one instance in onCreate and stores it in its inherited appInfo
 * field.
 */
package br.com.renreno.vilalobos;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class VillaLobosAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The TiApplication argument is accepted to match how the application builds this object, but
	 * it is not stored, so the instance holds no state.
	 */
	public VillaLobosAppInfo(TiApplication app) {
	}

	@Override
	public String getDeployType() {
		return "production";
	}

	@Override
	public String getId() {
		return "br.com.renreno.vilalobos";
	}

	@Override
	public String getName() {
		return "Escola App";
	}

	@Override
	public String getVersion() {
		return "9.0.5.0";
	}

	@Override
	public String getPublisher() {
		return "Example Publisher";
	}

	@Override
	public String getUrl() {
		return "http://www.app-publisher.example";
	}

	@Override
	public String getCopyright() {
		return "2018 by Example Publisher";
	}

	@Override
	public String getDescription() {
		return "Mais interatividade entre pais e escola";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	@Override
	public boolean isAnalyticsEnabled() {
		// A constant false, so this app reports analytics as disabled whatever the runtime would
		// otherwise do.
		return false;
	}

	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	@Override
	public boolean isFullscreen() {
		// A constant true, so the app's windows are reported as full screen.
		return true;
	}

	@Override
	public String getBuildType() {
		return "";
	}
}
