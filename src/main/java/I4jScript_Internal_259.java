/*
 * Sends a "FAILED" event through the tracker that script 255 stored in the logger variable. The
 * label is "UNInstaller " followed by the revision and ad compiler variables; unlike the installer
 * events, it has no src part. Returns true once the call completes.
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_259 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.UninstallerContext context,final com.install4j.api.actions.UninstallAction actionOrProperty) throws Exception {
((JGoogleAnalyticsTracker)context.getVariable("logger")).trackEvent("UNInstaller "+context.getCompilerVariable("revision")+" "+context.getCompilerVariable("ad")  , "FAILED");

return true;
 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.UninstallerContext) arguments[0], (com.install4j.api.actions.UninstallAction) arguments[1]));
 }
}
