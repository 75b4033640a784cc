/*
 * Marks the installation as successful by setting the INSTALL_SUCCESS system property to "true".
 * The shutdown hook from script 238 reads that property at exit and then sends its OK event
 * instead of FAILED. Returns true.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_251 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
  System.setProperty("INSTALL_SUCCESS","true");

return true;


 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
