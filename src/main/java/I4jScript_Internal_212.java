/*
 * Asks the update server for the download URL of the newest installer and returns it without its
 * quotes, or null. If installer variable "webupdate" is set, the query starts with the bare word
 * webupdate and then the variable's value. Otherwise it starts with compiler variables src and
 * revision. Both forms end with the OS name and the 64-bit-Windows flag.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.net.URLEncoder;

import org.appwork.install4j.HTTP;

public class I4jScript_Internal_212 extends Script {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
	}

	private Object eval(InstallerContext context, InstallAction action) throws Exception {
		String url = "https://update.example/jdserv/InstallerInterface/getLatestInstallerUrl?";
		// Parameters are positional, joined by & with no names. Each value is URL-encoded as UTF-8
		// after + "" has turned a null into the text null.
		if (context.getVariable("webupdate") != null) {
			url += "webupdate";
			url += "&";
			url += URLEncoder.encode(context.getVariable("webupdate") + "", "UTF-8");
			url += "&";
			url += URLEncoder.encode(System.getProperty("os.name") + "", "UTF-8");
			url += "&";
			url += URLEncoder.encode(Util.is64BitWindows() + "", "UTF-8");
		} else {
			url += URLEncoder.encode(context.getCompilerVariable("src") + "", "UTF-8");
			url += "&";
			url += URLEncoder.encode(context.getCompilerVariable("revision") + "", "UTF-8");
			url += "&";
			url += URLEncoder.encode(System.getProperty("os.name") + "", "UTF-8");
			url += "&";
			url += URLEncoder.encode(Util.is64BitWindows() + "", "UTF-8");
		}
		String result = new HTTP("Installer").get(url);
		// the answer is a quoted URL; strip the quotes
		if (result != null && result.startsWith("\"http://")) {
			return result.substring(1, result.length() - 1);
		}

		return null;
	}
}
