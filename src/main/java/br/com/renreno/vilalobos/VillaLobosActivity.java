/*
 * Declares an activity that adds nothing of its own and inherits all of its behavior from
 * TiRootActivity.
 */
package br.com.renreno.vilalobos;

import org.appcelerator.titanium.TiRootActivity;

public final class VillaLobosActivity
    extends TiRootActivity
{
}
