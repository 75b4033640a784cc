/*
 * Decides whether a file's path, relative to the content directory, is a bare separator, names
 * backup, .junique, config, jd or tmp directly, or lies anywhere below jd. Files outside the
 * content directory give false.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class I4jScript_Internal_257 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.UninstallerContext context,final com.install4j.api.actions.UninstallAction actionOrProperty,File file) throws Exception {
	 // This is a plain string prefix test, so a sibling such as /opt/app2 also passes when the
	 // content directory is /opt/app, with remainder "2", which no pattern matches.
	 if (file.getAbsolutePath().startsWith(context.getContentDirectory().getAbsolutePath())) {
	        // The remainder keeps its leading separator, so /opt/app/jd/x.jar gives /jd/x.jar,
	        // which matches the last pattern.
	        String relativePath = file.getAbsolutePath().substring(context.getContentDirectory().getAbsolutePath().length());
	        List<String> regExp = new ArrayList<String>();
	        // String.matches must cover the whole remainder, and [/\\] accepts either a slash or a
	        // backslash.
	        regExp.add("[/\\\\]");
	        regExp.add("[/\\\\]backup");
	        regExp.add("[/\\\\]\\.junique");
	        regExp.add("[/\\\\]config");
	        regExp.add("[/\\\\]jd");
	        regExp.add("[/\\\\]tmp");
	        regExp.add("[/\\\\]jd[/\\\\].+");

	        for (String rex : regExp) {
	            if (relativePath.matches(rex)) {
	                return true;
	            }
	        }
	    }
	    return false;

 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.UninstallerContext) arguments[0], (com.install4j.api.actions.UninstallAction) arguments[1],(File) arguments[2]));
 }
}
