/*
 * Tests whether a file under the content directory is src.dat or restarter.log at the top level,
 * or lies anywhere inside config, backup, jd, .junique or tmp. Files outside the content
 * directory, and anything else, give false.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class I4jScript_Internal_258 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.UninstallerContext context,final com.install4j.api.actions.UninstallAction actionOrProperty,File file) throws Exception {
 if (file.getAbsolutePath().startsWith(context.getContentDirectory().getAbsolutePath())) {
         String relativePath = file.getAbsolutePath().substring(context.getContentDirectory().getAbsolutePath().length());
         List<String> regExp = new ArrayList<String>();
         // The dot is escaped, so only the literal name src.dat matches, not a name such as
         // srcXdat.
         regExp.add("[/\\\\]src\\.dat");
         regExp.add("[/\\\\]restarter\\.log");

         // The .+ needs at least one character after the separator, so /config itself fails while
         // /config/a.ini matches. Script 257 covers the bare folders.
         regExp.add("[/\\\\]config[/\\\\].+");

         regExp.add("[/\\\\]backup[/\\\\].+");
         regExp.add("[/\\\\]jd[/\\\\].+");
         regExp.add("[/\\\\]\\.junique[/\\\\].+");
         regExp.add("[/\\\\]tmp[/\\\\].+");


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
