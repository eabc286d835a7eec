/*
 * Drives the Standalone Mode dialog end to end. Pressing the source button opens a chooser titled
 * Original Model and then one titled Output Model. The dialog then writes the rewritten file,
 * shows a message, and the host opens the output. setUp writes MODEL as sample.xml and opens the
 * dialog from the plug-in menu. Every check reads the message dialog and the files in the
 * temporary directory.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel;

import static java.util.Arrays.asList;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.call;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.clickLater;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.dismissMessage;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.find;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.pick;
import static jp.garsaza.celldesigner.ext.plugins.relayoutmodel.HostFixture.waitFor;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog.StandaloneModeDialog;

public class StandaloneModeDialogTest {

	private HostFixture fixture;
	private StandaloneModeDialog dialog;
	private File source;

	@Before
	public void setUp() throws Exception {
		fixture = new HostFixture();
		source = fixture.model("sample.xml");
		dialog = fixture.choose("Standalone Mode", StandaloneModeDialog.class);
	}

	@After
	public void tearDown() throws Exception {
		fixture.close();
	}

	/**
	 * clickLater is used because the button opens modal choosers and message dialogs that the test
	 * answers from its own thread.
	 */
	private void selectSourceModel() {
		clickLater(find(dialog, JButton.class, "Please select source model"));
	}

	@Test
	public void writesTheCheckedChangesAndTheHostOpensTheOutput() throws Exception {
		selectSourceModel();
		pick("Original Model", source);
		// The output name has no extension; the expected file is out.xml, so ".xml" is added to
		// it.
		pick("Output Model", new File(fixture.dir, "out"));

		assertEquals("New Model successfully created.", dismissMessage());

		// The host opens the written file as its only model.
		waitFor(() -> fixture.host.getModels().size() == 1);
		assertEquals(asList("out.xml"), fixture.modelNames());
		// MODEL scaled by 150%: the size 400,300 becomes 600,450 and the compartment 20,30,300,200
		// becomes 30,45,450,300.
		assertEquals("<celldesigner:modelDisplay sizeX=\"600\" sizeY=\"450\"/>\n"
				+ "<celldesigner:compartmentAlias id=\"ca1\" compartment=\"c1\">\n"
				+ "<celldesigner:bounds x=\"30.0\" y=\"45.0\" w=\"450.0\" h=\"300.0\"/>\n"
				+ "</celldesigner:compartmentAlias>\n",
				new String(Files.readAllBytes(new File(fixture.dir, "out.xml").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void aSecondModelIsNotMovedByTheFirstModelsComplexes() throws Exception {
		// complex.xml makes s4 a member of complex s3, whose alias sits at 200,100 and so moves by
		// 100,50.
		File complex = new File(fixture.dir, "complex.xml");
		Files.write(complex.toPath(), ("<celldesigner:listOfIncludedSpecies>\n<celldesigner:species id=\"s4\" name=\"m1\">\n"
				+ "<celldesigner:complexSpecies>s3</celldesigner:complexSpecies>\n</celldesigner:listOfIncludedSpecies>\n"
				+ "<celldesigner:complexSpeciesAlias id=\"csa3\" species=\"s3\">\n"
				+ "<celldesigner:bounds x=\"200.0\" y=\"100.0\" w=\"100.0\" h=\"80.0\"/>\n</celldesigner:complexSpeciesAlias>\n")
				.getBytes(StandardCharsets.UTF_8));
		// sample.xml is rewritten so that s4's alias lies in a compartment, not in a complex.
		Files.write(source.toPath(), ("<celldesigner:speciesAlias id=\"sa4\" species=\"s4\" compartmentAlias=\"ca1\">\n"
				+ "<celldesigner:bounds x=\"40.0\" y=\"52.0\" w=\"80.0\" h=\"40.0\"/>\n").getBytes(StandardCharsets.UTF_8));
		// complex.xml and then sample.xml are run through the same dialog, so an offset kept from
		// the first run would show in the second.
		for (File model : new File[] { complex, source }) {
			selectSourceModel();
			pick("Original Model", model);
			pick("Output Model", new File(fixture.dir, "out-" + model.getName()));
			assertEquals("New Model successfully created.", dismissMessage());
		}
		// 40,52 scales to 60,78; moved by the first model's offset it would read 140,102.
		assertEquals("<celldesigner:speciesAlias id=\"sa4\" species=\"s4\" compartmentAlias=\"ca1\">\n"
				+ "<celldesigner:bounds x=\"60.0\" y=\"78.0\" w=\"80.0\" h=\"40.0\"/>\n",
				new String(Files.readAllBytes(new File(fixture.dir, "out-sample.xml").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void checksShowTheirMessageAndWriteNothing() throws Exception {
		// The checkbox is found by its text; the dialog's first text field is used as the
		// percentage.
		JCheckBox resize = find(dialog, JCheckBox.class, "Resize Model/Compartment and move Species.");
		JTextField percentage = find(dialog, JTextField.class, null);

		// These checks come before any chooser opens: an unchecked box gives "Check anything !",
		// and "abc" gives "Input number !".
		call(() -> {
			resize.setSelected(false);
			return null;
		});
		selectSourceModel();
		assertEquals("Check anything !", dismissMessage());

		call(() -> {
			resize.setSelected(true);
			percentage.setText("abc");
			return null;
		});
		selectSourceModel();
		assertEquals("Input number !", dismissMessage());

		call(() -> {
			percentage.setText("150");
			return null;
		});
		selectSourceModel();
		// Cancelling the source chooser.
		pick("Original Model", null);
		assertEquals("Please select source model !", dismissMessage());

		selectSourceModel();
		pick("Original Model", source);
		// Cancelling the output chooser.
		pick("Output Model", null);
		assertEquals("Please select output model !", dismissMessage());

		selectSourceModel();
		pick("Original Model", source);
		// The source itself chosen as the output is refused.
		pick("Output Model", source);
		assertEquals("Input different model name !", dismissMessage());

		selectSourceModel();
		pick("Original Model", source);
		// "sample" without an extension means sample.xml, the source, so it is refused too, and
		// the source is left unchanged.
		pick("Output Model", new File(fixture.dir, "sample"));
		assertEquals("Input different model name !", dismissMessage());
		assertEquals(HostFixture.MODEL, new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));

		// Only sample.xml exists, so no output was written, and the host opened nothing.
		assertEquals(asList("sample.xml"), asList(fixture.dir.list()));
		assertEquals(Collections.emptyList(), fixture.modelNames());
	}
}
