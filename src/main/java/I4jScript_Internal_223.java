/*
 * Returns true exactly when installer variable "update" is set to any non-null value, whatever its
 * content. The screen is cast from args[1] but never read.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_223 extends Script {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallerScreen) args[1]));
	}

	private boolean eval(InstallerContext context, InstallerScreen screen) throws Exception {
		if (context.getVariable("update") != null) {
			return true;
		}

		return false;
	}
}
