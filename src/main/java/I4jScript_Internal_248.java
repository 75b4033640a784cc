/*
 * Returns true only on Linux, through Util.isLinux. This evaluate reads just arguments[0], the
 * installer context, and boxes the boolean.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_248 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context) throws Exception {
 return com.install4j.api.Util.isLinux();
 }



 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0]));
 }
}
