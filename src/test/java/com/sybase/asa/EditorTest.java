/*
 * Checks the SQL and Java editor, image loading, and the editor frame's file choosers. The frame's
 * open and save-as calls are expected to wait while their chooser is up. Before each such call,
 * answer() starts a helper thread that finds the showing chooser and approves or cancels it on the
 * event thread. Each step uses a fresh ASAEditorFrame, so the directory a chooser starts in shows
 * what frames share.
 */
package com.sybase.asa;

import static com.sybase.asa.SwingTestSupport.find;
import static com.sybase.asa.SwingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sybase.central.editor.JavaParser;
import com.sybase.central.editor.WsqlParser;

public class EditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void editorEditsSqlOrJavaInItsScrollPane() {
        // The no-argument editor edits SQL and false selects Java; either editor is the view of
        // its own scroll pane.
        ASAEditor sql = new ASAEditor();
        assertTrue(sql.getEditorType() instanceof WsqlParser);
        assertSame(sql, sql.getScrollPane().getViewport().getView());
        assertTrue(new ASAEditor(false).getEditorType() instanceof JavaParser);
    }

    /** Answers the next file chooser that opens, from outside the caller's blocked thread. */
    private static Thread answer(Consumer<JFileChooser> choice) {
        Thread answer = new Thread(() -> {
            try {
                JFileChooser[] chooser = new JFileChooser[1];
                // Polls about five seconds over all showing dialogs, taking a JFileChooser found
                // inside one.
                waitFor(() -> {
                    for (Window window : Window.getWindows())
                        if (window instanceof JDialog && window.isShowing())
                            chooser[0] = find((JDialog) window, JFileChooser.class);
                    return chooser[0] != null;
                });
                // approveSelection or cancelSelection closes the chooser's dialog, which lets the
                // blocked open or save call return.
                SwingUtilities.invokeAndWait(() -> choice.accept(chooser[0]));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        answer.start();
        return answer;
    }

    @Test
    public void framesShareTheLastDirectory() throws Exception {
        File first = folder.newFolder("first");
        File second = folder.newFolder("second");
        File script = new File(first, "script.sql");
        Files.writeString(script.toPath(), "select 1");
        File[] startedIn = new File[1];

        // Trace: opening script.sql makes first the remembered directory. A cancelled chooser
        // still starts in first, and its switch to second is not kept. Saving into second does
        // update it, so the last frame starts in second.
        answer(chooser -> {
            chooser.setSelectedFile(script);
            chooser.approveSelection();
        });
        assertTrue(new ASAEditorFrame().openFile());

        answer(chooser -> {
            startedIn[0] = chooser.getCurrentDirectory();
            chooser.setCurrentDirectory(second);
            chooser.cancelSelection();
        });
        assertFalse(new ASAEditorFrame().openFile());
        assertEquals(first, startedIn[0]);

        answer(chooser -> {
            startedIn[0] = chooser.getCurrentDirectory();
            chooser.setSelectedFile(new File(second, "saved.sql"));
            chooser.approveSelection();
        });
        new ASAEditorFrame().saveFileAsActionPerformed();
        assertEquals(first, startedIn[0]);
        assertTrue(new File(second, "saved.sql").exists());

        ASAEditorFrame last = new ASAEditorFrame();
        answer(chooser -> {
            startedIn[0] = chooser.getCurrentDirectory();
            chooser.cancelSelection();
        });
        assertFalse(last.openFile());
        assertEquals(second, startedIn[0]);
    }

    @Test
    public void imagesLoadByNameAndSize() {
        // The size argument sets the loaded size, so a 32-pixel image asked for at 24 comes back
        // 24 wide. An unknown name gives null rather than throwing.
        assertEquals(32, ASAImageLoader.getImageIcon(ASAImageLoader.ERROR32, 32).getIconWidth());
        assertEquals(16, ASAImageLoader.getImage(ASAImageLoader.USER16, 16).getHeight(null));
        assertEquals(24, ASAImageLoader.getImage(ASAImageLoader.DATABASE32, 24).getWidth(null));
        assertNull(ASAImageLoader.getImageIcon("missing", 16));
    }
}
