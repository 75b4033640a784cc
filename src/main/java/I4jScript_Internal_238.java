/*
 * Deletes a leftover error.log, marks the install as not yet successful, registers a shutdown hook
 * that reports the outcome, and then sends a "Welcome Screen Visible" event. The outcome is held
 * in the INSTALL_SUCCESS system property, which script 251 sets to "true". At JVM exit the hook
 * reads that property and sends either an OK event or a FAILED event, and the FAILED event carries
 * the state variable. Every event goes through the tracker held in the logger variable.
 */
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_238 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 // File.delete returns false instead of throwing when error.log does not exist, so a first run
 // carries on.
 new File(System.getProperty("install4j.exeDir")+"/"+"error.log").delete();

// This is set to false before the hook is registered, so any exit that skips script 251 is
// reported as FAILED.
System.setProperty("INSTALL_SUCCESS","false");

Runtime.getRuntime().addShutdownHook(new Thread(){

public void run() {

if(System.getProperty("INSTALL_SUCCESS").equals("true")){
 ((JGoogleAnalyticsTracker)context.getVariable("logger")).trackEvent("JDInstaller "+context.getCompilerVariable("revision")+" "+context.getCompilerVariable("ad")+" "+context.getCompilerVariable("src")  , "jd installation OK");
    ((JGoogleAnalyticsTracker)context.getVariable("logger")).completeBackgroundTasks(15000);
}else{
  ((JGoogleAnalyticsTracker)context.getVariable("logger")).trackEvent("JDInstaller "+context.getCompilerVariable("revision")+" "+context.getCompilerVariable("ad")+" "+context.getCompilerVariable("src")  , "jd installation FAILED",context.getVariable("state")+"");
    ((JGoogleAnalyticsTracker)context.getVariable("logger")).completeBackgroundTasks(15000);
}

}});


((JGoogleAnalyticsTracker)context.getVariable("logger")).trackEvent("JDInstaller "+context.getCompilerVariable("revision")+" "+context.getCompilerVariable("ad")+" "+context.getCompilerVariable("src")  , "Welcome Screen Visible");
return true;            }



 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
