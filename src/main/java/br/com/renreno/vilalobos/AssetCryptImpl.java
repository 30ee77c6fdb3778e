/*
 * Serves the app's bundled script and JSON assets to the Titanium runtime from one byte array
 * built into the class, with no reads from the APK's asset folder. A static table maps each asset
 * path to an offset and length in that array. openAsset and readAsset both go through
 * fetchFilteredAssetBytes, which looks up the range and passes that slice to a filter method
 * loaded by reflection. The filtered bytes come back as a stream or a string, and getAssetPaths
 * lists the table's keys.
 */
package br.com.renreno.vilalobos;

import android.os.Debug;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Serves bundled application assets. Each asset path maps to a range inside the
 * embedded data, which is filtered through TiVerify before it is returned.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	
	/**
	 * Built once when the class loads, before assetsBytes; the map is unmodifiable, so later code
	 * can only read it.
	 */
	private static final Map<String, Range> assets = initAssets();

	/**
	 * ISO-8859-1 turns each char into exactly one byte, so a char position in the buffer is the
	 * same as a byte position here and the table's offsets can index this array directly.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();

	/**
	 * Location of one asset as a slice of assetsBytes; no bounds are checked here or where it is
	 * used, so the table must stay inside the array.
	 */
	private static class Range {
		/**
		 * Index of the asset's first byte in assetsBytes.
		 */
		int offset;
		/**
		 * Number of bytes handed to the filter, starting at offset.
		 */
		int length;

		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

	@Override
	public InputStream openAsset(String path)
	{
		// Null means the path is not in the table; a filter failure gives an empty array instead,
		// so callers see an empty stream rather than null.
		byte[] data = fetchFilteredAssetBytes(path);
		// The stream wraps the filtered array, and each call gets its own stream over its own
		// freshly filtered bytes.
		return (data != null) ? new ByteArrayInputStream(data) : null;
	}

	@Override
	public String readAsset(String path)
	{
		byte[] data = fetchFilteredAssetBytes(path);
		// new String(byte[]) decodes with the platform default charset, not ISO-8859-1, so
		// non-ASCII text depends on that default.
		return (data != null) ? new String(data) : null;
	}

	@Override
	public Collection<String> getAssetPaths()
	{
		// Key set of the unmodifiable map, so callers cannot add or remove paths through it;
		// HashMap gives no fixed order.
		return assets.keySet();
	}

	/**
	 * Shared by openAsset and readAsset: runs the debugger check on every call, then resolves the
	 * path and filters its slice.
	 */
	private static byte[] fetchFilteredAssetBytes(String path)
	{
		TiApplication ti = TiApplication.getInstance();
 		// With no TiApplication instance yet, the deploy type cannot be read, so the check is off
 		// and the asset is served.
 		boolean deployTypeCheck = ti != null ? "production".equals(ti.getAppInfo().getDeployType()) : false;
		// a production build refuses to serve assets while a debugger is attached
		if (deployTypeCheck && Debug.isDebuggerConnected()){
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// Ends the whole process with status 1 rather than throwing, so no caller can catch it
			// and go on.
			System.exit(1);
		}
		Range r = assets.get(path);
		// Lookup is an exact string match, e.g. "app.js" finds Range(115584, 7744) and filters
		// bytes 115584 up to 123327.
		return (r == null) ? null : filterDataInRange(assetsBytes, r.offset, r.length);
	}

	/**
	 * Calls a static filterDataInRange(byte[], int, int) on a class found by name at runtime, so
	 * there is no compile-time link to it.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		// Stays empty if any step below throws, which is the value callers get on failure.
		byte[] result = new byte[0];
		try {
			Class<?> clazz = Class.forName("org.appcelerator.titanium.TiVerify");
			// data.getClass() is byte[].class, so this matches the parameter types (byte[], int,
			// int).
			Method mthd = clazz.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			// For a static method, invoke ignores the receiver, so passing clazz is the same as
			// passing null.
			result = (byte[]) mthd.invoke(clazz, data, offset, length);
		} catch (Exception e) {
			// Any failure, such as a missing class, a missing method or an exception inside the
			// call, is only logged and the empty array is returned.
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}
	    return result;
	}
	
	/**
	 * Ranges are laid end to end: each offset is the previous offset plus the previous length, and
	 * a put with a path already present would replace the earlier range.
	 */
	private static Map<String, Range> initAssets()
	{
		Map<String, Range> aMap = new HashMap<String,Range>();
		aMap.put("ti.internal/bootstrap.loader.js", new Range(0, 2064));
		// Starts at 2064, where bootstrap.loader.js (0, 2064) ends; the next one starts at 2064 +
		// 256 = 2320.
		aMap.put("ti.internal/extensions/Error.js", new Range(2064, 256));
		aMap.put("ti.internal/extensions/binding.js", new Range(2320, 608));
		aMap.put("ti.internal/extensions/os.js", new Range(2928, 9872));
		aMap.put("ti.internal/extensions/path.js", new Range(12800, 10112));
		aMap.put("ti.internal/extensions/process.js", new Range(22912, 576));
		aMap.put("ti.main.js", new Range(23488, 560));
		aMap.put("alloy/CFG.js", new Range(24048, 2816));
		aMap.put("alloy/moment.js", new Range(26864, 88720));
		aMap.put("app.js", new Range(115584, 7744));
		aMap.put("Ajax.js", new Range(123328, 5456));
		aMap.put("CipherCaesar.js", new Range(128784, 880));
		aMap.put("LocationColision.js", new Range(129664, 7504));
		aMap.put("MoipUtil.js", new Range(137168, 13168));
		aMap.put("Navigate.js", new Range(150336, 4352));
		aMap.put("Paginacao.js", new Range(154688, 2848));
		aMap.put("Push.js", new Range(157536, 6656));
		aMap.put("StringUtil.js", new Range(164192, 2240));
		aMap.put("Uteis.js", new Range(166432, 3376));
		aMap.put("alloy/backbone.js", new Range(169808, 23712));
		aMap.put("alloy/constants.js", new Range(193520, 6704));
		aMap.put("alloy/controllers/BaseController.js", new Range(200224, 3536));
		aMap.put("alloy/controllers/agenda/index.js", new Range(203760, 2448));
		aMap.put("alloy/controllers/agenda/lista.js", new Range(206208, 3136));
		aMap.put("alloy/controllers/agenda/open.js", new Range(209344, 3056));
		aMap.put("alloy/controllers/bibliotecas/index.js", new Range(212400, 2448));
		aMap.put("alloy/controllers/catraca/index.js", new Range(214848, 2480));
		aMap.put("alloy/controllers/catraca/lista.js", new Range(217328, 2160));
		aMap.put("alloy/controllers/classificados/index.js", new Range(219488, 6240));
		aMap.put("alloy/controllers/classificados/open.js", new Range(225728, 2896));
		aMap.put("alloy/controllers/comunicados/index.js", new Range(228624, 4928));
		aMap.put("alloy/controllers/comunicados/open.js", new Range(233552, 3760));
		aMap.put("alloy/controllers/comunicados/responder.js", new Range(237312, 3248));
		aMap.put("alloy/controllers/configuracao/editar.js", new Range(240560, 6864));
		aMap.put("alloy/controllers/configuracao/index.js", new Range(247424, 12336));
		aMap.put("alloy/controllers/default/Janela.js", new Range(259760, 11616));
		aMap.put("alloy/controllers/default/abstractWindow.js", new Range(271376, 11968));
		aMap.put("alloy/controllers/default/abstractWindowAndroidSlow.js", new Range(283344, 5552));
		aMap.put("alloy/controllers/default/header.js", new Range(288896, 2096));
		aMap.put("alloy/controllers/drive/index.js", new Range(290992, 9808));
		aMap.put("alloy/controllers/enquete/index.js", new Range(300800, 2656));
		aMap.put("alloy/controllers/enquete/opcoes.js", new Range(303456, 3472));
		aMap.put("alloy/controllers/enquete/perguntas.js", new Range(306928, 2704));
		aMap.put("alloy/controllers/enquete/resultado.js", new Range(309632, 4816));
		aMap.put("alloy/controllers/eventos/index.js", new Range(314448, 2400));
		aMap.put("alloy/controllers/eventos/moip/cadastro_cartao.js", new Range(316848, 9152));
		aMap.put("alloy/controllers/eventos/moip/cadastro_cliente.js", new Range(326000, 40256));
		aMap.put("alloy/controllers/eventos/open.js", new Range(366256, 23712));
		aMap.put("alloy/controllers/faturas/index.js", new Range(389968, 2368));
		aMap.put("alloy/controllers/frequencia/index.js", new Range(392336, 2448));
		aMap.put("alloy/controllers/frequencia/open.js", new Range(394784, 2400));
		aMap.put("alloy/controllers/galerias/fotos.js", new Range(397184, 3760));
		aMap.put("alloy/controllers/galerias/index.js", new Range(400944, 2448));
		aMap.put("alloy/controllers/galerias/video.js", new Range(403392, 2912));
		aMap.put("alloy/controllers/grade-de-horario/index.js", new Range(406304, 2432));
		aMap.put("alloy/controllers/grade-de-horario/open.js", new Range(408736, 2688));
		aMap.put("alloy/controllers/index.js", new Range(411424, 1776));
		aMap.put("alloy/controllers/login/index.js", new Range(413200, 2160));
		aMap.put("alloy/controllers/login/login.js", new Range(415360, 7600));
		aMap.put("alloy/controllers/login/recuperar.js", new Range(422960, 5488));
		aMap.put("alloy/controllers/mensagens/escrever.js", new Range(428448, 8048));
		aMap.put("alloy/controllers/mensagens/index.js", new Range(436496, 7216));
		aMap.put("alloy/controllers/mensagens/open.js", new Range(443712, 2400));
		aMap.put("alloy/controllers/menu/index.js", new Range(446112, 14032));
		aMap.put("alloy/controllers/menu/tipo_acesso.js", new Range(460144, 6032));
		aMap.put("alloy/controllers/resumo-diario/index.js", new Range(466176, 3456));
		aMap.put("alloy/controllers/resumo-diario/open.js", new Range(469632, 2624));
		aMap.put("alloy/controllers/rotina-baby/index.js", new Range(472256, 2480));
		aMap.put("alloy/controllers/rotina-baby/open.js", new Range(474736, 2864));
		aMap.put("alloy/styles/agenda/index.js", new Range(477600, 3136));
		aMap.put("alloy/styles/agenda/lista.js", new Range(480736, 3120));
		aMap.put("alloy/styles/agenda/open.js", new Range(483856, 3120));
		aMap.put("alloy/styles/bibliotecas/index.js", new Range(486976, 3120));
		aMap.put("alloy/styles/catraca/index.js", new Range(490096, 3136));
		aMap.put("alloy/styles/catraca/lista.js", new Range(493232, 3120));
		aMap.put("alloy/styles/classificados/index.js", new Range(496352, 3904));
		aMap.put("alloy/styles/classificados/open.js", new Range(500256, 3120));
		aMap.put("alloy/styles/comunicados/index.js", new Range(503376, 3616));
		aMap.put("alloy/styles/comunicados/open.js", new Range(506992, 3120));
		aMap.put("alloy/styles/comunicados/responder.js", new Range(510112, 3840));
		aMap.put("alloy/styles/configuracao/editar.js", new Range(513952, 3920));
		aMap.put("alloy/styles/configuracao/index.js", new Range(517872, 5504));
		aMap.put("alloy/styles/default/Janela.js", new Range(523376, 4768));
		aMap.put("alloy/styles/default/abstractWindow.js", new Range(528144, 4768));
		aMap.put("alloy/styles/default/abstractWindowAndroidSlow.js", new Range(532912, 3104));
		aMap.put("alloy/styles/default/header.js", new Range(536016, 3472));
		aMap.put("alloy/styles/drive/index.js", new Range(539488, 3728));
		aMap.put("alloy/styles/enquete/index.js", new Range(543216, 3120));
		aMap.put("alloy/styles/enquete/opcoes.js", new Range(546336, 3120));
		aMap.put("alloy/styles/enquete/perguntas.js", new Range(549456, 3120));
		aMap.put("alloy/styles/enquete/resultado.js", new Range(552576, 3808));
		aMap.put("alloy/styles/eventos/index.js", new Range(556384, 3120));
		aMap.put("alloy/styles/eventos/moip/cadastro_cartao.js", new Range(559504, 3840));
		aMap.put("alloy/styles/eventos/moip/cadastro_cliente.js", new Range(563344, 4224));
		aMap.put("alloy/styles/eventos/open.js", new Range(567568, 4432));
		aMap.put("alloy/styles/faturas/index.js", new Range(572000, 3120));
		aMap.put("alloy/styles/frequencia/index.js", new Range(575120, 3136));
		aMap.put("alloy/styles/frequencia/open.js", new Range(578256, 3120));
		aMap.put("alloy/styles/galerias/fotos.js", new Range(581376, 3216));
		aMap.put("alloy/styles/galerias/index.js", new Range(584592, 3120));
		aMap.put("alloy/styles/galerias/video.js", new Range(587712, 3408));
		aMap.put("alloy/styles/grade-de-horario/index.js", new Range(591120, 3120));
		aMap.put("alloy/styles/grade-de-horario/open.js", new Range(594240, 3120));
		aMap.put("alloy/styles/index.js", new Range(597360, 3040));
		aMap.put("alloy/styles/login/index.js", new Range(600400, 3344));
		aMap.put("alloy/styles/login/login.js", new Range(603744, 4272));
		aMap.put("alloy/styles/login/recuperar.js", new Range(608016, 4352));
		aMap.put("alloy/styles/mensagens/escrever.js", new Range(612368, 4272));
		aMap.put("alloy/styles/mensagens/index.js", new Range(616640, 4128));
		aMap.put("alloy/styles/mensagens/open.js", new Range(620768, 3120));
		aMap.put("alloy/styles/menu/index.js", new Range(623888, 4848));
		aMap.put("alloy/styles/menu/tipo_acesso.js", new Range(628736, 3936));
		aMap.put("alloy/styles/resumo-diario/index.js", new Range(632672, 3136));
		aMap.put("alloy/styles/resumo-diario/open.js", new Range(635808, 3120));
		aMap.put("alloy/styles/rotina-baby/index.js", new Range(638928, 3136));
		aMap.put("alloy/styles/rotina-baby/open.js", new Range(642064, 3120));
		aMap.put("alloy/sync/localStorage.js", new Range(645184, 1536));
		aMap.put("alloy/sync/properties.js", new Range(646720, 1472));
		aMap.put("alloy/sync/sql.js", new Range(648192, 9968));
		aMap.put("alloy/underscore.js", new Range(658160, 29008));
		aMap.put("alloy/widget.js", new Range(687168, 1024));
		aMap.put("alloy/widgets/br.com.sd.downloader/controllers/widget.js", new Range(688192, 3872));
		aMap.put("alloy/widgets/br.com.sd.downloader/styles/widget.js", new Range(692064, 3344));
		aMap.put("alloy/widgets/br.com.sd.listagem_simples/controllers/widget.js", new Range(695408, 19456));
		aMap.put("alloy/widgets/br.com.sd.listagem_simples/styles/widget.js", new Range(714864, 6384));
		aMap.put("alloy/widgets/br.com.sd.search/controllers/widget.js", new Range(721248, 5904));
		aMap.put("alloy/widgets/br.com.sd.search/styles/widget.js", new Range(727152, 3936));
		aMap.put("alloy/widgets/br.com.sd.visualizacao_simples/controllers/widget.js", new Range(731088, 8464));
		aMap.put("alloy/widgets/br.com.sd.visualizacao_simples/styles/widget.js", new Range(739552, 4224));
		aMap.put("alloy/widgets/com.alcoapps.socialshare/controllers/widget.js", new Range(743776, 1120));
		aMap.put("alloy/widgets/com.alcoapps.socialshare/styles/widget.js", new Range(744896, 3392));
		aMap.put("alloy/widgets/com.sd.calendario/controllers/widget.js", new Range(748288, 15040));
		aMap.put("alloy/widgets/com.sd.calendario/styles/widget.js", new Range(763328, 4544));
		aMap.put("alloy.js", new Range(767872, 9792));
		aMap.put("com.alcoapps.socialshare/com.alcoapps.socialshare.js", new Range(777664, 1616));
		aMap.put("form/Mask.js", new Range(779280, 3344));
		aMap.put("form/Validate.js", new Range(782624, 3360));
		aMap.put("map/geolocation.js", new Range(785984, 2352));
		aMap.put("notifyBirthDay.js", new Range(788336, 2032));
		aMap.put("service_location.js", new Range(790368, 2304));
		aMap.put("uteis/Analytics.js", new Range(792672, 1552));
		aMap.put("uteis/CipherCaesar.js", new Range(794224, 13728));
		aMap.put("uteis/Cookie.js", new Range(807952, 1376));
		aMap.put("uteis/KeyAuthentication.js", new Range(809328, 2544));
		aMap.put("uteis/Navigate.js", new Range(811872, 3984));
		aMap.put("uteis/StringUtil.js", new Range(815856, 944));
		aMap.put("uteis/Uteis.js", new Range(816800, 1872));
		aMap.put("_app_props_.json", new Range(818672, 320));
		// Last range: 818992 + 16 = 819008, the exact size allocated in initAssetsBytes, so
		// changing any length means shifting every later offset and that size.
		aMap.put("ti.internal/bootstrap.json", new Range(818992, 16));
		// Wrapped read-only so that no caller can change the table after it is built.
		return Collections.unmodifiableMap(aMap);
	}

	/**
	 * The embedded data is the app's scripts, encrypted by the Titanium build; it is not in these
	 * sources. This is a blank buffer of the 819008 bytes that the table covers.
	 */
	private static CharBuffer initAssetsBytes()
	{
		// The size must equal the end of the last range in initAssets, or the filter is handed
		// slices that run past the array.
		return CharBuffer.allocate(819008);
	}

}
