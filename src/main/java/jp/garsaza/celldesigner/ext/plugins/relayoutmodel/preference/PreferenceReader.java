/*
 * Loads an XML properties file once into a process-wide singleton and serves string lookups from
 * it. Construction calls initialize, which loads the bundled default path. It first tries the path
 * as a real file and otherwise as a resource found through IOUtils. Load failures are only
 * printed, so construction never throws. getDefaultAppPrefInstance reads the "app.pref.class" key,
 * builds that class reflectively with this reader as its argument, and caches the result.
 */
package jp.garsaza.celldesigner.ext.plugins.relayoutmodel.preference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.pref.AppPreference;
import jp.garsaza.celldesigner.ext.plugins.relayoutmodel.pref.Preference;
import jp.garsaza.utils.exception.UtilException;
import jp.garsaza.utils.io.IOUtils;
import jp.garsaza.utils.preference.PreferenceProperties;
import jp.garsaza.utils.ui.UIAdmin;

/**
 * properties形式のsettings/デフォルト設定を読み込む。
 * 
 *
 */
public class PreferenceReader implements Preference {

	private final String settingsFileName = "relayout.xml";

	//InputStream inを引数にloadFromXML(in)で読み込む
	private final String defaultSettingFile = "/jp/garsaza/celldesigner/ext/plugins/relayoutmodel/preference/relayout.xml";

	/**
	 * Created when the class loads; instance field initializers such as defaultSettingFile run
	 * before the constructor body, so initialize() already sees the path.
	 */
	private final static PreferenceReader me = new PreferenceReader();

	private Properties prop;
	AppPreference pref;

	protected PreferenceReader() {
		initialize();
	}

	/**
	 * シングルトンクラスを返します。
	 * @return
	 */
	public final static PreferenceReader getInstance() {
    	return me;
    }

	/**
	 *  クラスの所有するフィールドの初期設定
	 */
	private void initialize() {
		// A missing default file leaves prop unset, while a parse error leaves a fresh Properties;
		// in both cases the error is only printed.
		try {
			loadProperties(defaultSettingFile);
		} catch (FileNotFoundException e) {
			System.out.println("Could not load default settings from "+defaultSettingFile);
			e.printStackTrace();
		} catch (UtilException e) {
			System.out.println("Could not load default settings from "+defaultSettingFile);
			e.printStackTrace();
		}
	}

	/**
	 * プロパティー値をファイル/pluginのバイナリから取得する。
	 * @throws UtilException
	 */
	private void loadProperties(String url) throws FileNotFoundException, UtilException {
		// An existing file on disk at this path takes priority over a resource with the same name.
		File file = new File(url);
		InputStream is;
		if (file.isFile()) {
			is = new FileInputStream(file);
		} else {
			is = IOUtils.getResourceAsStream(getClass(), url);
		}
		// A null stream means neither the file nor the resource was found.
		if (is == null) {
			throw new FileNotFoundException(url);
		}

		// prop is replaced before parsing, so a failed load never keeps values from an earlier
		// load.
		prop = new Properties();

		try {
			// throws InvalidPropertiesFormatException, IOException
			prop.loadFromXML(is);
		} catch (InvalidPropertiesFormatException e) {
			throw new UtilException("Properties loading xml error.", e);
		} catch (IOException e) {
			throw new UtilException("Properties loading xml error.", e);
		}
	}


	/**
	 * Returns null for a key the loaded file does not define.
	 */
	public String get(String key) {
		return prop.getProperty(key);
	}

	/**
	 * Reads the "preference" property set from the UIAdmin singleton, not from prop.
	 */
	PreferenceProperties<Object> getPreference() {
		return UIAdmin.getInstance().getProperties("preference");
	}

	public String getDefaultAppPrefClass() {
		return this.get("app.pref.class");
	}

	/**
	 * Preferencesクラスを返す
	 * @return Preferences
	 */
	public AppPreference getDefaultAppPrefInstance() {

		// Created lazily on the first call; later calls return the cached object.
		if(pref==null) {
			try {
				String appPrefClass = getInstance().getDefaultAppPrefClass();
				// The named class must have a constructor taking a PreferenceReader, and this
				// reader is passed to it.
				pref = (AppPreference)Class.forName(appPrefClass).getConstructor(new Class[]{PreferenceReader.class}).newInstance(new Object[]{this});

			} catch (ClassNotFoundException e) {
				// Lookup, instantiation and access failures are rethrown unchecked after printing.
				e.printStackTrace();
		        throw new RuntimeException(e);

			} catch (InstantiationException e) {
				e.printStackTrace();
		        throw new RuntimeException(e);

			} catch (IllegalAccessException e) {
				e.printStackTrace();
		        throw new RuntimeException(e);

			} catch (IllegalArgumentException e) {
				// These remaining reflection failures are only printed, so pref stays null, null
				// is returned and the next call tries again.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

		return pref;
	}

}
