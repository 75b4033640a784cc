/*
 * Returns true when the installer runs unattended or in console mode, and false when it runs with
 * its GUI. evaluate casts arguments[0] and arguments[1] and boxes the boolean through
 * PrimitiveWrapper.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_233 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 if (!context.isUnattended() && !context.isConsole()) {
      return false;
    } else {
      return true;
    }

 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
