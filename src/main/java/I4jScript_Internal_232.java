/*
 * Launches the installer file "exe" from the temp directory as a child process and passes on the
 * quiet and response-file options of the current run. It relays the child's output line by line to
 * both the install4j log and this process's console. It returns true once both output streams are
 * drained and the child has exited, or false if any step throws.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class I4jScript_Internal_232 extends Script {
	private static final long	serialVersionUID	= 1L;

	@Override
	protected Object evaluate(Object[] args) throws Exception {
		return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
	}

	private boolean eval(InstallerContext context, InstallAction action) throws Exception {

		try {

			// run the downloaded installer from the temp dir and mirror its output
			ArrayList<String> args = new ArrayList<String>();
			// The executable path must come first in the list, with all options after it.
			args.add(context.getVariable("sys.tempDir") + "/" + context.getVariable("exe"));

			// Unattended runs forward install4j's -q, so the child also runs without prompts.
			if (context.isUnattended()) {
				args.add("-q");
			}
			// always use -console
			args.add("-console");
			// When a response file exists, it is passed with -varfile so the child reuses the same
			// variable values.
			if (context.getVariable("sys.responseFile") != null) {
				args.add("-varfile");
				args.add((String) context.getVariable("sys.responseFile"));

			}
			System.out.println(args);
			ProcessBuilder pb = new ProcessBuilder(args.toArray(new String[0]));
			File dir = new File(((String) context.getVariable("sys.tempDir")));
			// The child runs with the temp directory, which holds it, as its working directory.
			pb.directory(dir);

			// get process stream  
			Process proc = pb.start();
			BufferedReader ro = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			BufferedReader re = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
			// Stderr is read on its own thread while this thread reads stdout. Reading them one
			// after the other could stall once the child fills the pipe that is not being read.
			Thread errors = new Thread(() -> {
				try {
					String line;
					while ((line = re.readLine()) != null) {
						Util.logInfo(action, line);
						System.err.println(line);
					}
					re.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			});
			errors.start();
			String line;

			while ((line = ro.readLine()) != null) {
				Util.logInfo(action, line);
				System.out.println(line);
			}
			ro.close();
			// join ensures all stderr lines are relayed before waiting. The exit code from waitFor
			// is not checked, so true means only that the child finished.
			errors.join();

			// wait for process to exit
			proc.waitFor();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, e.g. an IOException from start when the executable is missing, prints
			// its trace and yields false.
			return false;
		}
	}

	
}
