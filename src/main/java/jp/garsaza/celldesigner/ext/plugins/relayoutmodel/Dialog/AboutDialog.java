/*
 * Builds a fixed-size, non-resizable About window for the relayout plugin. It has a bordered
 * content area with the logo inside a shadowed balloon on the left and the name, version and a
 * clickable site link on the right, above a strip holding a Close button. Text, colours, sizes and
 * the icon all come from the shared RelayoutAppPref read from PreferenceReader. The constructor
 * calls initialize, which pulls in the whole component tree through lazy getters; each getter
 * builds its panel on the first call and returns the cached one after that.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.Dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.preference.PreferenceReader;
import jp.garsaza.celldesigner.util.OpenURLThread;
import jp.garsaza.utils.ui.component.Balloon;
import jp.garsaza.utils.ui.component.BasicButton;
import jp.garsaza.utils.ui.component.BasicLabel;
import jp.garsaza.utils.ui.component.TransparencyPanel;

/**
 * Show a dialog for displaying application information.
 * 
 */
public class AboutDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Set during field initialisation, after super(owner) and before initialize runs, so every
	 * getter below can use it; the cast expects the default preference instance to be a
	 * RelayoutAppPref.
	 */
	final RelayoutAppPref pref = ((RelayoutAppPref) PreferenceReader
			.getInstance().getDefaultAppPrefInstance());
	private JPanel jContentPane = null;
	private JPanel jPanelContent = null;
	private JPanel jPanelButtom = null;
	private JButton jButtonClose = null;
	private JLabel jLabelVersion = null;
	private JLabel jLabelInfo = null;
	private JLabel jLabelLink = null;
	private JPanel jPanelIcon = null;
	private JPanel jPanelInfo = null;

	/**
	 * @param owner
	 * @throws java.awt.HeadlessException
	 */
	public AboutDialog(Dialog owner) throws HeadlessException {
		super(owner);
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The same "about.window" entry (390 by 170 in RelayoutAppPref) is used for both the
		// current and the preferred size, and setResizable(false) keeps the window at it.
		setSize(pref.getPreferredSize("about.window"));
		setPreferredSize(pref.getPreferredSize("about.window"));
		setResizable(false);
		setTitle("About " + pref.getReader().get("app.name"));
		setContentPane(getJContentPane());
		// Called after the size and content are set; a null argument centres the window on the
		// screen rather than over its owner.
		setLocationRelativeTo(null);
		// Closing from the window frame disposes the dialog, the same as the Close button does.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new TransparencyPanel();
			jContentPane.setLayout(new BorderLayout());
			// Content takes the centre and the button strip takes the south edge, so any extra
			// height goes to the content.
			jContentPane.add(getJPanelContent(), BorderLayout.CENTER);
			jContentPane.add(getJPanelButtom(), BorderLayout.SOUTH);

		}

		return jContentPane;
	}

	/**
	 * This method initializes jPanelContent
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelContent() {
		if (jPanelContent == null) {
			jPanelContent = new TransparencyPanel(new BorderLayout());
			// The outer 5-pixel empty margin keeps the lowered etched line away from the window
			// edge.
			jPanelContent.setBorder(new CompoundBorder(
					new EmptyBorder(5, 5, 5, 5),
					new EtchedBorder(EtchedBorder.LOWERED)));
			// A 10-pixel strut in the north slot pushes the icon and the text down from the etched
			// line.
			jPanelContent.add(Box.createVerticalStrut(10), BorderLayout.NORTH);
			jPanelContent.add(getJPanelIcon(), BorderLayout.WEST);
			jPanelContent.add(getJPanelInfo(), BorderLayout.CENTER);

		}
		return jPanelContent;
	}

	/**
	 * This method initializes jPanelButtom
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelButtom() {
		if (jPanelButtom == null) {
			// A single cell at 0,0 with weights of 1 takes all the spare space, so the button sits
			// centred in the strip, with 2-pixel gaps above and below it.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.weighty = 1.0D;
			gridBagConstraints2.insets = new Insets(2, 0, 2, 0);
			gridBagConstraints2.gridy = 0;
			jPanelButtom = new TransparencyPanel();
			jPanelButtom.setLayout(new GridBagLayout());
			// Width 0 is overridden because BorderLayout stretches the south component across;
			// only the 35-pixel height has an effect.
			jPanelButtom.setPreferredSize(new Dimension(0, 35));
			jPanelButtom.add(getJButtonClose(), gridBagConstraints2);
		}
		return jPanelButtom;
	}

	/**
	 * This method initializes jButtonClose
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonClose() {
		if (jButtonClose == null) {
			jButtonClose = new BasicButton();
			jButtonClose.setText("Close");
			jButtonClose.setMnemonic(KeyEvent.VK_C);
			jButtonClose.setPreferredSize(new Dimension(80, 26));
			// Captured so the anonymous listener can dispose the dialog, because inside the
			// listener "this" means the listener.
			final JDialog me = this;
			jButtonClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					me.dispose();
				}
			});
		}
		return jButtonClose;
	}

	/**
	 * This method initializes jPanelIcon
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelIcon() {
		if (jPanelIcon == null) {
			final Color contentBgColor = pref.getColor("content.bgcolor");
			final Color bg = pref.getColor("bgcolor");
			// getIcon returns null for names it does not map; "about" is mapped, and this icon's
			// size drives the panel and balloon sizes below.
			Icon icon = pref.getIcon("about");
			SpringLayout layout = new SpringLayout();

			jPanelIcon = new TransparencyPanel();
			jPanelIcon.setLayout(layout);
			// The width is the icon width plus 20 padding plus the 3-pixel west offset given to
			// the balloon below; a 64 by 64 icon gives 87 by 84.
			jPanelIcon.setPreferredSize(new Dimension(
					icon.getIconWidth() + 20 + 3, icon.getIconHeight() + 20));

			Balloon balloon = new Balloon(0.7F, 10.0D, 10.0D);
			balloon.setPreferredSize(new Dimension(icon.getIconWidth() + 20,
					icon.getIconHeight() + 20));
			balloon.setBackground(bg);
			balloon.setShadowPainted(true);
			// Each darker() scales the RGB components by 0.7, so the shadow keeps about 34% of the
			// border colour content.bgcolor.
			balloon.setShadowColor(contentBgColor.darker().darker().darker());
			balloon.setShadowOffset(3.0F);
			balloon.setBorderPainted(true);
			balloon.setBorderColor(contentBgColor);
			balloon.setBorderWidth(1.0F);

			JLabel iconLabel = new BasicLabel(icon);

			new LineBorder(contentBgColor.darker(), 3) {
				private static final long serialVersionUID = -7688708905431522408L;

				public void paintBorder(Component c, Graphics g, int x, int y,
						int width, int height) {
					Color oldColor = g.getColor();
					g.setColor(this.lineColor);
					for (int i = 0; i < this.thickness; i++) {
						if (!this.roundedCorners) {

							Rectangle clip = g.getClipBounds();
							BufferedImage bi = new BufferedImage(clip.width,
									clip.height, BufferedImage.TYPE_INT_ARGB);

							Graphics2D g2d_image = (Graphics2D) bi
									.getGraphics();
							g2d_image.setRenderingHints(pref
									.getRenderingHints());
							g2d_image.setColor(this.lineColor.brighter()
									.brighter().brighter().brighter());
							g2d_image.drawRect(x + i, y + i, width - i - i - 1,
									y + i);

							g2d_image.setColor(this.lineColor.brighter()
									.brighter());
							g2d_image.drawRect(x + i, y + i, x + i, height - i
									- i - 1);

							g2d_image.setColor(this.lineColor.brighter());
							g2d_image.drawRect(width - i - i - 1, y + i, width
									- i - i - 1, height - i - i - 1);

							g2d_image.setColor(this.lineColor);
							g2d_image.drawRect(x + i, height - i - i - 1, width
									- i - i - 1, height - i - i - 1);

							Graphics2D g2d = ((Graphics2D) g);
							g2d.setRenderingHints(pref.getRenderingHints());
							g2d.drawImage(bi, AffineTransform.getScaleInstance(
									1.0D, 1.0D), AboutDialog.this);

						} else {
							g.drawRoundRect(x + i, y + i, width - i - i - 1,
									height - i - i - 1, this.thickness,
									this.thickness);
						}
					}
					g.setColor(oldColor);
				};
			};
			balloon.setLayout(new BorderLayout());
			balloon.add(iconLabel, BorderLayout.CENTER);
			jPanelIcon.add(balloon);

			// Pins the balloon to the top of the icon panel and 3 pixels in from its left, which
			// uses the extra 3 pixels of panel width.
			layout.putConstraint(SpringLayout.NORTH, balloon, 0,
					SpringLayout.NORTH, jPanelIcon);
			layout.putConstraint(SpringLayout.WEST, balloon, 3,
					SpringLayout.WEST, jPanelIcon);

		}
		return jPanelIcon;
	}

	/**
	 * This method initializes jPanelInfo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelInfo() {
		if (jPanelInfo == null) {

			Font font = new Font("SansSerif", Font.PLAIN, 12);
			// Declared final so the click handler can pass it to OpenURLThread.
			final String url = pref.getReader().get("app.url");
			SpringLayout layout = new SpringLayout();
			jLabelLink = new BasicLabel();
			jLabelLink.setText("<html><body>" + url + "</body></html>");
			jLabelLink.setFont(font);
			jLabelLink.setForeground(Color.BLUE);
			// On hover the link turns orange and the cursor becomes a hand; on exit it turns blue
			// again with the default cursor. MouseAdapter has no setCursor, so these calls change
			// the dialog's cursor.
			jLabelLink.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseExited(MouseEvent e) {
					((JLabel)e.getSource()).setForeground(Color.BLUE);
					setCursor(Cursor.getDefaultCursor());
				}
				@Override
				public void mouseEntered(MouseEvent e) {
					((JLabel)e.getSource()).setForeground(Color.ORANGE);
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
				@Override
				public void mouseClicked(MouseEvent event) {
					// Runs OpenURLThread on a new thread, so its work stays off the event dispatch
					// thread.
					new Thread(new OpenURLThread(url)).start();
				}
			});
			jLabelInfo = new BasicLabel();
			jLabelInfo.setFont(font);
			jLabelInfo.setText("All related information is available from");

			jPanelInfo = new TransparencyPanel();
			jPanelInfo.setLayout(layout);

			jLabelVersion = new BasicLabel();
			jLabelVersion.setText(pref.getReader().get("app.name")
					+ " Ver. " + pref.getReader().get("app.version"));
			jLabelVersion.setFont(font);

			jPanelInfo.add(jLabelInfo);
			jPanelInfo.add(jLabelLink);
			jPanelInfo.add(jLabelVersion);

			// Stacks the labels: the info line at the top left, the link 5 pixels below it and 5
			// further in, then the version 15 pixels below the link, back at 5 from the panel's
			// left edge.
			layout.putConstraint(SpringLayout.NORTH, jLabelInfo, 0,
					SpringLayout.NORTH, jPanelInfo);
			layout.putConstraint(SpringLayout.WEST, jLabelInfo, 5,
					SpringLayout.WEST, jPanelInfo);

			layout.putConstraint(SpringLayout.NORTH, jLabelLink, 5,
					SpringLayout.SOUTH, jLabelInfo);
			layout.putConstraint(SpringLayout.WEST, jLabelLink, 5,
					SpringLayout.WEST, jLabelInfo);

			layout.putConstraint(SpringLayout.NORTH, jLabelVersion, 15,
					SpringLayout.SOUTH, jLabelLink);
			layout.putConstraint(SpringLayout.WEST, jLabelVersion, 5,
					SpringLayout.WEST, jPanelInfo);
		}
		return jPanelInfo;
	}
}
