/*
 * Keeps app settings in one properties file named config, in the app-private config directory.
 * Every read loads the whole file anew. Every change loads the file, applies the edit and rewrites
 * it whole, so nothing is cached between calls. A missing or unreadable file reads as an empty
 * set, and write errors are only printed.
 */
package com.rallalia.bln;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConfigStore {
	public final static Integer defaultTimeout = 20000;
	private static ConfigStore instance;
	private Context context;
	/**
	 * The first caller's context is kept for the life of the process; later contexts are ignored.
	 */
	public static ConfigStore getInstance(Context ctx) {
		if (instance == null) {
			instance = new ConfigStore();
			instance.context = ctx;
		}
		return instance;
	}
	private void saveProperties(Properties p) {
		FileOutputStream fos = null;
		try {
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			File fileConf = new File(dirConf, "config");
			fos = new FileOutputStream(fileConf);
			p.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	public String getProperty(String key) {
		Properties props = loadProperties();
		if (props != null) {
			return props.getProperty(key);
		}
		return null;
	}

	public Properties loadProperties(){
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator
					+ "config");
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	public void setProperty(String key, String value) {
		Properties props = loadProperties();
		props.setProperty(key, value);
		saveProperties(props);
	}

	/**
	 * Keys in p overwrite stored ones; all other stored keys are kept.
	 */
	public void mergeProperties(Properties p) {
		Properties props = loadProperties();
		props.putAll(p);
		saveProperties(props);
	}

	public void removeProperties(String... keys) {
		Properties props = loadProperties();
		for (String key : keys) {
			props.remove(key);
		}
		saveProperties(props);
	}

	/**
	 * Evaluated once, when the class loads.
	 */
	public final static String portraitDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/bln/Portrait/";//头像缓存文件夹

}
