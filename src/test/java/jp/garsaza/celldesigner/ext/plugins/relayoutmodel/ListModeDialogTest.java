/*
 * Drives the List Mode dialog through the host as a user would. Each test opens model files in the
 * host, opens the dialog from the plug-in menu, picks a tree row with mouse events, presses
 * Relayout and reads the message dialog. The tree lists the open models as "[nn] name" rows
 * numbered from 01. Because the tree changes only after host events, waitForRows polls until the
 * rows match. Each test builds its own host and disposes every window afterwards.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel;

import static java.util.Arrays.asList;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.call;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.clickLater;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.dismissMessage;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.find;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog.ListModeDialog;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.ui.ext.CdModelTreeNode;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.ui.ext.DroppablePanel2;
import jp.garsaza.utils.ui.PluginTransferData;
import jp.garsaza.utils.ui.button.FancyButton;

public class ListModeDialogTest {

	private HostFixture fixture;
	private ListModeDialog dialog;
	private JTree tree;

	@Before
	public void setUp() throws Exception {
		fixture = new HostFixture();
	}

	@After
	public void tearDown() throws Exception {
		fixture.close();
	}

	/**
	 * The first JTree in the dialog is taken as the model tree; the rows are polled for so that
	 * nothing reads the tree before it lists the open models.
	 */
	private void showDialog(String... rows) throws Exception {
		dialog = fixture.choose("List Mode", ListModeDialog.class);
		tree = find(dialog, JTree.class, null);
		waitForRows(rows);
	}

	private void waitForRows(String... rows) throws Exception {
		// The probe returns a Boolean, so waitFor keeps polling while it is false, until its time
		// limit.
		waitFor(() -> {
			List<String> shown = new ArrayList<String>();
			for (int i = 0; i < tree.getRowCount(); i++) {
				// Each row node's toString gives its label, for example "[01] sample".
				shown.add(tree.getPathForRow(i).getLastPathComponent().toString());
			}
			return shown.equals(asList(rows));
		});
	}

	/** Presses and releases the mouse on a row, as a user picks it. */
	private void pickRow(int row) throws Exception {
		// Row bounds and dispatch are used on the event thread; the point 5 pixels inside the
		// row's corner falls on that row.
		call(() -> {
			Rectangle r = tree.getRowBounds(row);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				// A press and a release of button 1, rather than setting the selection, so that
				// the tree's own mouse handling picks the row.
				tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
			}
			return null;
		});
	}

	private String relayout() throws Exception {
		// clickLater is used because Relayout opens a modal message dialog; dismissMessage waits
		// for that dialog, closes it and returns its text.
		clickLater(find(dialog, FancyButton.class, "Relayout"));
		return dismissMessage();
	}

	@Test
	public void relayoutOpensTheChangedCopyInTheHostAndItsTree() throws Exception {
		// The two file names share a prefix, sample and sample2, and only row 0, sample, is
		// picked.
		fixture.open(fixture.model("sample.xml"), fixture.model("sample2.xml"));
		showDialog("[01] sample", "[02] sample2");
		pickRow(0);

		assertEquals("New Model successfully created.", relayout());

		// The new copy appears as a third row, untitled1.
		waitForRows("[01] sample", "[02] sample2", "[03] untitled1");
		// Only the picked model, not one whose path holds its name, is changed.
		assertNull(call(() -> HostFixture.showing(JOptionPane.class)));
		assertEquals(asList("sample.xml", "sample2.xml", "untitled1"), fixture.modelNames());
		// The copy's model size is MODEL's 400 by 300 scaled to 600 by 450.
		assertEquals(new Dimension(600, 450), call(() -> fixture.host.getModels().get(2).getModelSize()));
	}

	@Test
	public void relayoutChecksShowTheirMessageAndOpenNothing() throws Exception {
		fixture.open(fixture.model("sample.xml"));
		showDialog("[01] sample");
		JCheckBox resize = find(dialog, JCheckBox.class, "Resize Model/Compartment and move Species.");

		// With no row picked, the source check fails first.
		assertEquals("Please select source model !", relayout());

		pickRow(0);
		// With the only box unchecked, the next check fails.
		call(() -> {
			resize.setSelected(false);
			return null;
		});
		assertEquals("Check anything !", relayout());

		call(() -> {
			resize.setSelected(true);
			// The dialog's first text field gets a value that is not a number.
			find(dialog, JTextField.class, null).setText("abc");
			return null;
		});
		assertEquals("Input number !", relayout());

		// None of the refused runs opened a model in the host.
		assertEquals(asList("sample.xml"), fixture.modelNames());
	}

	@Test
	public void treeFollowsModelsClosedInTheHostAndTheDialogClosesWithIt() throws Exception {
		fixture.open(fixture.model("sample.xml"), fixture.model("other.xml"), fixture.model("third.xml"));
		showDialog("[01] sample", "[02] other", "[03] third");

		// Closing the first model in the host renumbers the remaining rows from 01.
		call(() -> {
			fixture.host.getModels().get(0).doDefaultCloseAction();
			return null;
		});
		waitForRows("[01] other", "[02] third");

		// A model dropped on the layout panel and closed there: the panel still paints, then lets go.
		DroppablePanel2 panel = call(() -> dialog.getDroppablePanels().keySet().iterator().next());
		// All steps run in one event-thread task, so no queued event runs between the close and
		// the paint; the panel gets a size so that the paint has an area.
		call(() -> {
			CdModelTreeNode node = (CdModelTreeNode) tree.getPathForRow(0).getLastPathComponent();
			panel.setTransferData(new PluginTransferData(tree, node.toString(), node));
			panel.setSize(200, 100);
			node.getModelFrame().doDefaultCloseAction();
			panel.paint(new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB).createGraphics());
			return null;
		});
		// The cleared data shows that the panel reacted to the model's close.
		waitFor(() -> panel.getTransferData() == null);

		call(() -> {
			// A WINDOW_CLOSING event on the host acts like its close box; the dialog must then
			// stop being displayable.
			fixture.host.dispatchEvent(new WindowEvent(fixture.host, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		waitFor(() -> !dialog.isDisplayable());
	}
}
