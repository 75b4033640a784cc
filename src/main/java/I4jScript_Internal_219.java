/*
 * Reports through the shared "logger" tracker which of the results in installer variables
 * "bingIsInstalled" and "facemoodsIsInstalled" mark something as already installed. It then always
 * returns true. Each check sends its own event, so zero, one or two events go out.
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_219 extends Script {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
	}

	private boolean eval(InstallerContext context, InstallAction action) throws Exception {
		// A variable counts as installed only when it is set and is not the text "null". Both the
		// missing value and that string mean absent, matching the scripts that return true on
		// "null".
		if (context.getVariable("bingIsInstalled") != null && !"null".equals(context.getVariable("bingIsInstalled"))) {
			((JGoogleAnalyticsTracker) context.getVariable("logger")).trackEvent("JDInstaller " + context.getCompilerVariable("revision") + " " + context.getCompilerVariable("ad") + " " + context.getCompilerVariable("src"), "bing is already installed");
		}
		if (context.getVariable("facemoodsIsInstalled") != null && !"null".equals(context.getVariable("facemoodsIsInstalled"))) {
			((JGoogleAnalyticsTracker) context.getVariable("logger")).trackEvent("JDInstaller " + context.getCompilerVariable("revision") + " " + context.getCompilerVariable("ad") + " " + context.getCompilerVariable("src"), "facemoods is already installed");
		}
		return true;
	}
}
