package jp.garsaza.utils.ui;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Swing thread helpers.
 */
public class UIHelper {

	/**
	 * Runs the task on the event dispatch thread: at once when called there, else waiting for it
	 * when wait is set, else later.
	 * @param run the task
	 * @param wait whether to wait for the task to end
	 */
	public static void runInEventDispathThread(Runnable run, boolean wait) {
		if (SwingUtilities.isEventDispatchThread()) {
			run.run();
		} else if (wait) {
			try {
				SwingUtilities.invokeAndWait(run);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			}
		} else {
			SwingUtilities.invokeLater(run);
		}
	}
}
