package jp.garsaza.celldesigner;

import java.awt.BorderLayout;
import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import jp.garsaza.celldesigner.plugin.CellDesignerPlugin;
import jp.garsaza.celldesigner.plugin.PluginMenu;
import jp.garsaza.celldesigner.plugin.PluginSBase;

/**
 * Stand-in for the host program's main window, not the host itself: a menu bar with each
 * plug-in's menus and a desktop with one closable text window per open model. It tells the
 * plug-ins when a model is opened or closed; it renders nothing.
 */
public class MainWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	private static MainWindow lastInstance;

	private final Vector<SBModelFrame> models = new Vector<SBModelFrame>();
	private final List<CellDesignerPlugin> plugins = new ArrayList<CellDesignerPlugin>();
	private final MyFileManager fileManager = new MyFileManager(this);
	private final JDesktopPane desktop = new JDesktopPane();

	/**
	 * Builds the window and makes it the last instance.
	 */
	public MainWindow() {
		super("Host stand-in");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setJMenuBar(new JMenuBar());
		getContentPane().add(desktop, BorderLayout.CENTER);
		setSize(900, 650);
		lastInstance = this;
	}

	/**
	 * @return the window built last, or null when there is none
	 */
	public static MainWindow getLastInstance() {
		return lastInstance;
	}

	/**
	 * @return the open models, in the order they were opened
	 */
	public Vector<SBModelFrame> getModels() {
		return models;
	}

	/**
	 * @return the file manager that opens models
	 */
	public MyFileManager getMyFileManager() {
		return fileManager;
	}

	/**
	 * Adds a plug-in and puts each of its menus into the menu bar.
	 * @param plugin the plug-in
	 */
	public void addPlugin(CellDesignerPlugin plugin) {
		plugins.add(plugin);
		plugin.addPluginMenu();
		for (PluginMenu menu : plugin.getPluginMenus()) {
			getJMenuBar().add(menu);
		}
		getJMenuBar().revalidate();
	}

	/**
	 * Adds every plug-in class that a plug-in jar holds.
	 * @param jar the plug-in jar
	 */
	public void loadPlugins(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		JarFile jarFile = new JarFile(jar);
		try {
			for (JarEntry entry : Collections.list(jarFile.entries())) {
				String name = entry.getName();
				if (!name.endsWith(".class")) {
					continue;
				}
				Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
				if (CellDesignerPlugin.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
					addPlugin((CellDesignerPlugin) c.getDeclaredConstructor().newInstance());
				}
			}
		} finally {
			jarFile.close();
		}
	}

	void openModel(SBModelFrame frame) {
		models.add(frame);
		desktop.add(frame);
		frame.setLocation(30 * (models.size() - 1), 30 * (models.size() - 1));
		frame.setVisible(true);
		for (CellDesignerPlugin plugin : plugins) {
			plugin.modelOpened(new PluginSBase());
		}
	}

	void closeModel(SBModelFrame frame) {
		models.remove(frame);
		for (CellDesignerPlugin plugin : plugins) {
			plugin.modelClosed(new PluginSBase());
		}
	}

	/**
	 * Opens the window; each argument that ends in ".jar" is a plug-in jar, any other a model file.
	 * @param args plug-in jars and model files
	 */
	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MainWindow window = new MainWindow();
				window.setDefaultCloseOperation(EXIT_ON_CLOSE);
				window.setVisible(true);
				for (String arg : args) {
					try {
						if (arg.endsWith(".jar")) {
							window.loadPlugins(new File(arg));
						} else {
							window.getMyFileManager().getOpenCommand(new File(arg));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
