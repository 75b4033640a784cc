/*
 * Returns the boolean installer variable createDesktopLinkAction. evaluate casts the installer
 * context from arguments[0] and the install action from arguments[1], then boxes the boolean
 * through PrimitiveWrapper.wrap.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_250 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.actions.InstallAction actionOrProperty) throws Exception {
 return context.getBooleanVariable("createDesktopLinkAction");
                              }



 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.actions.InstallAction) arguments[1]));
 }
}
