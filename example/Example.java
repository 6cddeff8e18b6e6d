/*
 * The README's example: a properties dialog, shown through the stand-in dialog SCDialog, with one
 * page that holds a calendar and a spin box. A change in either marks the page modified, which
 * enables Apply.
 */
import com.sybase.asa.ASABasePropertiesDialogController;
import com.sybase.asa.ASABasePropertiesPageController;
import com.sybase.asa.ASABaseTitledGridBagPanel;
import com.sybase.asa.ASACalendar;
import com.sybase.asa.ASAGOConstants;
import com.sybase.asa.ASASpinBox;
import com.sybase.central.SCDialog;
import com.sybase.central.SCPageController;

import javax.swing.SwingUtilities;

public class Example implements ASAGOConstants {
    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(Example::showDialog);
    }

    static void showDialog() {
        SCDialog dialog = new SCDialog(null, "Example Properties");
        ASABaseTitledGridBagPanel panel = new ASABaseTitledGridBagPanel("Schedule");
        ASACalendar calendar = new ASACalendar();
        ASASpinBox spinBox = new ASASpinBox(5, 1, 60);
        panel.add(calendar, 0, 0, 1, 1, 0.0, 0.0, NORTHWEST, NONE, INSETS, 0, 0);
        panel.add(spinBox, 0, 1, 1, 1, 1.0, 1.0, NORTHWEST, NONE, INSETS, 0, 0);

        ASABasePropertiesPageController page = new ASABasePropertiesPageController(dialog, panel, "General");
        calendar.addCalendarChangeListener(event -> page.setModified(true));
        spinBox.addSpinBoxChangeListener(event -> page.setModified(true));

        dialog.getJDialog().setModal(true);
        dialog.show(new ASABasePropertiesDialogController(dialog, new SCPageController[] { page }));
    }
}
