/*
 * Rewrites a model file line by line into a new file, applying up to four text edits chosen by
 * checkboxes: scaling sizes and coordinates by a percentage, forcing product/reactant lines to a
 * straight type, and stripping modification and reaction anchor points. The frame collects the
 * options, then readAndWrite picks the input and output files and passes each line through the
 * selected edit methods in a fixed order. The edit methods work on raw text with indexOf and
 * split, not an XML parser. The resize and line-type edits keep flags and ids in fields between
 * calls, so lines must arrive in file order.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import jp.garsaza.celldesigner.MainWindow;
import jp.garsaza.celldesigner.MyFileManager;

public class StandaloneModeDialog extends JFrame {

	private static final long serialVersionUID = 4189217521282098408L;

	// JFileChooser
	private JFileChooser openChooser = null;
	/**
	 * Both choosers are created on first use and then reused; each use resets the directory to the
	 * working directory.
	 */
	private JFileChooser saveChooser = null;

	/** JTextField */
	private JTextField jText = null;

	/** ResizeAndMove Check Box of compartments. */
	private JCheckBox jCheck1 = null;
	/** Product-Reactant Check Box. */
	private JCheckBox jCheck2 = null;
	/** Remove Modification anchor points Check box. */
	private JCheckBox jCheck3 = null;
	/** Remove Reaction anchor points Check Box. */
	private JCheckBox jCheck4 = null;

	// 1行を読み込む
	private String line;

	// 内部にtagが入っているとき
	private boolean insideCompTags = false;
	/**
	 * Set from a complexSpeciesAlias start tag to its end tag; while set, bounds lines record the
	 * complex's x and y shift.
	 */
	private boolean complexTags = false;
	/**
	 * True between listOfIncludedSpecies tags, where species and complexSpecies lines fill
	 * includedSpecies.
	 */
	private boolean includedTags = false;

	/**
	 * Last id read from a compartmentAlias, an included species, or the species attribute of an
	 * alias; the bounds step looks it up in includedSpecies.
	 */
	private String currentSpecies = "";
	/**
	 * Id of the current complex alias, or the complexSpeciesAlias attribute of a species alias; it
	 * keys complexSpeciesAlias.
	 */
	private String complexSpecies = "";
	/**
	 * Maps an included species id to the text of its complexSpecies element, or to an empty string
	 * until that element is seen.
	 */
	private HashMap includedSpecies = new HashMap();
	/**
	 * Maps a complex alias id to the shifts its bounds x and y got when scaled, x first then y;
	 * members of that complex are moved by these shifts.
	 */
	private HashMap complexSpeciesAlias = new HashMap();

	// tagsが始まっている場合
	private boolean productLinkTags = false;
	/**
	 * With productLinkTags, marks that the current line lies inside a product or reactant link
	 * list, the only place changeLineType edits.
	 */
	private boolean reactantLinkTags = false;

	/**
	 * StandaloneModeDialog constructor. This dialog is kept always on top.
	 */
	public StandaloneModeDialog() {
		setAlwaysOnTop(true);
		initialize();
	}

	/**
	 * Initializing StandaloneModeDialog.
	 */
	private void initialize() {
		final String PLUGIN_TITLE = "Relayout Model";

		setSize(400, 200);

		setTitle(PLUGIN_TITLE);
		JPanel panel = new JPanel(new BorderLayout());
		setContentPane(panel);

		// add menu panel
		panel.add(getJPanel(), BorderLayout.CENTER);

		// add buttons
		panel.add(getButtonPanel(), BorderLayout.SOUTH);
		setContentPane(panel);
	}

	private JPanel getJPanel() {

		final String PLUGIN_MENU1 = "Resize Model/Compartment and move Species.";
		// Default scale; 150 grows every scaled size and position by half.
		final String PLUGIN_MENU1_DEFAULT_SIZE = "150";
		final String PLUGIN_MENU2 = "Change Product/Reactant line type to \"Straight\".";
		final String PLUGIN_MENU3 = "Remove Modification anchor points.";
		final String PLUGIN_MENU4 = "Remove Reaction anchor points.";

		// Row 0 holds the resize checkbox, the percent field and a % label in columns 0 to 2; rows
		// 1 to 3 each hold one checkbox spanning all three columns.
		GridBagConstraints c1 = new GridBagConstraints();
		c1.gridx = 0;
		c1.gridy = 0;
		c1.insets.top = 10;
		c1.anchor = GridBagConstraints.WEST;

		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridx = 1;
		c2.gridy = 0;
		c2.insets.left = 10;
		c2.insets.top = 10;
		c2.anchor = GridBagConstraints.WEST;

		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = 2;
		c3.gridy = 0;
		c3.insets.left = 10;
		c3.insets.top = 10;
		c3.anchor = GridBagConstraints.WEST;

		GridBagConstraints c4 = new GridBagConstraints();
		c4.gridx = 0;
		c4.gridy = 1;
		c4.insets.top = 5;
		c4.gridwidth = 3;
		c4.anchor = GridBagConstraints.WEST;

		GridBagConstraints c5 = new GridBagConstraints();
		c5.gridx = 0;
		c5.gridy = 2;
		c5.insets.top = 5;
		c5.gridwidth = 3;
		c5.anchor = GridBagConstraints.WEST;

		GridBagConstraints c6 = new GridBagConstraints();
		c6.gridx = 0;
		c6.gridy = 3;
		c6.insets.top = 5;
		c6.gridwidth = 3;
		c6.anchor = GridBagConstraints.WEST;

		JPanel jPanel = new JPanel(new GridBagLayout());

		jCheck1 = new JCheckBox(PLUGIN_MENU1);
		jCheck1.setSelected(true);
		jPanel.add(jCheck1, c1);

		jText = new JTextField(3);
		jText.setText(PLUGIN_MENU1_DEFAULT_SIZE);
		jPanel.add(jText, c2);

		jPanel.add(new JLabel("%"), c3);

		jCheck2 = new JCheckBox(PLUGIN_MENU2);
		jPanel.add(jCheck2, c4);

		jCheck3 = new JCheckBox(PLUGIN_MENU3);
		jPanel.add(jCheck3, c5);

		jCheck4 = new JCheckBox(PLUGIN_MENU4);
		jPanel.add(jCheck4, c6);

		return jPanel;
	}

	/**
	 * Add Buttons. Please select source model and close button.
	 * 
	 * @return The instance of JPanel.
	 */
	private JPanel getButtonPanel() {

		JPanel jPanel = new JPanel();

		// please select source model
		final String OPEN_BUTTON = "Please select source model";
		final String CLOSE_BUTTON = "Close";

		JButton openButton = new JButton(OPEN_BUTTON);
		// File choice and the whole conversion run inside this listener, so the window does not
		// respond until the conversion ends.
		openButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				readAndWrite();
			}
		});
		jPanel.add(openButton);

		// close
		JButton closeButton = new JButton(CLOSE_BUTTON);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeActionPerformed();
			}
		});
		jPanel.add(closeButton);

		return jPanel;
	}

	/**
	 * StandaloneModeDialog close action.
	 */
	protected void closeActionPerformed() {
		// Hiding and then disposing releases the window's native resources.
		setVisible(false);
		this.dispose();
	}

	private void readAndWrite() {
		// constants
		final String ALERT = "Alert";
		final String ERROR = "Error";
		final String DIALOG_TITLE_OPEN = "Original Model";
		final String DIALOG_TITLE_SAVE = "Output Model";
		final String NOT_SELECT_CHECK_ALERT = "Check anything !";
		final String INPUT_NUMBER_ERROR = "Input number !";
		final String NOT_SELECT_OPENFILE_ERROR = "Please select source model !";
		final String NOT_SELECT_SAVEFILE_ERROR = "Please select output model !";
		final String DIFF_MODELNAME_ERROR = "Input different model name !";

		// At least one edit must be chosen, or the output would only be a copy.
		if (!jCheck1.isSelected() && !jCheck2.isSelected() && !jCheck3.isSelected() && !jCheck4.isSelected()) {
			JOptionPane.showMessageDialog(null, NOT_SELECT_CHECK_ALERT, ALERT, JOptionPane.ERROR_MESSAGE);
			return;
		}

		try {
			// validates the percentage
			if (jCheck1.isSelected()) {
				// Checked before any file is picked, so a value such as 1.5 is rejected here;
				// resizeAndMove parses the same text again on every line.
				Integer.parseInt(jText.getText());
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, INPUT_NUMBER_ERROR, ERROR, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// 読み込み
		if (openChooser == null) {
			openChooser = new JFileChooser();
		}
		// The chooser always starts in the working directory, not in the last folder used.
		openChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		openChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		openChooser.setDialogTitle(DIALOG_TITLE_OPEN);
		int selected = openChooser.showOpenDialog(this);
		File openFile = null;
		// Cancelling or closing the chooser leaves openFile null, which is reported below.
		if (selected == JFileChooser.APPROVE_OPTION) {
			openFile = openChooser.getSelectedFile();
		}

		if (openFile == null) {
			JOptionPane.showMessageDialog(null, NOT_SELECT_OPENFILE_ERROR, ERROR, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// 保存
		if (saveChooser == null) {
			saveChooser = new JFileChooser();
		}
		saveChooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		saveChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		saveChooser.setDialogTitle(DIALOG_TITLE_SAVE);
		selected = saveChooser.showSaveDialog(this);
		File saveFile = null;
		if (selected == JFileChooser.APPROVE_OPTION) {
			saveFile = saveChooser.getSelectedFile();
		}
		if (saveFile == null) {
			JOptionPane.showMessageDialog(null, NOT_SELECT_SAVEFILE_ERROR, ERROR, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// 拡張子をつける
		if (!saveFile.getPath().endsWith(".xml")) {
			saveFile = new File(saveFile.getPath() + ".xml");
		}

		// Input and output stay open together, and opening the output truncates it, so the same
		// path, compared with its extension, would wipe the source before it is read.
		if (openFile.getPath().equals(saveFile.getPath())) {
			JOptionPane.showMessageDialog(null, DIFF_MODELNAME_ERROR, ERROR, JOptionPane.ERROR_MESSAGE);
			return;
		}

		BufferedReader in = null;
		BufferedWriter out = null;
		// Each model starts with no complexes and included species of its own.
		includedSpecies.clear();
		complexSpeciesAlias.clear();
		try {
			// UTF-8の読み込み、書き込み
			in = new BufferedReader(new InputStreamReader(new FileInputStream(openFile.getPath()), "UTF-8"));
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(saveFile), "UTF-8"));

			// 1行ずつ
			while ((line = in.readLine()) != null) {
				if (jCheck1.isSelected()) {
					line = resizeAndMove(line);
				}
				if (jCheck2.isSelected()) {
					line = changeLineType(line);
				}
				if (jCheck3.isSelected()) {
					line = removeModificationAnchor(line);
				}
				if (jCheck4.isSelected()) {
					line = removeReactionAnchor(line);
				}
				// 出力
				if (line != null) {
					// Each line ends with \n whatever the source used, since readLine strips the
					// ending.
					out.write(line);
					out.write("\n");
				}
			}
			// Closed before the success message and the reopen so the file is complete; the
			// finally block closes them again, which has no effect on closed streams.
			in.close();
			out.close();

			// The message box appears inside this constructor and blocks until dismissed; pack and
			// toFront run only after that.
			SuccessDialog dialog = new SuccessDialog();
			dialog.pack();
			dialog.toFront();
			dialog.setAlwaysOnTop(true);

			// open the new model when a main window is running
			final MainWindow mainWindow = MainWindow.getLastInstance();
			// When MainWindow.getLastInstance returns nothing, the file is only written.
			if (mainWindow != null) {
				MyFileManager fileManager = mainWindow.getMyFileManager();
				fileManager.getOpenCommand(saveFile);
			}

		} catch (Exception e) {
			// Any failure, including a parse error on a malformed attribute, ends the run with its
			// message shown; the output then holds only the lines written before it.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), ERROR, JOptionPane.ERROR_MESSAGE);
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * ResizeAndMove method.
	 * 
	 * @param line
	 * @return
	 */
	public String resizeAndMove(String line) {
		// Passing -1 makes the two-argument form read the percentage from the text field.
		return resizeAndMove(line, -1);
	}

	/**
	 * ResizeAndMove method.
	 * 
	 * @param line
	 * @param size percentage, or -1 to use the value of the text field
	 * @return
	 */
	public String resizeAndMove(String line, int size) {

		int percent;
		if (size == -1) {
			// Read again on every line; readAndWrite has already checked that it parses.
			percent = Integer.valueOf(jText.getText()).intValue();
		} else {
			percent = size;
		}

		// " "または"/"分割
		Pattern pattern = Pattern.compile(" |/");

		// Trace: for the token sizeX="600", p is 6 and the substring from 7 to length-1 is 600; at
		// 150 percent, integer math gives 900. The token must end with its closing quote.
		if (line.indexOf("sizeX") >= 0) {
			String[] data = pattern.split(line);
			String strX = null, strY = null;
			int p;
			int newX = 0, newY = 0;
			for (int i = 0; i < data.length; i++) {
				// sizeX
				if (data[i].startsWith("sizeX=")) {
					p = data[i].indexOf('=') + 1;
					strX = data[i].substring(p + 1, data[i].length() - 1);
					newX = (Integer.parseInt(strX) * percent) / 100;
				}
				// sizeY
				if (data[i].startsWith("sizeY=")) {
					p = data[i].indexOf('=') + 1;
					strY = data[i].substring(p + 1, data[i].length() - 1);
					newY = (Integer.parseInt(strY) * percent) / 100;
				}
			}

			// The whole attribute, with name and quotes, is replaced, so other numbers equal to
			// 600 stay unchanged.
			line = line.replace("sizeX=\"" + strX + "\"", "sizeX=\"" + newX + "\"");
			line = line.replace("sizeY=\"" + strY + "\"", "sizeY=\"" + newY + "\"");
		}

		// <celldesigner:compartmentAlias id=
		if (line.indexOf("<celldesigner:compartmentAlias") >= 0) {
			insideCompTags = true;

			// Adding 4 skips id=" so the id runs from p1 to the next quote.
			int p1 = line.indexOf("id=") + 4;
			int p2 = line.indexOf("\"", p1);
			currentSpecies = line.substring(p1, p2);

		}

		// </celldesigner:compartmentAlias
		if (line.indexOf("</celldesigner:compartmentAlias") >= 0) {
			insideCompTags = false;
		}

		// <celldesigner:listOfIncludedSpecies
		if (line.indexOf("<celldesigner:listOfIncludedSpecies>") >= 0) {
			includedTags = true;
		}

		// </celldesigner:listOfIncludedSpecies
		if (line.indexOf("</celldesigner:listOfIncludedSpecies>") >= 0) {
			includedTags = false;
		}

		// <celldesigner:species inside listOfIncludedSpecies
		if (includedTags && line.indexOf("<celldesigner:species ") >= 0) {
			int p1 = line.indexOf("id=") + 4;
			int p2 = line.indexOf("\"", p1);
			currentSpecies = line.substring(p1, p2);
			includedSpecies.put(currentSpecies, "");
		}

		// <celldesigner:complexSpecies> inside listOfIncludedSpecies
		if (includedTags && line.indexOf("<celldesigner:complexSpecies>") >= 0) {
			// Takes the text between the first > and the next <, the id of the complex holding
			// this species.
			int p1 = line.indexOf(">") + 1;
			int p2 = line.indexOf("<", p1);
			includedSpecies.put(currentSpecies, line.substring(p1, p2));
		}

		// <celldesigner:complexSpeciesAlias
		if (line.indexOf("<celldesigner:complexSpeciesAlias") >= 0) {
			// Opening a complex alias starts an empty shift list for its id; the bounds line
			// inside the alias fills it.
			complexTags = true;
			// species=
			int p1 = line.indexOf("species=") + 9;
			int p2 = line.indexOf("\"", p1);
			currentSpecies = line.substring(p1, p2);

			// id=
			p1 = line.indexOf("id=") + 4;
			p2 = line.indexOf("\"", p1);
			complexSpecies = line.substring(p1, p2);

			complexSpeciesAlias.put(complexSpecies, new Vector());
		}

		// </celldesigner:complexSpeciesAlias
		if (line.indexOf("</celldesigner:complexSpeciesAlias") >= 0) {
			complexTags = false;
		}

		// <celldesigner:speciesAlias
		if (line.indexOf("<celldesigner:speciesAlias") >= 0) {
			// species=
			int p1 = line.indexOf("species=") + 9;
			int p2 = line.indexOf("\"", p1);
			currentSpecies = line.substring(p1, p2);

			// Adding 21 skips complexSpeciesAlias=" to get the id of the enclosing complex alias,
			// which selects the shift list in the bounds step.
			p1 = line.indexOf("complexSpeciesAlias=") + 21;
			p2 = line.indexOf("\"", p1);
			complexSpecies = line.substring(p1, p2);
		}

		// bounds, TagBounds
		if ((line.indexOf("bounds") >= 0 || line.indexOf("TagBounds") >= 0) && line.indexOf("x=") >= 0) {
			String[] data = pattern.split(line);
			String strX = null, strY = null, strW = null, strH = null;
			int p;
			Double newX = 0.0, newY = 0.0, newW = 0.0, newH = 0.0;

			for (int i = 0; i < data.length; i++) {
				// x
				if (data[i].startsWith("x=")) {
					p = data[i].indexOf('=') + 1;
					strX = data[i].substring(p + 1, data[i].length() - 1);
					newX = Double.parseDouble(strX) * percent / 100;

					// The shift, new minus old, is stored with x first and y second; the else
					// branch below reads index 0 and 1 in that order.
					if (complexTags) {
						Vector value = (Vector) (complexSpeciesAlias.get(complexSpecies));
						value.add((newX - Double.parseDouble(strX)));
					}
				}
				// y
				if (data[i].startsWith("y=")) {
					p = data[i].indexOf('=') + 1;
					strY = data[i].substring(p + 1, data[i].length() - 1);
					newY = Double.parseDouble(strY) * percent / 100;

					if (complexTags) {
						Vector value = (Vector) (complexSpeciesAlias.get(complexSpecies));
						value.add((newY - Double.parseDouble(strY)));
					}
				}
				// w
				if (insideCompTags && data[i].startsWith("w=")) {
					// w
					p = data[i].indexOf('=') + 1;
					strW = data[i].substring(p + 1, data[i].length() - 1);
					newW = Double.parseDouble(strW) * percent / 100;
				}
				// h
				if (insideCompTags && data[i].startsWith("h=")) {
					// h
					p = data[i].indexOf('=') + 1;
					strH = data[i].substring(p + 1, data[i].length() - 1);
					newH = Double.parseDouble(strH) * percent / 100;
				}
			}
			// Each value is replaced together with its attribute name, so no other attribute that
			// holds the same number, and no value already changed, is rewritten.
			String complex = (String) includedSpecies.get(currentSpecies);
			// Species not registered as included are scaled directly.
			if (complex == null) {
				line = line.replace(" x=\"" + strX + "\"", " x=\"" + newX + "\"");
				line = line.replace(" y=\"" + strY + "\"", " y=\"" + newY + "\"");
			} else {
				// An included species whose complex has no recorded shift list keeps x and y
				// unchanged.
				if (complexSpeciesAlias.get(complexSpecies) != null) {
					Double diffX = (Double) ((Vector) (complexSpeciesAlias.get(complexSpecies))).get(0);
					Double diffY = (Double) ((Vector) (complexSpeciesAlias.get(complexSpecies))).get(1);
					// Trace: a complex at x="100" scaled by 150 percent becomes 150.0 and stores a
					// shift of 50.0; an included species at x="120" then becomes 170.0, keeping
					// its offset inside the complex instead of being scaled.
					newX = Double.parseDouble(strX) + diffX;
					newY = Double.parseDouble(strY) + diffY;
					line = line.replace(" x=\"" + strX + "\"", " x=\"" + newX + "\"");
					line = line.replace(" y=\"" + strY + "\"", " y=\"" + newY + "\"");
				}
			}

			if (insideCompTags) {
				line = line.replace(" w=\"" + strW + "\"", " w=\"" + newW + "\"");
				line = line.replace(" h=\"" + strH + "\"", " h=\"" + newH + "\"");
			}
		}

		// Boolean gate
		if (line.indexOf("<celldesigner:modification type=\"BOOLEAN_LOGIC_GATE") >= 0) {
			String[] data = pattern.split(line);
			int p1, p2;
			for (int i = 0; i < data.length; i++) {
				// editPoints=
				if (data[i].startsWith("editPoints=")) {

					// 12 is the length of editPoints=" so x runs from there to the first comma and
					// y from the comma to the closing quote; editPoints="40,60" at 150 percent
					// becomes editPoints="60.0,90.0".
					p1 = data[i].indexOf(",", 12);
					p2 = data[i].indexOf("\"", 13);
					String x = data[i].substring(12, p1);
					String y = data[i].substring(p1 + 1, p2);

					Double dx = (Double.parseDouble(x) * percent / 100);
					Double dy = (Double.parseDouble(y) * percent / 100);

					line = line.replace("editPoints=\"" + x + "," + y, "editPoints=\"" + dx + "," + dy);
				}
			}

			return line;
		}
		return line;
	}

	/**
	 * Change Reactant-Product LineType method.
	 * 
	 * @param line
	 * @return
	 */
	public String changeLineType(String line) {

		// The flags persist across calls, so a line element on a later line than its list tag is
		// still recognized.
		if (line.indexOf("<celldesigner:listOfProductLinks>") >= 0) {
			productLinkTags = true;
		}

		if (line.indexOf("</celldesigner:listOfProductLinks>") >= 0) {
			productLinkTags = false;
		}

		if (line.indexOf("<celldesigner:listOfReactantLinks>") >= 0) {
			reactantLinkTags = true;
		}

		if (line.indexOf("</celldesigner:listOfReactantLinks>") >= 0) {
			reactantLinkTags = false;
		}

		if ((productLinkTags || reactantLinkTags) && line.indexOf("<celldesigner:line") >= 0) {
			// Adding 6 skips type=" to read the old value; every occurrence of that text in the
			// line becomes Straight.
			int p1 = line.indexOf("type=");

			if (p1 != -1) {
				int p2 = line.indexOf("\"", p1 + 6);

				String type = line.substring(p1 + 6, p2);
				line = line.replace(type, "Straight");
			} else {
				// Without a type attribute, one is inserted before each self-closing />.
				line = line.replace("/>", " type=\"Straight\"/>");
			}
		}
		return line;
	}

	/**
	 * Remove Modification anchor points.
	 * 
	 * @param line
	 * @return
	 */
	public String removeModificationAnchor(String line) {

		// The trailing space matches only an element named exactly modification, not longer names
		// that start with it.
		if (line.indexOf("<celldesigner:modification ") >= 0) {
			int p1 = line.indexOf("editPoints=");

			if (p1 == -1) {

				return line;

			} else {
				// Adding 12 skips editPoints=" and p2 is its closing quote.
				int p2 = line.indexOf("\"", p1 + 12);
				if (line.indexOf("type=\"BOOLEAN_LOGIC_GATE") != -1) {
					// Boolean Gate

					String points = line.substring(p1 + 12, p2);
					// A boolean gate keeps its last point.
					line = remainLastPoint(points, line);
				} else {
					// Other modifications lose the whole attribute, from its name through the
					// closing quote; the space before it stays.
					line = line.replace(line.substring(p1, p2 + 1), "");
				}
			}
		}
		return line;
	}

	/**
	 * Remove Reaction anchor points.
	 * 
	 * @param line
	 * @return
	 */
	public String removeReactionAnchor(String line) {

		// anchorPoint はすべて 0 に設定
		if (line.indexOf("<celldesigner:connectScheme ") >= 0) {
			int p1 = line.indexOf("rectangleIndex=");

			// ない場合
			if (p1 == -1) {
				return line;
			} else {
				// Adding 16 skips rectangleIndex=" to read the value that is then replaced by 0.
				int p2 = line.indexOf("\"", p1 + 16);

				String rectangleIndex = line.substring(p1 + 16, p2);
				line = line.replace(rectangleIndex, "0");
			}
		}

		// transfer line
		if (line.indexOf("<celldesigner:editPoints") >= 0) {

			int p1 = line.indexOf("num0=");

			// ない場合 the line is dropped
			if (p1 == -1) {
				// readAndWrite writes nothing for null, so an editPoints element without num0 is
				// left out of the output.
				return null;
			} else {
				int p2 = line.indexOf("\"", p1 + 6);
				String num0 = line.substring(p1 + 6, p2);

				p1 = line.indexOf("num1=");
				p2 = line.indexOf("\"", p1 + 6);
				String num1 = line.substring(p1 + 6, p2);

				p1 = line.indexOf("num2=");
				p2 = line.indexOf("\"", p1 + 6);
				String num2 = line.substring(p1 + 6, p2);

				if (num0.equals("0") && num1.equals("0") && num2.equals("0")) {
					// 処理の必要なし
					return line;
				}

				// The three counts are matched as one run, so they must appear in this order with
				// single spaces between them.
				line = line.replace("num0=\"" + num0 + "\" num1=\"" + num1 + "\" num2=\"" + num2, "num0=\"0" + "\" num1=\"0"
						+ "\" num2=\"0");

				// Adding 13 skips tShapeIndex=" and the later 19 skips omittedShapeIndex="; each
				// index is set to 0 only when present.
				p1 = line.indexOf("tShapeIndex=");
				if (p1 != -1) {
					p2 = line.indexOf("\"", p1 + 13);
					String index = line.substring(p1 + 13, p2);
					line = line.replace("tShapeIndex=\"" + index + "\"", "tShapeIndex=\"0\"");
				}

				// omittedShapeIndex
				p1 = line.indexOf("omittedShapeIndex=");
				if (p1 != -1) {
					p2 = line.indexOf("\"", p1 + 19);
					String index = line.substring(p1 + 19, p2);
					line = line.replace("omittedShapeIndex=\"" + index + "\"", "omittedShapeIndex=\"0\"");
				}

				// The point list is the text between the first > and the first </, so the element
				// must open and close on this line.
				p1 = line.indexOf(">");
				p2 = line.indexOf("</");
				String points = line.substring(p1 + 1, p2);
				line = remainLastPoint(points, line);
			}
		}
		return line;
	}

	/**
	 * Removes all points but the last one from the line.
	 * 
	 * @param points
	 * @param line
	 * @return
	 */
	private String remainLastPoint(String points, String line) {
		Pattern pattern = Pattern.compile(" |,");
		String[] data = pattern.split(points);
		String delStr = "";
		// Tokens alternate x and y; for "1,2 3,4 5,6" the loop builds "1,2 3,4 " and removes it,
		// leaving 5,6. With one point the loop does not run and nothing is removed.
		for (int i = 0; i < data.length - 2;) {
			delStr += data[i++] + ",";
			delStr += data[i++] + " ";
		}
		line = line.replace(delStr, "");
		return line;
	}

	/**
	 * 自身を呼び出す． 引数はなく，すべて入力しなければならない．
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		try {
			// If the system look and feel cannot be set, the default one stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {
		}

		StandaloneModeDialog remodel = new StandaloneModeDialog();
		// initialize runs a second time here, replacing the content pane and the checkbox and text
		// field objects before the window is shown.
		remodel.initialize();
		remodel.toFront();
		remodel.setVisible(true);
	}
}
