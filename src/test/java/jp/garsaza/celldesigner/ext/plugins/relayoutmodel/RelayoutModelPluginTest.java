/*
 * Checks what the plug-in adds to the host. It checks the single menu with two mode items. It also
 * checks the About dialog that the List Mode dialog's Info button opens, with its title, name and
 * version text, link and logo. Each test starts its own host with the plug-in loaded and disposes
 * every window at the end.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel;

import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.call;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog.AboutDialog;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog.ListModeDialog;
import jp.garsaza.utils.ui.button.FancyButton;

public class RelayoutModelPluginTest {

	private HostFixture fixture;

	@Before
	public void setUp() throws Exception {
		fixture = new HostFixture();
	}

	@After
	public void tearDown() throws Exception {
		fixture.close();
	}

	@Test
	public void hostShowsTheRelayoutModelMenuWithBothModes() throws Exception {
		JMenu menu = call(() -> fixture.host.getJMenuBar().getMenu(0));
		// The plug-in's menu must be the host's only menu, so getMenu(0) is the one checked.
		assertEquals(1, (int) call(() -> fixture.host.getJMenuBar().getMenuCount()));
		assertEquals("RelayoutModel", menu.getText());
		assertEquals(2, menu.getItemCount());
		assertEquals("Standalone Mode", menu.getItem(0).getText());
		assertEquals("List Mode", menu.getItem(1).getText());
	}

	@Test
	public void infoShowsNameVersionLogoAndLinkFromTheSettings() throws Exception {
		ListModeDialog dialog = fixture.choose("List Mode", ListModeDialog.class);
		// clickLater is used so that a modal About dialog does not hold up the test.
		HostFixture.clickLater(find(dialog, FancyButton.class, "Info"));
		AboutDialog about = HostFixture.waitFor(() -> {
			// The About dialog is looked for among the windows that the List Mode dialog owns.
			for (Window w : dialog.getOwnedWindows()) {
				if (w instanceof AboutDialog && w.isShowing()) {
					return (AboutDialog) w;
				}
			}
			return null;
		});
		StringBuilder texts = new StringBuilder();
		Icon logo = null;
		// Label texts are joined one per line, so a whole label text can be matched together with
		// its trailing newline.
		for (JLabel label : labels(about.getContentPane(), new ArrayList<JLabel>())) {
			texts.append(label.getText()).append('\n');
			if (label.getIcon() != null) {
				logo = label.getIcon();
			}
		}
		assertEquals("About RelayoutModel", about.getTitle());
		assertTrue(texts.toString(), texts.indexOf("RelayoutModel Ver. 1.0\n") >= 0);
		assertTrue(texts.toString(), texts.indexOf("http://www.example.org/relayoutmodel/") >= 0);
		// The logo is the last label icon found, and it must be 64 by 64.
		assertEquals(64, logo.getIconWidth());
		assertEquals(64, logo.getIconHeight());
	}

	/**
	 * Collects every JLabel under root, depth first, into found and returns it; the walk also
	 * enters labels, since a JLabel is a Container.
	 */
	private static List<JLabel> labels(Container root, List<JLabel> found) {
		for (Component c : root.getComponents()) {
			if (c instanceof JLabel) {
				found.add((JLabel) c);
			}
			if (c instanceof Container) {
				labels((Container) c, found);
			}
		}
		return found;
	}
}
