/*
 * Sends a "Finished Screen Visible" event through the tracker held in the logger variable. The
 * event label is "JDInstaller " followed by the revision, ad and src compiler variables, separated
 * by spaces. The logger variable must already hold a JGoogleAnalyticsTracker; returns true once
 * the call completes.
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_254 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {

  ((JGoogleAnalyticsTracker)context.getVariable("logger")).trackEvent("JDInstaller "+context.getCompilerVariable("revision")+" "+context.getCompilerVariable("ad")+" "+context.getCompilerVariable("src")  , "Finished Screen Visible");

return true;


 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
