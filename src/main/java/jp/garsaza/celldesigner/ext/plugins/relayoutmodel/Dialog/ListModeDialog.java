/*
 * Builds the Relayout Model dialog: a tree on the left lists the frames open in the main window,
 * and a panel on the right holds four check boxes and a percent field that choose which line
 * rewrites to apply. Pressing Relayout finds the open frame behind the selected tree node. convert
 * then reads that frame's file line by line as UTF-8, passes each line through the selected
 * StandaloneModeDialog rewrites in a fixed order, and opens the result as a new untitled model
 * through the main window's file manager. Most widgets are built lazily by getters that cache into
 * fields, so code should call the getter until it has run once. updateTreeOpenModels rebuilds the
 * tree on the event thread and then refreshes any drop panels that hold a dragged tree node.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpringLayout;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import jp.garsaza.celldesigner.MainWindow;
import jp.garsaza.celldesigner.MyFileManager;
import jp.garsaza.celldesigner.SBModelFrame;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.RelayoutModelPlugin;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.preference.PreferenceReader;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.ui.ext.CdModelTreeNode;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.ui.ext.DroppablePanel2;
import jp.garsaza.utils.io.IOUtils;
import jp.garsaza.utils.ui.PluginDragSource;
import jp.garsaza.utils.ui.PluginTransferData;
import jp.garsaza.utils.ui.RichRepresentationTree;
import jp.garsaza.utils.ui.UIAdmin;
import jp.garsaza.utils.ui.UIHelper;
import jp.garsaza.utils.ui.button.FancyButton;
import jp.garsaza.utils.ui.component.BasicDialogEx;
import jp.garsaza.utils.ui.component.BasicSplitPane;
import jp.garsaza.utils.ui.component.OneTouchExpandPanel;
import jp.garsaza.utils.ui.component.TransparencyPanel;

public class ListModeDialog extends BasicDialogEx {



		private static final long serialVersionUID = 6577212507241962364L;

		/**
		 * Read as a field initializer when the dialog is constructed. The two fields below read
		 * from it, so this declaration must stay above them.
		 */
		private RelayoutAppPref pref = (RelayoutAppPref) PreferenceReader
				.getInstance().getDefaultAppPrefInstance();


		private Color BasicBackgroundColor =  pref.getColor("content.bgcolor");
		private Font font = pref.getFont("content");



		private JPanel jContentPane = null;

		/**
		 * This is the default constructor
		 */
		public ListModeDialog(Frame owner, RelayoutModelPlugin plugin) {
		    // initialize runs after super(owner) and after the field initializers, so pref, the
		    // background color and the font are already set when the panels are built.
		    super(owner);


			initialize();

		}

		/**
		 * This method initializes this
		 *
		 * @return void
		 */
		private void initialize() {

			// Size, preferred size and minimum size are all 550 by 350, so the dialog opens at its
			// minimum size.
			this.setSize(550, 350);
			this.setPreferredSize(new Dimension(550, 350));
			this.setMinimumSize(new Dimension(550, 350));


		    this.setTitle("Relayout Model");
			this.setContentPane(getJContentPane());

			// This is a toolkit-wide setting: while any window of the application is resized, its
			// layout is redone continuously rather than only when the resize ends.
			Toolkit.getDefaultToolkit().setDynamicLayout(true);

		}

		@Override
		protected void paintContentPane(Graphics g) {

			super.paintContentPane(g);

		}


		/**
		 * This method initializes jContentPane
		 *
		 * @return javax.swing.JPanel
		 */
		private JPanel getJContentPane() {
			// Built once. Struts on the west and east leave 10-pixel margins beside the center
			// split pane, and the button area goes along the bottom.
			if (jContentPane == null) {
				jContentPane = new JPanel();
				jContentPane.setLayout(new BorderLayout());
				jContentPane.setBackground		(Color.white);
				 jContentPane.add(Box.createHorizontalStrut(10), BorderLayout.WEST);
				jContentPane.add(getJPanelCenterArea(), java.awt.BorderLayout.CENTER);
				jContentPane.add(Box.createHorizontalStrut(10), BorderLayout.EAST);
				jContentPane.add(getJPanelButtonArea(), java.awt.BorderLayout.SOUTH);


			}
			return jContentPane;
		}

		private TransparencyPanel jPanelButtom = null;
		private TransparencyPanel jPanelCenter = null;

		private TransparencyPanel getJPanelCenterArea() {
			if (jPanelCenter == null) {
			jPanelCenter =new TransparencyPanel();
			jPanelCenter.setLayout(new BorderLayout());

			jPanelCenter.setOpaque(false);
			jPanelCenter.add(getJPanelCenter(), java.awt.BorderLayout.CENTER);


			}
			return jPanelCenter;

		}

		private TransparencyPanel getJPanelButtonArea() {
			if (jPanelButtom == null) {
				jPanelButtom = new TransparencyPanel();
			jPanelButtom.setLayout(new BorderLayout());
			jPanelButtom.setOpaque(false);
			// Fixes the height of the button row plus the one-touch expand panel at 40 pixels. The
			// zero width lets BorderLayout stretch it across the dialog.
			jPanelButtom.setPreferredSize(new Dimension(0, 40));
			jPanelButtom.add(getJPanelButton(), java.awt.BorderLayout.WEST);
			OneTouchExpandPanel oneTouchExpandPanel = OneTouchExpandPanel
					.createDefaultOneTouchExpandPanel(this);
			jPanelButtom.add(oneTouchExpandPanel, java.awt.BorderLayout.SOUTH);


			}
			return jPanelButtom;
		}

		private JSplitPane jSplitPaneContent = null;

		private JSplitPane getJPanelCenter() {
			if (jSplitPaneContent == null) {
				jSplitPaneContent = new BasicSplitPane(JSplitPane.HORIZONTAL_SPLIT,
						true);
				jSplitPaneContent.setOpaque(false);
				jSplitPaneContent.setBorder(null);
				jSplitPaneContent.setLeftComponent(getJPanelContentLeft());
				jSplitPaneContent.setRightComponent(getJPanelContentRight());
			}
			return jSplitPaneContent;
		}


		private JPanel jPanelContentLeft = null;
		private JPanel getJPanelContentLeft() {
			if (jPanelContentLeft == null) {
				jPanelContentLeft = new TransparencyPanel();
				jPanelContentLeft.setOpaque(false);
				jPanelContentLeft.setLayout(new BorderLayout());
				// A 150-pixel preferred width for the model list. The right side's zero preferred
				// size leaves it whatever space the split pane has left.
				jPanelContentLeft.setPreferredSize(new Dimension(150, 0));
				jPanelContentLeft.add(getJScrollPaneOpenModels());
			}
			return jPanelContentLeft;
		}

			private JPanel jPanelContentRight = null;
		private JPanel getJPanelContentRight() {

			if (jPanelContentRight == null) {
				jPanelContentRight =  new TransparencyPanel();
				jPanelContentRight.setOpaque(false);
				jPanelContentRight.setLayout(new BorderLayout());
				jPanelContentRight.setPreferredSize(new Dimension(0, 0));
				jPanelContentRight.add(getJPanel());
			}
			return jPanelContentRight;
		}


		/**
		 * Option controls read by convert. jCheck1 together with jText drives resizeAndMove, and
		 * jCheck2 to jCheck4 drive changeLineType, removeModificationAnchor and
		 * removeReactionAnchor, in that order.
		 */
		JCheckBox jCheck1;
		JCheckBox jCheck2;
		JCheckBox jCheck3;
		JCheckBox jCheck4;

		JTextField jText;

		FancyButton btnAbout;
		FancyButton btnConvert;


	/*
	 * 以下は処理部分
	 */
		private JPanel getJPanel() {

			// Not cached: each call creates new controls and reassigns jCheck1 to jCheck4 and
			// jText. It is called only from the lazy getJPanelContentRight, so convert reads the
			// controls that are on screen.
			String PLUGIN_MENU1 = "Resize Model/Compartment and move Species.";
			String PLUGIN_MENU1_DEFAULT_SIZE = "150";
			String PLUGIN_MENU2 = "Change Product/Reactant line type to \"Straight\".";
			String PLUGIN_MENU3 = "Remove Modification anchor points.";
			String PLUGIN_MENU4 = "Remove Reaction anchor points.";

			// Row 0 holds the resize check box, the size field 10 pixels to its right, and a %
			// label. Rows 1 to 3 each hold one check box spanning all three columns, left-aligned,
			// 5 pixels below the row above.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.insets.top = 10;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets.left=10;
			gridBagConstraints2.insets.top = 10;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets.left=10;
			gridBagConstraints3.insets.top = 10;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.insets.top = 5;
			gridBagConstraints4.gridwidth=3;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.insets.top = 5;
			gridBagConstraints5.gridwidth=3;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 3;
			gridBagConstraints6.insets.top = 5;
			gridBagConstraints6.gridwidth=3;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;


			JPanel jPanel = new JPanel(new GridBagLayout());

			jCheck1 = new JCheckBox(PLUGIN_MENU1);
			// Resize is the only option selected by default, with 150 percent in the field.
			jCheck1.setSelected(true);
			jCheck1.setBackground(BasicBackgroundColor);
			jCheck1.setForeground(Color.WHITE);
		    jPanel.add(jCheck1,gridBagConstraints1);

		    // Three columns wide. The text is checked as an integer only when convert runs, not
		    // while typing.
		    jText = new JTextField(3);
		    jText.setText(PLUGIN_MENU1_DEFAULT_SIZE);
		    jText.setBackground(BasicBackgroundColor);
		    jText.setForeground(Color.WHITE);
		    jPanel.add(jText,gridBagConstraints2);

		    JLabel jlabel = new JLabel("%");
		    jlabel.setBackground(BasicBackgroundColor);
		    jlabel.setForeground(Color.WHITE);

		    jPanel.add(jlabel,gridBagConstraints3);

		    jCheck2= new JCheckBox(PLUGIN_MENU2);
		    jCheck2.setBackground(BasicBackgroundColor);
		    jCheck2.setForeground(Color.WHITE);
		    jPanel.add(jCheck2,gridBagConstraints4);


		    jCheck3= new JCheckBox(PLUGIN_MENU3);
		    jCheck3.setBackground(BasicBackgroundColor);
		    jCheck3.setForeground(Color.WHITE);
		    jPanel.add(jCheck3,gridBagConstraints5);


		    jCheck4= new JCheckBox(PLUGIN_MENU4);
		    jCheck4.setBackground(BasicBackgroundColor);
		    jCheck4.setForeground(Color.WHITE);
		    jPanel.add(jCheck4,gridBagConstraints6);

		    jPanel.setBackground(BasicBackgroundColor);
		    jPanel.setForeground(Color.WHITE);

			return jPanel;
		}



		private JPanel jPanelButtomLeft = null;
		private FancyButton jButtonClose = null;



		private JPanel getJPanelButton() {

			if (jPanelButtomLeft == null) {
			    // Close sits 8 pixels from the left and 2 from the top, and each later button
			    // starts 8 pixels after the previous one's right edge. With 90-pixel buttons,
			    // Close spans 8–98, Info 106–196 and Relayout 204–294, inside the panel's
			    // 300-pixel preferred width.
			    SpringLayout layout = new SpringLayout();
				jPanelButtomLeft = new JPanel();
				jPanelButtomLeft.setLayout(layout);
				jPanelButtomLeft.setPreferredSize(new Dimension(300, 0));
				jPanelButtomLeft.setOpaque(false);


				//ボタンを配置

				jPanelButtomLeft.add(getJButtonClose());

				jPanelButtomLeft.add(getAboutButton());
				jPanelButtomLeft.add(getConvertButton());


				//ボタンの位置を設定

			    layout.putConstraint(SpringLayout.NORTH,    jButtonClose, 2, SpringLayout.NORTH, jPanelButtomLeft);
			    layout.putConstraint(SpringLayout.WEST,      jButtonClose, 8, SpringLayout.WEST, jPanelButtomLeft);


			    // The constraints use the jButtonClose, btnAbout and btnConvert fields directly;
			    // the add calls above have already filled them through their getters.
			    layout.putConstraint(SpringLayout.NORTH,    btnAbout, 0, SpringLayout.NORTH, jButtonClose);
			    layout.putConstraint(SpringLayout.WEST,      btnAbout, 8, SpringLayout.EAST, jButtonClose);

			    layout.putConstraint(SpringLayout.NORTH,    btnConvert, 0, SpringLayout.NORTH, btnAbout);
			    layout.putConstraint(SpringLayout.WEST,      btnConvert, 8, SpringLayout.EAST, btnAbout);

				}


			return jPanelButtomLeft;
		}

