package jp.garsaza.celldesigner.ext.plugins.relayoutmodel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jp.garsaza.celldesigner.MainWindow;
import jp.garsaza.celldesigner.SBModelFrame;

/**
 * The stand-in host with the plug-in loaded as the host loads it, and helpers that act on its
 * windows as a user would, on the event thread.
 */
public class HostFixture {

	/** A model with a model size and one compartment. */
	public static final String MODEL = "<celldesigner:modelDisplay sizeX=\"400\" sizeY=\"300\"/>\n"
			+ "<celldesigner:compartmentAlias id=\"ca1\" compartment=\"c1\">\n"
			+ "<celldesigner:bounds x=\"20.0\" y=\"30.0\" w=\"300.0\" h=\"200.0\"/>\n"
			+ "</celldesigner:compartmentAlias>\n";

	public final MainWindow host;
	public final File dir;

	public HostFixture() throws Exception {
		dir = Files.createTempDirectory("relayout").toFile();
		host = call(() -> {
			MainWindow window = new MainWindow();
			window.addPlugin(new RelayoutModelPlugin());
			window.setVisible(true);
			return window;
		});
	}

	/** Writes MODEL to a file in dir. */
	public File model(String name) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), MODEL.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Opens model files in the host. */
	public void open(File... files) throws Exception {
		call(() -> {
			for (File file : files) {
				host.getMyFileManager().getOpenCommand(file);
			}
			return null;
		});
	}

	/** The names of the host's open models. */
	public List<String> modelNames() throws Exception {
		return call(() -> {
			List<String> names = new ArrayList<String>();
			for (SBModelFrame frame : host.getModels()) {
				names.add(frame.getFilename());
			}
			return names;
		});
	}

	/** Chooses an item of the plug-in's menu and waits for the window it opens. */
	public <T extends Window> T choose(String item, Class<T> windowType) throws Exception {
		call(() -> {
			JMenu menu = host.getJMenuBar().getMenu(0);
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (menu.getItem(i).getText().equals(item)) {
					menu.getItem(i).doClick();
				}
			}
			return null;
		});
		return waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (windowType.isInstance(window) && window.isShowing()) {
					return windowType.cast(window);
				}
			}
			return null;
		});
	}

	/** Clicks a button later, so that a modal dialog it opens does not hold up the test. */
	public static void clickLater(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for the message dialog, closes it and returns its message. */
	public static String dismissMessage() throws Exception {
		JOptionPane pane = waitFor(() -> showing(JOptionPane.class));
		call(() -> {
			pane.setValue(JOptionPane.OK_OPTION);
			return null;
		});
		return String.valueOf(pane.getMessage());
	}

	/** Waits for the file chooser of that title and picks the file, or cancels where it is null. */
	public static void pick(String title, File file) throws Exception {
		JFileChooser chooser = waitFor(() -> {
			JFileChooser c = showing(JFileChooser.class);
			return c != null && title.equals(c.getDialogTitle()) ? c : null;
		});
		call(() -> {
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
			return null;
		});
	}

	/** The first component of that type in a showing dialog. */
	public static <T extends Component> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				T found = find(window, type, null);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first component of that type, and with that text where it is not null. */
	public static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Runs on the event thread and returns the result. */
	public static <T> T call(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Polls on the event thread for up to 20 seconds until the probe gives neither null nor false. */
	public static <T> T waitFor(Callable<T> probe) throws Exception {
		for (int i = 0; i < 400; i++) {
			T value = call(probe);
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Disposes every window. */
	public void close() throws Exception {
		call(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}
}
