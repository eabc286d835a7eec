/*
 * Checks the per-line rewrites of StandaloneModeDialog by feeding it single lines of a model file
 * in the order a file would be read. resizeAndMove keeps state between calls: the opening alias
 * tag, the included-species list and each complex's offset decide how a later bounds line moves.
 * For that reason each test sends the opening and closing tags around the line it checks.
 * changeLineType likewise remembers whether it is inside a link list. A new dialog per test keeps
 * that state from carrying over, and it is disposed afterwards.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The four line changes that both modes run, one line at a time, in file order.
 */
public class LineChangesTest {

	/**
	 * The dialog under test; its line methods are called directly and it is never shown.
	 */
	private StandaloneModeDialog relayout;

	@Before
	public void setUp() {
		relayout = new StandaloneModeDialog();
	}

	@After
	public void tearDown() {
		relayout.dispose();
	}

	/**
	 * Every call passes 150 as the percentage and compares the whole rewritten line, so a value
	 * changed under the wrong name also fails.
	 */
	private void assertResized(String line, String expected) {
		assertEquals(expected, relayout.resizeAndMove(line, 150));
	}

	@Test
	public void resizeAndMoveRewritesEachValueUnderItsOwnName() {
		// Both sizes scale by 150%: 400 becomes 600 and 600 becomes 900. The new 600 of sizeX must
		// not then be taken for sizeY's old 600 and scaled again.
		assertResized("<celldesigner:modelDisplay sizeX=\"400\" sizeY=\"600\"/>",
				"<celldesigner:modelDisplay sizeX=\"600\" sizeY=\"900\"/>");

		// The opening compartmentAlias tag makes the next bounds line a compartment's, so all four
		// values scale: 20→30, 30→45, 300→450 and 200→300.
		relayout.resizeAndMove("<celldesigner:compartmentAlias id=\"ca1\" compartment=\"c1\">", 150);
		assertResized("<celldesigner:bounds x=\"20.0\" y=\"30.0\" w=\"300.0\" h=\"200.0\"/>",
				"<celldesigner:bounds x=\"30.0\" y=\"45.0\" w=\"450.0\" h=\"300.0\"/>");
		relayout.resizeAndMove("</celldesigner:compartmentAlias>", 150);

		// Inside a speciesAlias only the position scales; the width 80 and height 40 stay as they
		// are.
		relayout.resizeAndMove("<celldesigner:speciesAlias id=\"sa1\" species=\"s1\" compartmentAlias=\"ca1\">", 150);
		assertResized("<celldesigner:bounds x=\"40.0\" y=\"52.0\" w=\"80.0\" h=\"40.0\"/>",
				"<celldesigner:bounds x=\"60.0\" y=\"78.0\" w=\"80.0\" h=\"40.0\"/>");
		// A species far from the origin follows the same rule: 1000→1500 and 500→750.
		assertResized("<celldesigner:bounds x=\"1000.0\" y=\"500.0\" w=\"80.0\" h=\"40.0\"/>",
				"<celldesigner:bounds x=\"1500.0\" y=\"750.0\" w=\"80.0\" h=\"40.0\"/>");

		// A logic gate's edit points scale like positions: 100,50 becomes 150,75.
		assertResized("<celldesigner:modification type=\"BOOLEAN_LOGIC_GATE_AND\" modifiers=\"s1,s2\" editPoints=\"100.0,50.0\"/>",
				"<celldesigner:modification type=\"BOOLEAN_LOGIC_GATE_AND\" modifiers=\"s1,s2\" editPoints=\"150.0,75.0\"/>");
	}

	@Test
	public void complexMembersMoveByTheirComplexsOffset() {
		// These four lines record that species s4 is a member of complex s3 before the complex's
		// alias appears.
		relayout.resizeAndMove("<celldesigner:listOfIncludedSpecies>", 150);
		relayout.resizeAndMove("<celldesigner:species id=\"s4\" name=\"m1\">", 150);
		relayout.resizeAndMove("<celldesigner:complexSpecies>s3</celldesigner:complexSpecies>", 150);
		relayout.resizeAndMove("</celldesigner:listOfIncludedSpecies>", 150);
		// The complex alias's bounds scale like a species position (200→300, 100→150), and the
		// difference is kept as that complex's offset.
		relayout.resizeAndMove("<celldesigner:complexSpeciesAlias id=\"csa3\" species=\"s3\">", 150);
		// The complex moves by (100, 50).
		assertResized("<celldesigner:bounds x=\"200.0\" y=\"100.0\" w=\"100.0\" h=\"80.0\"/>",
				"<celldesigner:bounds x=\"300.0\" y=\"150.0\" w=\"100.0\" h=\"80.0\"/>");
		relayout.resizeAndMove("</celldesigner:complexSpeciesAlias>", 150);

		// This alias names complex csa3, so its species moves by the complex's offset instead of
		// being scaled: 210+100 gives 310, where scaling would give 315.
		relayout.resizeAndMove("<celldesigner:speciesAlias id=\"sa4\" species=\"s4\" complexSpeciesAlias=\"csa3\">", 150);
		assertResized("<celldesigner:bounds x=\"210.0\" y=\"100.0\" w=\"80.0\" h=\"40.0\"/>",
				"<celldesigner:bounds x=\"310.0\" y=\"150.0\" w=\"80.0\" h=\"40.0\"/>");
		// Equal x and y each move by their own offset.
		assertResized("<celldesigner:bounds x=\"210.0\" y=\"210.0\" w=\"80.0\" h=\"40.0\"/>",
				"<celldesigner:bounds x=\"310.0\" y=\"260.0\" w=\"80.0\" h=\"40.0\"/>");
	}

