/*
 * Stops the whole installer process by exiting the JVM with status 0 as soon as it is evaluated.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_235 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 // Exit runs any registered shutdown hooks, such as the one added in script 238, before halting,
 // so the return below is never reached.
 System.exit(0);
    return true;
 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
