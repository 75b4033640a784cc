/*
 * Normalizes the browser name in installer variable "Browser" and reports it as the label of a
 * "Browser" analytics event through the "logger" tracker. The variable is rewritten in place, so
 * later readers see the normalized form. When it is unset, it stays unset and the event is sent
 * with a null label.
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_221 extends Script {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
	}

	private boolean eval(InstallerContext context, InstallAction action) throws Exception {
		String browser = (String) context.getVariable("Browser");
		if (browser != null && browser.startsWith("Google Chrome")) {
			// Correct chrome name for statistics
			context.setVariable("Browser", "google chrome");
		} else if (browser != null) {
			// Other names are lower-cased first and then lose every ".exe", e.g. "Firefox.EXE"
			// becomes "firefox.exe" and then "firefox". Lowercasing first is what lets an
			// uppercase suffix be removed too.
			context.setVariable("Browser", browser.toLowerCase().replace(".exe", ""));
		}

		((JGoogleAnalyticsTracker) context.getVariable("logger")).trackEvent("JDInstaller " + context.getCompilerVariable("revision") + " " + context.getCompilerVariable("ad") + " " + context.getCompilerVariable("src"), "Browser", (String) context.getVariable("Browser"));
		return true;
	}
}
