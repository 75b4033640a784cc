/*
 * Looks up the user's country through the server's geo lookup and returns its two-character code.
 * It returns "--" when the reply is not exactly four characters long.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import org.appwork.install4j.HTTP;

public class I4jScript_Internal_213 extends Script {

	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
	}

	private Object eval(InstallerContext context, InstallAction action) throws Exception {
		String result = new HTTP("Installer").get("https://update.example/jdserv/GeoDBInterface/getCountryCode");
		// a quoted two-character code; anything else counts as unknown
		if (result.length() == 4) {
			// For a reply such as "XY" with its quotes (length 4), substring(1, 3) keeps only the
			// two characters between the quotes.
			return result.substring(1, 3);
		} else {
			return "--";
		}
	}
}
