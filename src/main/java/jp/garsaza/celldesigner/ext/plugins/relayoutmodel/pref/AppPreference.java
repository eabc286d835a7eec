/*
 * Empty marker type; PreferenceReader reflectively builds instances of it and returns them.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.pref;

public interface AppPreference {

}
