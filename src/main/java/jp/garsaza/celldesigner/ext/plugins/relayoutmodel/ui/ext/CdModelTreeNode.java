package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.ui.ext;

import java.util.List;

import jp.garsaza.celldesigner.MainWindow;
import jp.garsaza.celldesigner.SBModelFrame;
import jp.garsaza.utils.ui.AbstractTreeNode;

/**
 * modelのツリーノード
 *
 */
public class CdModelTreeNode extends AbstractTreeNode {
	private static final long serialVersionUID = -3472138723647234871L;
	private SBModelFrame modelFrame;

	/**
	 * A constructor that creates a tree node for the given model frame.
	 */
	public CdModelTreeNode(SBModelFrame modelFrame) {
		this.modelFrame = modelFrame;
	}

	/**
	 * A constructor that creates a tree node with the given user object.
	 * @param userObject
	 * @param allowsChildren
	 */
	public CdModelTreeNode(SBModelFrame modelFrame, Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
		this.modelFrame = modelFrame;
	}

	/**
	 * A constructor that creates a tree node with the given user object.
	 * @param userObject
	 */
	public CdModelTreeNode(SBModelFrame modelFrame, Object userObject) {
		super(userObject);
		this.modelFrame = modelFrame;
	}

	/**
	 * 現在open中のCDModelFrameのリストされている順番を返す。
	 * @return
	 */
	public int getModelIndex() {
		// The position is looked up afresh on each call and matched by identity, so it follows any
		// reordering of the open models.
		List<SBModelFrame> modelList = MainWindow.getLastInstance().getModels();

		// Stays -1 when the frame is not among the open models, for example after it was closed.
		int modelIndex = -1;
		for(int i=0; i<modelList.size(); ++i) {
			if(modelList.get(i)==modelFrame) {
				modelIndex = i;
				break;
			}
		}

		return modelIndex;
	}

	public SBModelFrame getModelFrame() {
		return modelFrame;
	}

	public void setModelFrame(SBModelFrame modelFrame) {
		this.modelFrame = modelFrame;
	}

}
