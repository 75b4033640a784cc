/*
 * Sends an "OK" event through the tracker held in the logger variable, labelled "UNInstaller "
 * plus the revision and ad compiler variables, separated by a space. Script 255 must have stored
 * the tracker first, and this script returns true after the send.
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_260 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.UninstallerContext context,final com.install4j.api.actions.UninstallAction actionOrProperty) throws Exception {
                ((JGoogleAnalyticsTracker) context.getVariable("logger")).trackEvent("UNInstaller " +
                        context.getCompilerVariable("revision") + " " + context.getCompilerVariable("ad"), "OK");

                return true;
 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.UninstallerContext) arguments[0], (com.install4j.api.actions.UninstallAction) arguments[1]));
 }
}
