/*
 * Returns true only on Windows, through Util.isWindows, as the boolean for a check box form
 * component. evaluate expects four arguments in this order: the context, the form component, the
 * form environment and the JCheckBox. It casts each one before calling eval.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_244 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.InstallerContext context,final com.install4j.api.formcomponents.FormComponent formComponent,final com.install4j.api.formcomponents.FormEnvironment formEnvironment,javax.swing.JCheckBox checkBox) throws Exception {
 return com.install4j.api.Util.isWindows();
 }



 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.InstallerContext) arguments[0], (com.install4j.api.formcomponents.FormComponent) arguments[1],(com.install4j.api.formcomponents.FormEnvironment) arguments[2],(javax.swing.JCheckBox) arguments[3]));
 }
}
