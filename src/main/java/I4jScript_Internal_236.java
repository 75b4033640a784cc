/*
 * Reads the boolean installer variable sys.confirmedUpdateInstallation and returns it boxed.
 * evaluate expects the installer context in arguments[0] and an install action in arguments[1],
 * and casts both.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_236 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 return context.getBooleanVariable("sys.confirmedUpdateInstallation");
 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
