/*
 * Empties the .junique folder in the content directory. Whenever a file there cannot be deleted,
 * it asks the user to close the application. Returns true once every file is gone, and false when
 * the user declines the dialog.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

import javax.swing.JOptionPane;

public class I4jScript_Internal_256 extends com.install4j.runtime.installer.helper.Script {
  private static final long serialVersionUID = 1;
 private boolean eval(final com.install4j.api.context.UninstallerContext context,final com.install4j.api.actions.UninstallAction actionOrProperty) throws Exception {
                File junique = new File((String) context.getVariable("sys.contentDir"), ".junique");
		        // retry the whole directory as long as the user confirms that the application was closed
		        retry:
		        while (true) {
			        File[] fileArray = junique.listFiles();
		            // listFiles yields null when the path is not a directory or cannot be read,
		            // which is treated as nothing to clean.
		            if (fileArray == null) {
		            return true;
		            }
		            for (File file : fileArray) {
		                if (!file.delete()) {
		                    if (JOptionPane.showConfirmDialog(null, context.getMessage("closeJD"), context.getMessage("closeJDtitle")
		                            , JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null) == JOptionPane.OK_OPTION) {
		                        // OK re-lists the folder from scratch, so only the files still
		                        // present are tried again.
		                        continue retry;
		                    }
		                    // Cancel, or closing the dialog, returns CLOSED_OPTION or
		                    // CANCEL_OPTION rather than OK_OPTION, so both end here with false.
		                    return false;
		                }
		            }
		            return true;
		        }

 }
 protected Object evaluate(Object[] arguments) throws Exception {
    return PrimitiveWrapper.wrap(eval( (com.install4j.api.context.UninstallerContext) arguments[0], (com.install4j.api.actions.UninstallAction) arguments[1]));
 }
}