//		about
		private FancyButton getAboutButton() {


			if (btnAbout == null) {

				btnAbout = new FancyButton();
				btnAbout.setButtonColor(Color.gray);
				btnAbout.setButtonOverColor(Color.white);
				btnAbout.setText("Info");
				btnAbout.setSize(new Dimension(90, 26));
				btnAbout.setPreferredSize(new Dimension(90, 26));
				btnAbout.setOpaque(false);

				// Info ボタンを押すと実行
				btnAbout.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {

						// Modal and on top, centered on this dialog, so setVisible blocks this
						// handler until the about dialog closes.
						AboutDialog aboutDialog = new AboutDialog(ListModeDialog.this);

						aboutDialog.setLocationRelativeTo(ListModeDialog.this);

						aboutDialog.setAlwaysOnTop(true);
						aboutDialog.setModal(true);
						aboutDialog.toFront();
						aboutDialog.setVisible(true);

					}
				});

			}
			return btnAbout;
		}


//		convert
		private FancyButton getConvertButton() {


			if (btnConvert == null) {

				btnConvert = new FancyButton();
				btnConvert.setButtonColor(Color.gray);
				btnConvert.setButtonOverColor(Color.white);
				btnConvert.setText("Relayout");
				btnConvert.setSize(new Dimension(90, 26));
				btnConvert.setPreferredSize(new Dimension(90, 26));
				btnConvert.setOpaque(false);

				// Relayout ボタンを押すと実行
				btnConvert.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {

						//SBMLファイル名を取得
						TreePath path =getJTreeOpenModels().getSelectionPath();

						// With no selection, convert(null) only shows the "select source
						// model" error.
						if(path != null){

						// The root is hidden and holds only CdModelTreeNode children, so a
						// selected path ends in one of them.
						CdModelTreeNode cdModel = (CdModelTreeNode)path.getLastPathComponent();

						// Only the picked node's own frame is converted, not every open model whose
						// path contains its name.
						MainWindow main = MainWindow.getLastInstance();
						Vector<SBModelFrame> vector = main.getModels();

						// Walks a snapshot array of the main window's open frames and matches them
						// by identity against the node's frame. If none matches, or the matching
						// frame has no file path, convert is not called and nothing is shown.
						for (Object obj : vector.toArray()){

							SBModelFrame sbmodel = (SBModelFrame)obj;
							File file = sbmodel.getPath();

							if(file != null){

								if(sbmodel == cdModel.getModelFrame()){


									convert(file);

								}



							}

						}

						}
						else convert(null);
					}
				});

			}
			return btnConvert;
		}

		/**
		 * Replaced by a new StandaloneModeDialog on every convert call, before any validation.
		 */
		private StandaloneModeDialog relayout;
		/**
		 * Name suffix for opened results, kept per dialog: the first successful relayout opens
		 * untitled1 and the next opens untitled2.
		 */
		int count = 0;

		/**
		 * Checks run in this order: at least one option is selected, a file is given, and, only
		 * when resize is selected, the size field parses as an int. The first failure shows its
		 * message and stops. With only jCheck2 selected, for example, the size field is never
		 * parsed.
		 */
		private void convert(File file){


		String ALERT = "Alert";
		String ERROR = "Error";
		String NOT_SELECT_CHECK_ALERT	= "Check anything !";
		String INPUT_NUMBER_ERROR		= "Input number !";
		String NOT_SELECT_OPENFILE_ERROR	= "Please select source model !";


		relayout = new StandaloneModeDialog();



		if(!jCheck1.isSelected() && !jCheck2.isSelected() && !jCheck3.isSelected() && !jCheck4.isSelected() ){

			// アラートダイアログの作成
			JOptionPane.showMessageDialog(null, NOT_SELECT_CHECK_ALERT, ALERT, JOptionPane.ERROR_MESSAGE);
		}
		else{


			if(file == null){

				// アラートダイアログの作成
				JOptionPane.showMessageDialog(null, NOT_SELECT_OPENFILE_ERROR, ERROR, JOptionPane.ERROR_MESSAGE);

			}else{


				// parseInt here only validates, and its result is discarded. A value such as 150
				// passes, while 1.5 or 150% fails.
				try{

					//数字のチェック
					if(jCheck1.isSelected()) Integer.parseInt(	jText.getText());

				}catch (NumberFormatException e) {


					// アラートダイアログの作成
					JOptionPane.showMessageDialog(null, INPUT_NUMBER_ERROR, ERROR, JOptionPane.ERROR_MESSAGE);
					return;

				}


		BufferedReader in = null;
		try{



			// The model file is read as UTF-8. On any exception the stack trace is printed, the
			// error is shown, nothing opens, and the reader is closed in finally.
			in =
                 new BufferedReader(new InputStreamReader(new FileInputStream(file.getPath()), "UTF-8"));

			String line = null;
			StringBuffer sbuf = new StringBuffer();

			// Each line goes through the selected rewrites in the order resize, line type,
			// modification anchors, reaction anchors, each taking the previous output. A line that
			// ends up null is dropped, and every kept line gets a trailing newline.
			while((line = in.readLine()) != null){

				if(jCheck1.isSelected()){
					// Integer.valueOf parses the size text again for every line. It was validated
					// above, so with 150 every call receives 150.
					line = relayout.resizeAndMove(line,Integer.valueOf(jText.getText()));
				}

				if(jCheck2.isSelected()){
					line = relayout.changeLineType(line);
				}

				if(jCheck3.isSelected()){
					line = relayout.removeModificationAnchor(line);
				}
				if(jCheck4.isSelected()){
					line = relayout.removeReactionAnchor(line);
				}


				if(line != null){
				sbuf.append(line);
				sbuf.append("\n");
				}



			}
			in.close();

			//成功
			SuccessDialog dialog = new SuccessDialog();
			dialog.pack();
			dialog.toFront();
			dialog.setAlwaysOnTop(true);



			MainWindow mainWindow = MainWindow.getLastInstance();
			// With no main window instance the text is built but not opened, and count stays
			// unchanged.
			if (mainWindow != null) {
				MyFileManager fileManager = mainWindow.getMyFileManager();

				count++;
				// The buffer is passed as the content of a new model named untitled plus the
				// counter.
				fileManager.getOpenCommand(sbuf, "untitled" + count);
			}


		}catch(Exception e){

			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), ERROR, JOptionPane.ERROR_MESSAGE);

		}finally{
			try{
				if(in != null) in.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}



		}
			}
		}




		private FancyButton getJButtonClose() {


			if (jButtonClose == null) {

				jButtonClose = new FancyButton();
				jButtonClose.setButtonColor(Color.gray);
				jButtonClose.setButtonOverColor(Color.white);
				jButtonClose.setText("Close");
				jButtonClose.setSize(new Dimension(90, 26));
				jButtonClose.setPreferredSize(new Dimension(90, 26));
				jButtonClose.setOpaque(false);

				// close ボタンを押すと実行
				jButtonClose.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Goes through disposeSafety, so the dialog stays open while isProcessing
						// is set.
						disposeSafety();
					}
				});

			}

			return jButtonClose;
		}


		private JScrollPane jScrollPaneOpenModels = null;

	/**
	 * This method initializes jScrollPaneOpenModels
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneOpenModels() {
		if (jScrollPaneOpenModels == null) {
			jScrollPaneOpenModels = new JScrollPane();
			jScrollPaneOpenModels.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
			jScrollPaneOpenModels.setViewportView(getJTreeOpenModels());

			jScrollPaneOpenModels.getVerticalScrollBar().setOpaque(false);
			jScrollPaneOpenModels.getHorizontalScrollBar().setOpaque(false);

			jScrollPaneOpenModels.getViewport().setBackground(BasicBackgroundColor);

			// Every horizontal or vertical scroll adjustment reloads the whole tree model.
			// DefaultTreeModel.reload reports the structure below the root as changed, so the tree
			// redraws all its rows.
			class TreeAdjustmentListener extends ComponentAdapter implements
					AdjustmentListener {

				public void adjustmentValueChanged(AdjustmentEvent e) {
					update();
				}

				private void update() {
					DefaultTreeModel dtm = (DefaultTreeModel) getJTreeOpenModels()
							.getModel();
					dtm.reload();
				}

			}
			TreeAdjustmentListener treeAdjustmentListener = new TreeAdjustmentListener();
			jScrollPaneOpenModels.getHorizontalScrollBar().addAdjustmentListener(
					treeAdjustmentListener);
			jScrollPaneOpenModels.getVerticalScrollBar().addAdjustmentListener(
					treeAdjustmentListener);
		}
		return jScrollPaneOpenModels;
	}




	// 左ペインに表示されるTree
		private JTree jTreeOpenModels = null;

		/**
		 * This method initializes jTreeOpenModels
		 *
		 * @return javax.swing.JTree
		 */
		private JTree getJTreeOpenModels() {
			if (jTreeOpenModels == null) {
				// The field is assigned before updateTreeOpenModels is called below, so the
				// getJTreeOpenModels call inside that update returns this tree instead of building
				// another.
				jTreeOpenModels = new RichRepresentationTree(createTreeOpenModels());
				jTreeOpenModels.setUI(new TreeUI(jTreeOpenModels));
				jTreeOpenModels.setOpaque(false);
				// With the root hidden, the visible rows are the model nodes alone.
				jTreeOpenModels.setRootVisible(false);
				DefaultTreeCellRenderer tcr = (DefaultTreeCellRenderer) jTreeOpenModels
						.getCellRenderer();
				tcr.setOpaque(true);
				tcr.setTextSelectionColor(Color.white);
				tcr.setTextNonSelectionColor(Color.white);
				tcr.setBackgroundSelectionColor(pref.getColor("content.cell.selection.bgcolor"));
				tcr.setBackgroundNonSelectionColor(BasicBackgroundColor);

				// The renderer's preferred size is 50 by 30. Each cell is framed by a 1-pixel line
				// in the preference border color, plus padding of 5 pixels above and below and 3
				// at the sides.
				tcr.setPreferredSize(new Dimension(50, 30));
				Color borderColor = pref.getColor("content.cell.border");
		        Border border = new Border(borderColor, 1);
		        border.setStroke(new BasicStroke(1.0f));
				tcr.setBorder(new CompoundBorder(border, new EmptyBorder(5, 3, 5, 3)));
				tcr.setFont(font);

				updateTreeOpenModels();

			// ドラッグセンサー
			new PluginDragSource(jTreeOpenModels, DnDConstants.ACTION_COPY,
					DragSource.DefaultCopyDrop) {
				// Starts a copy drag only for a selected leaf; with no selection or a non-leaf
				// node it returns null. The transfer carries the node itself, labeled with its
				// text, and updateGrid later reads it back as a CdModelTreeNode.
				protected PluginTransferData createTransferData(DragGestureEvent dge) {

					JTree tree = (JTree) dge.getComponent();
					TreePath path = tree.getSelectionPath();

					if (path == null)
						return null;
					CdModelTreeNode node = (CdModelTreeNode) path.getPath()[path
							.getPath().length - 1];

					PluginTransferData transferData = new PluginTransferData(
							getSourceComponent(), node.toString(), node) {

						@Override
						public String getDesc() {
							return getData().toString();
						}
					};
					return node.isLeaf() ? transferData : null;
				}
			};
			}
			return jTreeOpenModels;
		}

		private TreeModel createTreeOpenModels() {
			// Starts with an empty root, which updateTreeOpenModels fills.
			DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
			return new DefaultTreeModel(root);
		}



		/**
		 * Can be called from any thread. A new thread hands the rebuild to
		 * UIHelper.runInEventDispathThread, so this method returns without waiting for the tree to
		 * change.
		 */
		public void updateTreeOpenModels() {

			Runnable run = new Runnable() {
				NumberFormat nf = NumberFormat.getInstance();
				Map<SBModelFrame, CdModelTreeNode> replaceMap = null;
				{
					// At least two digits in the label index: index 0 shows as "[01]", index 9 as
					// "[10]". From 100 on it grows to three digits.
					nf.setMinimumIntegerDigits(2);
					// Maps each open frame to the node built for it in this rebuild, so drop
					// panels can swap their old node for the new one.
					replaceMap = new HashMap<SBModelFrame, CdModelTreeNode>();
				}

				public void run() {
					DefaultTreeModel model = (DefaultTreeModel) getJTreeOpenModels()
							.getModel();

					DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
					// All nodes are rebuilt from scratch on each call and numbered in the main
					// window's frame order; the third frame, for example, gets index 2 and the
					// label prefix [03].
					root.removeAllChildren();

					Vector<SBModelFrame> frames = MainWindow.getLastInstance().getModels();
					int i = 0;
					for (SBModelFrame frame : frames) {
						CdModelTreeNode tn = new CdModelTreeNode(frame, createUserObject(
								frame, i));
						tn.setIconEnabled(false);
						root.add(tn);
						replaceMap.put(frame, tn);
						i++;
					}
					model.nodeChanged(root);
					model.reload();
					updateGrid();
				}

				private void updateGrid() {

					Map<DroppablePanel2, PluginTransferData> gridMap = getDroppablePanels();

					for (DroppablePanel2 pnl : gridMap.keySet()) {
						PluginTransferData data = pnl.getTransferData();
						if (data == null)
							continue;

						CdModelTreeNode node = (CdModelTreeNode) data.getData();
						// A dropped node whose model index is -1 is cleared from its panel.
						// Otherwise the panel gets the freshly built node for the same frame,
						// looked up in replaceMap.
						if (node.getModelIndex() == -1) {
							pnl.removeDropped();
						} else
							pnl.updateDropped(replaceMap.get(node.getModelFrame()));
					}

				}

				// The label is the bracketed one-based index, a space, and the frame's filename
				// passed through IOUtils.RemoveFileExtension.
				private Object createUserObject(SBModelFrame frame, int index) {
					return "[" + nf.format(index + 1) + "] "
							+ IOUtils.RemoveFileExtension(frame.getFilename());
				}

			};
			new Thread() {
				public void run() {
					UIHelper.runInEventDispathThread(run, false);
				}
			}.start();
		}



		boolean isChangedModel = false;





		boolean isShowSpeciesListDialog = false;





		private JPanel jPanelLayoutArea = null;

	/**
	 * This method initializes jPanelLayoutArea
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLayoutArea() {
		if (jPanelLayoutArea == null) {
			jPanelLayoutArea = new TransparencyPanel();
			// A one-cell grid with 3-pixel gaps and a 3-pixel empty border, holding a single
			// DroppablePanel2 created with arguments 0, 0.
			jPanelLayoutArea.setLayout(new GridLayout(1, 1, 3, 3));
			jPanelLayoutArea.setOpaque(false);
			jPanelLayoutArea.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			JPanel pnl = new DroppablePanel2(0, 0);

			pnl.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
			jPanelLayoutArea.add(pnl);
		}
		return jPanelLayoutArea;
	}





		/**
		 * Shorthand that always repaints immediately.
		 */
		public void setStatus(String status) {
			setStatus(status, true);
		}

		public void setStatus(String status, boolean doPaintImmediately) {
			jLabelButtomStatus.setText(status);

			// paintImmediately repaints the label's visible area synchronously instead of waiting
			// for a queued repaint.
			if (doPaintImmediately)
				jLabelButtomStatus.paintImmediately(jLabelButtomStatus.getVisibleRect());
		}



		private boolean isProcessing = false;
		private JLabel jLabelButtomStatus = null;





		/*
		 * ダイアログを閉じる。
		 *
		 * 処理中の場合は閉じずに、ユーザにその旨を警告する。
		 *
		 */
		private void disposeSafety() {
			// While isProcessing is true, the dialog stays open and a message box owned by this
			// dialog says so.
			if (!isProcessing)
				dispose();
			else
				JOptionPane.showMessageDialog(this, "processing!");
		}


		/*
		 * レイアウトエリアのドロップサペクターを取得
		 *
		 */
		public Map<DroppablePanel2, PluginTransferData> getDroppablePanels() {
			// Sorted by row, then column. Panels with equal row and column compare as equal, so
			// they share one entry. Panels with no dropped data are still included, mapped to
			// null.
			Map<DroppablePanel2, PluginTransferData> gridMap = new TreeMap<DroppablePanel2, PluginTransferData>(
					new Comparator<DroppablePanel2>() {
						public int compare(DroppablePanel2 o1, DroppablePanel2 o2) {
							int compareX = o1.getRow() - o2.getRow();
							if (compareX != 0)
								return compareX;
							return o1.getCol() - o2.getCol();
						}
					});
			// Components that are not DroppablePanel2 are skipped.
			for (Component comp : getJPanelLayoutArea().getComponents()) {
				if (!(comp instanceof DroppablePanel2))
					continue;
				DroppablePanel2 pnl = (DroppablePanel2) comp;
				PluginTransferData data = pnl.getTransferData();
				gridMap.put(pnl, data);
			}
			return gridMap;
		}





		/**
		 * Removes any block first, then blocks this dialog's root pane through UIAdmin. Both
		 * methods synchronize on this dialog, so calls to them don't interleave.
		 */
		public synchronized void startAction() {
			stopAction();

			UIAdmin.getInstance().block(getRootPane());

		}

		public synchronized void stopAction() {

			UIAdmin.getInstance().unblock(getRootPane());

		}



}
