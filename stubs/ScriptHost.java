// Stand-in for the host: install4j's runtime, which can't run without an installer made by its
// compiler. It creates one installer and uninstaller context and evaluates the named scripts
// through Script.evaluate, as the runtime does for conditions, actions, variables and file filters.
import com.dmurph.tracking.JGoogleAnalyticsTracker;
import com.install4j.api.context.Context;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ScriptHost implements InvocationHandler {
	private final Map<String, Object>	variables			= new HashMap<String, Object>();
	private final Map<String, String>	compilerVariables	= new HashMap<String, String>();
	private final Properties			messages			= new Properties();
	private boolean						unattended;
	private boolean						console;
	final Context						context				= (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { InstallerContext.class, UninstallerContext.class }, this);

	public static void main(String[] args) throws Exception {
		if (System.getProperty("http.proxyHost") != null) {
			JGoogleAnalyticsTracker.setProxy(System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort", "80"));
		}
		ScriptHost host = new ScriptHost();
		for (String arg : args) {
			if (!host.option(arg)) {
				System.out.println(arg + ": " + host.run(arg));
			}
		}
		JGoogleAnalyticsTracker.completeBackgroundTasks(15000);
	}

	public ScriptHost(String... options) throws Exception {
		try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/messages_en.utf8"), StandardCharsets.UTF_8)) {
			messages.load(reader);
		}
		for (String option : options) {
			option(option);
		}
	}

	boolean option(String arg) {
		if (arg.equals("-q")) {
			unattended = true;
		} else if (arg.equals("-console")) {
			console = true;
		} else if (arg.startsWith("-V") && arg.contains("=")) {
			variables.put(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		} else if (arg.startsWith("-D") && arg.contains("=")) {
			compilerVariables.put(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		} else {
			return false;
		}
		return true;
	}

	public Object run(String spec) throws Exception {
		String variable = spec.contains("=") ? spec.substring(0, spec.indexOf('=')) : null;
		String name = spec.substring(spec.indexOf('=') + 1);
		Object[] extra = { null, null };
		if (name.contains("@")) {
			extra = new Object[] { new File(name.substring(name.indexOf('@') + 1)) };
			name = name.substring(0, name.indexOf('@'));
		}
		Script script = (Script) Class.forName(name).getDeclaredConstructor().newInstance();
		Object result = script.evaluate(context, null, extra);
		if (variable != null) {
			variables.put(variable, result);
		}
		return result;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "getVariable":
			return variables.get(args[0]);
		case "setVariable":
			variables.put((String) args[0], args[1]);
			return null;
		case "getBooleanVariable":
			return Boolean.TRUE.equals(variables.get(args[0])) || "true".equals(variables.get(args[0]));
		case "getCompilerVariable":
			return compilerVariables.get(args[0]);
		case "isUnattended":
			return unattended;
		case "isConsole":
			return console;
		case "getMessage":
			return messages.getProperty((String) args[0]);
		case "getContentDirectory":
			return new File((String) variables.get("sys.contentDir"));
		default:
			// Context methods other than these throw in this stub, while the install4j runtime
			// implements the whole context interface.
			throw new UnsupportedOperationException(method.getName());
		}
	}
}
