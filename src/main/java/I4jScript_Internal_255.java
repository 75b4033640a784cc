/*
 * Builds an analytics tracker for the uninstaller and stores it in the logger variable. Scripts
 * 259 and 260 fetch that variable and cast it to send their OK and FAILED events, so this script
 * must run before either of them. Returns true once the tracker has been stored.
 */
import com.dmurph.tracking.AnalyticsConfigData;
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.dmurph.tracking.JGoogleAnalyticsTracker.GoogleAnalyticsVersion;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_255 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.UninstallerContext context,final com.install4j.api.actions.UninstallAction actionOrProperty) throws Exception {
 AnalyticsConfigData config = new AnalyticsConfigData("UA-00000000-0");
            context.setVariable("logger", new JGoogleAnalyticsTracker(config, GoogleAnalyticsVersion.V_4_7_2));
            return true;
 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.UninstallerContext) arguments[0], (com.install4j.api.actions.UninstallAction) arguments[1]));
 }
}
