/*
 * Tests parts of the shared library. It covers CypherImpl's key pairs, encryption, key files and
 * hex text, and Callbackable's mask test. It also covers the edge slots that BasicFrameEx and
 * BasicFrame size from their constructor arguments. The cipher tests keep their key files in a
 * TemporaryFolder, which JUnit creates and deletes for each test.
 */
package jp.garsaza.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.garsaza.utils.action.Callbackable;
import jp.garsaza.utils.cypher.CypherImpl;
import jp.garsaza.utils.ui.component.BasicFrame;
import jp.garsaza.utils.ui.component.BasicFrameEx;
import jp.garsaza.utils.ui.component.TransparencyPanel;

public class UtilityLibraryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final CypherImpl cypher = new CypherImpl();

	@Test
	public void cypherDecryptsWhatItEncryptedAlsoWithKeysKeptInFiles() throws Exception {
		// Non-ASCII text as UTF-8 bytes, so the round trip must keep multi-byte characters intact.
		byte[] source = "パスワード".getBytes(StandardCharsets.UTF_8);
		KeyPair keys = cypher.getKeyPair();
		// The generated key is RSA with a modulus of at least 2048 bits.
		assertTrue(((RSAPublicKey) keys.getPublic()).getModulus().bitLength() >= 2048);
		assertArrayEquals(source, cypher.decrypt(cypher.encrypt(source, keys.getPublic()), keys.getPrivate()));

		String privateKey = folder.newFile("private.key").getPath();
		String publicKey = folder.newFile("public.key").getPath();
		// Keys written to files and read back must still pair: the loaded public key encrypts and
		// the loaded private key decrypts.
		cypher.savePrivateKey(keys.getPrivate(), privateKey);
		cypher.savePublicKey(keys.getPublic(), publicKey);
		byte[] encrypted = cypher.encrypt(source, cypher.loadPublicKey(publicKey));
		assertArrayEquals(source, cypher.decrypt(encrypted, cypher.loadPrivateKey(privateKey)));
	}

	@Test(expected = IOException.class)
	public void cypherTellsWhenAKeyFileCannotBeWritten() throws Exception {
		// The folder "missing" does not exist, so writing the key must fail with an IOException.
		cypher.savePublicKey(cypher.getKeyPair().getPublic(), new File(folder.getRoot(), "missing/public.key").getPath());
	}

	@Test
	public void cypherTurnsBytesIntoHexAndBack() {
		// The bytes cover a leading zero digit (0x0a gives "0a"), a set top bit (0xff and 0x80 are
		// negative as Java bytes) and zero.
		byte[] bytes = { 0x0a, (byte) 0xff, 0x00, (byte) 0x80 };
		// Both conversions give two lowercase hex digits per byte.
		assertEquals("0aff0080", cypher.toString(bytes));
		assertEquals("0aff0080", cypher.byte2String(bytes));
		assertArrayEquals(bytes, cypher.toByte("0aff0080"));
	}

	@Test
	public void callbackableAcceptsWhatSharesABitWithItsMask() {
		// Mask 6 is binary 110, so 2 (010) shares a bit and 1 (001) does not.
		Callbackable<Object> mask6 = new Callbackable<Object>(6) {
		};
		assertTrue(mask6.accept(2));
		assertFalse(mask6.accept(1));
		// The mask from the no-argument constructor shares no bit with 7, binary 111.
		assertFalse(new Callbackable<Object>() {
		}.accept(7));

		// A mask of SUCCESS | FAIL accepts each of those two constants and shares no bit with the
		// other two.
		Callbackable<Object> done = new Callbackable<Object>(Callbackable.RESULT_SUCCESS | Callbackable.RESULT_FAIL) {
		};
		assertTrue(done.accept(Callbackable.RESULT_SUCCESS));
		assertTrue(done.accept(Callbackable.RESULT_FAIL));
		assertFalse(done.accept(Callbackable.RESULT_NOT_SUCCESS));
		assertFalse(done.accept(Callbackable.RESULT_NO_EXECUTE));
	}

	@Test
	public void basicFrameSizesItsEdgeSlotsFromItsInsets() {
		// The arguments 1, 2, 3 and 4 set north, west, south and east: north and south take them
		// as heights, west and east as widths.
		BasicFrameEx frame = new BasicFrameEx(new TransparencyPanel(), 1, 2, 3, 4);
		try {
			assertEquals(new Dimension(0, 1), frame.getNorth().getPreferredSize());
			assertEquals(new Dimension(2, 0), frame.getWest().getPreferredSize());
			assertEquals(new Dimension(0, 3), frame.getSouth().getPreferredSize());
			assertEquals(new Dimension(4, 0), frame.getEast().getPreferredSize());
		} finally {
			// dispose in finally releases the frame even when an assertion fails.
			frame.dispose();
		}
	}

	/** A slot panel of the caller's own type. */
	static class SlotPanel extends JPanel {
		private static final long serialVersionUID = 1L;
	}

	@Test
	public void basicFrameOfItsOwnPanelTypeGivesItsDefaultEdgeSlots() {
		// The caller's own panel type serves as content here; an argument of 0 gives a 0 by 0
		// slot.
		BasicFrame<SlotPanel> frame = new BasicFrame<SlotPanel>(new SlotPanel(), 5, 0, 0, 0);
		try {
			assertEquals(new Dimension(0, 5), frame.getNorth().getPreferredSize());
			assertEquals(new Dimension(0, 0), frame.getSouth().getPreferredSize());
		} finally {
			frame.dispose();
		}
	}
}
