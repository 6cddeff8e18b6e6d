/*
 * Static helpers with no state for running Swing work from test threads. onEdt runs a step
 * synchronously on the event thread and rethrows its checked exception on the caller. waitFor
 * polls on the calling thread and calls onEdt between polls to let queued event-thread work
 * finish. find walks the component tree, and show and press let a test deliver key events.
 */
package com.sybase.asa;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Helpers shared by the tests: running on the event thread, waiting for it, finding components and
 * pressing keys.
 */
class SwingTestSupport {
    /**
     * Unlike Runnable, run may throw checked exceptions, so test bodies can call methods declaring
     * throws Exception.
     */
    interface Step {
        void run() throws Exception;
    }

    static void onEdt(Step step) throws Exception {
        // A caught exception is rethrown unchanged after invokeAndWait returns. An Error such as
        // AssertionError is not caught here; invokeAndWait reports it wrapped in
        // InvocationTargetException.
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Runs at most 100 rounds of an empty event-thread step plus a 50 ms sleep, about five
        // seconds in total.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            onEdt(() -> { });
            Thread.sleep(50);
        }
        // The final check lets a condition that became true during the last sleep still pass.
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** Key events reach only a component that is showing. */
    static JFrame show(Component component) {
        JFrame frame = new JFrame();
        frame.add(component);
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    /**
     * Depth-first in component order, testing each child before its descendants. The container
     * itself is never tested, and the result is null when nothing matches.
     */
    static <T extends Component> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Only KEY_PRESSED is dispatched, synchronously, with no KEY_TYPED or KEY_RELEASED afterwards,
     * so only press bindings react.
     */
    static void press(Component component, int keyCode, int modifiers) {
        component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