	@Test
	public void linkLinesInsideTheLinkListsBecomeStraight() {
		// The same Curve line stays Curve outside the link lists and becomes Straight inside them.
		String curve = "<celldesigner:line width=\"1.0\" color=\"ff000000\" type=\"Curve\"/>";
		String straight = "<celldesigner:line width=\"1.0\" color=\"ff000000\" type=\"Straight\"/>";
		assertEquals(curve, relayout.changeLineType(curve));

		// The opening tag turns the rewrite on and the closing tag two lines below turns it off
		// again.
		relayout.changeLineType("<celldesigner:listOfReactantLinks>");
		assertEquals(straight, relayout.changeLineType(curve));
		relayout.changeLineType("</celldesigner:listOfReactantLinks>");

		relayout.changeLineType("<celldesigner:listOfProductLinks>");
		// A line with no type attribute inside the product link list gains type="Straight".
		assertEquals(straight, relayout.changeLineType("<celldesigner:line width=\"1.0\" color=\"ff000000\"/>"));
		relayout.changeLineType("</celldesigner:listOfProductLinks>");

		// After the closing tag, lines pass through unchanged again.
		assertEquals(curve, relayout.changeLineType(curve));
	}

	@Test
	public void modificationAnchorsAreRemovedButALogicGateKeepsItsLast() {
		// A plain modification loses its whole editPoints attribute; the space before ">" is left
		// in place.
		assertEquals("<celldesigner:modification type=\"CATALYSIS\" modifiers=\"s1\" >",
				relayout.removeModificationAnchor("<celldesigner:modification type=\"CATALYSIS\" modifiers=\"s1\" editPoints=\"0.5,0.3 0.6,0.4\">"));
		// A logic gate keeps only its last edit point, 5.0,6.0.
		assertEquals("<celldesigner:modification type=\"BOOLEAN_LOGIC_GATE_OR\" editPoints=\"5.0,6.0\"/>",
				relayout.removeModificationAnchor("<celldesigner:modification type=\"BOOLEAN_LOGIC_GATE_OR\" editPoints=\"1.0,2.0 3.0,4.0 5.0,6.0\"/>"));
		// Without editPoints the line comes back unchanged.
		String none = "<celldesigner:modification type=\"CATALYSIS\" modifiers=\"s1\">";
		assertEquals(none, relayout.removeModificationAnchor(none));
	}

	@Test
	public void reactionAnchorsAreRemovedButTheLastPointStays() {
		// The connectScheme's rectangleIndex is reset to 0.
		assertEquals("<celldesigner:connectScheme connectPolicy=\"direct\" rectangleIndex=\"0\">",
				relayout.removeReactionAnchor("<celldesigner:connectScheme connectPolicy=\"direct\" rectangleIndex=\"2\">"));
		// All counts and shape indexes drop to 0, and of the four points only the last, 0.7,0.8,
		// stays.
		assertEquals("<celldesigner:editPoints num0=\"0\" num1=\"0\" num2=\"0\" tShapeIndex=\"0\" omittedShapeIndex=\"0\">0.7,0.8</celldesigner:editPoints>",
				relayout.removeReactionAnchor("<celldesigner:editPoints num0=\"2\" num1=\"1\" num2=\"0\" tShapeIndex=\"1\" omittedShapeIndex=\"2\">"
						+ "0.1,0.2 0.3,0.4 0.5,0.6 0.7,0.8</celldesigner:editPoints>"));
		// An editPoints line without num attributes gives null instead of a line.
		assertNull(relayout.removeReactionAnchor("<celldesigner:editPoints>0.2,0.4 0.6,0.7</celldesigner:editPoints>"));
		// When all three num counts are already 0, the line comes back as it is, even with
		// tShapeIndex 1 and two points.
		String zero = "<celldesigner:editPoints num0=\"0\" num1=\"0\" num2=\"0\" tShapeIndex=\"1\">0.1,0.2 0.5,0.5</celldesigner:editPoints>";
		assertEquals(zero, relayout.removeReactionAnchor(zero));
	}
}
