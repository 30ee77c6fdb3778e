/*
 * Stand-in for the bootstrap of the ti.cloudpush add-on module (Titanium modules are served by
 * no registry). Empty: it only has to be found by name and handed to the runtime.
 */
package ti.cloudpush;

import org.appcelerator.kroll.KrollModule;

public class CloudpushBootstrap extends KrollModule
{
}
