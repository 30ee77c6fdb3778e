/*
 * Stand-in for the bootstrap of the firebase.cloudmessaging add-on module (Titanium modules are
 * served by no registry). Empty: it only has to be found by name and handed to the runtime.
 */
package firebase.cloudmessaging;

import org.appcelerator.kroll.KrollModule;

public class CloudMessagingBootstrap extends KrollModule
{
}
