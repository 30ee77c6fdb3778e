/*
 * Stand-in for the bootstrap of the ti.playservices add-on module (Titanium modules are served
 * by no registry). Empty: it only has to be found by name and handed to the runtime.
 */
package ti.playservices;

import org.appcelerator.kroll.KrollModule;

public class PlayServicesBootstrap extends KrollModule
{
}
