package jp.garsaza.celldesigner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the host program's file manager: opens model files and model texts in the stand-in
 * main window.
 */
public class MyFileManager {

	private final MainWindow window;

	MyFileManager(MainWindow window) {
		this.window = window;
	}

	/**
	 * Opens a model file.
	 * @param file the model file
	 */
	public void getOpenCommand(File file) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		window.openModel(new SBModelFrame(window, file, file.getName(), text));
	}

	/**
	 * Opens a model text as a new, unsaved model.
	 * @param text the model text
	 * @param name the model's name
	 */
	public void getOpenCommand(StringBuffer text, String name) {
		window.openModel(new SBModelFrame(window, null, name, text.toString()));
	}
}
