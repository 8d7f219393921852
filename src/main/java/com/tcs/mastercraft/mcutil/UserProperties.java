/*
 * Holds one Properties set read from User_Properties.properties in the server data directory. It
 * is loaded lazily on first access and then read or changed in memory by the get and set methods.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class UserProperties {
	private static volatile Properties prop;

	/**
	 * The volatile null check in the callers plus this synchronized recheck give a single load.
	 * prop is assigned only after a full successful read, so a failed load throws
	 * MasterCraftException and leaves prop null for the next caller to retry.
	 */
	private static synchronized void loadProperties() {
		if (prop != null)
			return;
		Properties loaded = new Properties();
		String filenameWithFullPath = ServerContext.getDataDir();
		// A separator is added only when the data directory lacks a trailing slash or backslash.
		if(!filenameWithFullPath.endsWith("/") && !filenameWithFullPath.endsWith("\\")) {
			filenameWithFullPath = filenameWithFullPath + "/";
		}
		filenameWithFullPath = filenameWithFullPath + "User_Properties.properties";
		FileInputStream input = null;
		try {
			input = new FileInputStream(filenameWithFullPath);
			loaded.load(input);
			prop = loaded;
		} catch (FileNotFoundException e) {
			throw new MasterCraftException(
					"Property file not found at Specified Location In 'LoadProperties : returns Void' of UserProperties ");
		} catch (IOException e) {
			throw new MasterCraftException(
					"Exception encountered while Loading Property  file In 'LoadProperties : returns Void' of UserPropertiess  ");
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				throw new MasterCraftException(
						"Exception encountered while Closing property file n 'LoadProperties : returns Void' of UserProperties");
			}
		}
	}

	/**
	 * The file is loaded on first use, once: concurrent first calls wait for the one load.
	 */
	public static String getValue(String propertyName) {
		if (prop == null)
			loadProperties();
		return prop.getProperty(propertyName);
	}

	public static String getValue(String propertyName, String defaultValue) {
		if (prop == null)
			loadProperties();
		return prop.getProperty(propertyName, defaultValue);
	}

	/**
	 * The change lives only in the loaded Properties; nothing here writes it back to the file.
	 */
	public static void setValue(String propertyName, String value) {
		if (prop == null)
			loadProperties();
		prop.setProperty(propertyName, value);
	}
}
