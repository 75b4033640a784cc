/*
 * Returns the negation of the boolean variable sys.programGroupDisabled, so it is true when that
 * variable is false and false when it is true. evaluate casts the context and action arguments and
 * boxes the result.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_247 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 return !context.getBooleanVariable("sys.programGroupDisabled");
 }



 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
