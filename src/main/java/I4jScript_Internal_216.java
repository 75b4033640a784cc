/*
 * Tests whether installer variable "bingIsInstalled" holds the literal text "null" and returns
 * that boolean.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_216 extends Script {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
	}

	private boolean eval(InstallerContext context, InstallAction action) throws Exception {
		// Calling equals on the literal keeps an unset variable from throwing. It yields false, so
		// only the stored string "null" gives true.
		return "null".equals(context.getVariable("bingIsInstalled"));
	}
}
