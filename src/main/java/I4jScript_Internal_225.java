/*
 * Derives a file name from the path in installer variable "update", choosing its form by whether
 * the installer runs in console mode.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_225 extends Script {
	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
	}

	private Object eval(InstallerContext context, InstallAction action) throws Exception {
		// console: prefix "New_" if the name clashes with the media file; otherwise prefix a timestamp
		if (context.isConsole()) {
			// Only the last path element is kept, e.g. an "update" of /tmp/setup.sh gives
			// setup.sh.
			String currentName = new File((String) context.getVariable("update")).getName();
			String mediaName = (String) context.getVariable("sys.mediaFile");
			// The comparison with sys.mediaFile ignores case, so Setup.sh against setup.sh counts
			// as a clash and yields New_Setup.sh. Without a clash, the name is returned unchanged.
			if (currentName.equalsIgnoreCase(mediaName)) {
				return "New_" + new File((String) context.getVariable("update")).getName();
			} else {
				return new File((String) context.getVariable("update")).getName();
			}

		} else {
			// Example: at time 123 this returns 123_setup.sh, so names from different moments
			// differ.
			return System.currentTimeMillis() + "_" + new File((String) context.getVariable("update")).getName();
		}
	}

	private static final long	serialVersionUID	= 1L;
}
