/*
 * Yields the fixed string "Finished" as the script value. evaluate casts arguments[0] and
 * arguments[1] to the context and action types first, so a mismatched argument throws
 * ClassCastException.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_253 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private Object eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 return "Finished";
              }



 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
