/*
 * Sends a "reverted" analytics event through the shared "logger" tracker. The category joins a
 * fixed prefix with compiler variables revision, ad and src, separated by spaces. The action text
 * appends installer variable "state".
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_214 extends Script {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		eval((InstallerContext) args[0], (InstallAction) args[1]);
		// eval is void, so nothing is wrapped and the script always yields null.
		return null;
	}

	private void eval(InstallerContext context, InstallAction action) throws Exception {
		((JGoogleAnalyticsTracker) context.getVariable("logger")).trackEvent("JDInstaller " + context.getCompilerVariable("revision") + " " + context.getCompilerVariable("ad") + " " + context.getCompilerVariable("src"), "reverted " + context.getVariable("state") + "");
	}
}
