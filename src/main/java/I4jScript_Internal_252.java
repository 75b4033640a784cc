/*
 * Returns true only when the variable executeLauncherAction is true, the installer is not
 * unattended and the platform is not Windows. For example, a Linux GUI run with the flag set
 * yields true, while the same run on Windows yields false.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_252 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 if (context.getBooleanVariable("executeLauncherAction") && !context.isUnattended() && !com.install4j.api.Util.isWindows()) {
      return true;
    } else {
      return false;
    }

 }



 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
