/*
 * Returns true only when the installer is neither unattended nor in console mode, so only GUI runs
 * pass. evaluate casts the context from arguments[0] and the action from arguments[1], then boxes
 * the result.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_234 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 if (!context.isUnattended() && !context.isConsole()) {
      return true;
    } else {
      return false;
    }

 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
