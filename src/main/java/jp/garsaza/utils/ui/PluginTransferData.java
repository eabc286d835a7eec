package jp.garsaza.utils.ui;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * What a plug-in drags: a source, a description and the data, carried as itself inside this JVM.
 */
public class PluginTransferData implements Transferable {

	/** The flavour under which a PluginTransferData hands itself over. */
	public static final DataFlavor FLAVOR = createFlavor();

	private final Component source;
	private final String desc;
	private final Object data;

	/**
	 * @param source the component the data comes from
	 * @param desc the data's description
	 * @param data the data
	 */
	public PluginTransferData(Component source, String desc, Object data) {
		this.source = source;
		this.desc = desc;
		this.data = data;
	}

	private static DataFlavor createFlavor() {
		try {
			return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + PluginTransferData.class.getName(),
					null, PluginTransferData.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the data
	 */
	public Object getData() {
		return data;
	}

	/**
	 * @return the data's description
	 */
	public String getDesc() {
		return desc;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { FLAVOR };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return this;
	}
}
