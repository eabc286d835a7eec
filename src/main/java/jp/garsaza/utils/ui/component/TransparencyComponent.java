package jp.garsaza.utils.ui.component;

/**
 * A component that may see through to its ancestors, unless it is guaranteed to be opaque.
 */
public interface TransparencyComponent {

	/**
	 * @return true when the component paints all of its area itself
	 */
	boolean isOpaqueGuranteed();

	/**
	 * @param opaqueGuranteed whether the component paints all of its area itself
	 */
	void setOpaqueGuranteed(boolean opaqueGuranteed);
}
