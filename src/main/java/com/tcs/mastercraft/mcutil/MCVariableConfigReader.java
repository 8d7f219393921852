package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.AnyNameAnyType;
import com.tcs.mastercraft.mctype.MasterCraftProperties;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * MCVariableConfigReader loads the Behavior and Structure configuration data.
 * <p>
 * If data in any of the one/more META_DATA tables is changed, then it is the
 * users responsibility to call the invalidateAndReloadConfiguration method to
 * refresh the configuration data.
 * </p>
 * 
 */
public class MCVariableConfigReader {
	/**
	 * Maps attribute name to its AnyNameAnyType variant (label, type, size, decimal places);
	 * filled by loadStructuralConfig and emptied only by invalidateAndReloadConfiguration.
	 */
	private static Hashtable<String, Object> attrVariantHash = new Hashtable<String, Object>();

	/**
	 * Maps an extension name to a live instance of its implementing class; filled by
	 * loadBehaviourConfig.
	 */
	private static Hashtable<String, Object> behavImplHash = new Hashtable<String, Object>();

	/**
	 * Zero means "not yet read"; getTenantID queries the database while it is still zero.
	 */
	private static int tenantID;
	/**
	 * Holds the most recent connection from getDBConnection; each query path closes it in its
	 * finally block, so every query opens a new one. The query paths and getDBConnection hold the
	 * class lock, so no other thread replaces it in between.
	 */
	private static Connection databaseConnection;
	private static MasterCraftProperties dbConnectionData;

	private final static String MC_DB_SCHEMA = "MasterCraft.DBSchema";
	private final static String MC_PASSWORD = "MasterCraft.Password";
	private final static String MC_USERNAME = "MasterCraft.UserName";
	private final static String MC_SID = "MasterCraft.SID";
	private final static String MC_PORT = "MasterCraft.Port";
	private final static String MC_MACHINE = "MasterCraft.Machine";
	
	
	static {
		// Runs once when the class loads. The file path comes from the JVM system property
		// MCraftPropertyFile, and every connection and query setting below is read from it.
		try {
			dbConnectionData = new MasterCraftProperties();
			String mcraftPropertyFileName = System.getProperty(
					"MCraftPropertyFile");

			// The stream is closed once it is read, whether or not loadProperties reports an error.
			FileInputStream iFileInputStream = new FileInputStream(
					mcraftPropertyFileName);
			dbConnectionData.loadProperties(iFileInputStream);
			iFileInputStream.close();
		} catch (FileNotFoundException iFileNotFoundException) {
			// Any failure here happens during class initialisation, so the first use of this class
			// fails and later uses cannot retry.
			throw new MasterCraftException(
					"FileNotFoundException encountered in loadConfiguration()",
					iFileNotFoundException);
		} catch (IOException iIOException) {
			throw new MasterCraftException(
					"IOException encountered in loadConfiguration()",
					iIOException);
		}
	}

	/**
	 * This method is used to load Structure and Behavior Extension
	 * configuration data from the metadata tables of the components listed in
	 * the MCVariableConfigFile.
	 */
	public static void loadConfiguration() {
		// Each loader reads the component list from its start, one name per line, until the end
		// of the file. The reader is closed in the end also when a loader fails.
		BufferedReader bufferedReader = null;
		try {

			// Open the MCVariableConfigFile in BufferedReader stream
			FileReader mcVariableConfigFile = new FileReader(dbConnectionData
					.getProperty("MasterCraft.MCVariableConfigFile"));

			bufferedReader = new BufferedReader(
					mcVariableConfigFile);

			// Load Structure Configuration data
			loadStructuralConfig(bufferedReader);
						
			// Load Behavior Configuration data from a fresh reading of the file
			bufferedReader.close();
			mcVariableConfigFile = new FileReader(dbConnectionData
					.getProperty("MasterCraft.MCVariableConfigFile"));
			bufferedReader = new BufferedReader(mcVariableConfigFile);
			loadBehaviourConfig(bufferedReader);

			bufferedReader.close();
			mcVariableConfigFile.close();
		} catch (FileNotFoundException iFileNotFoundException) {
			throw new MasterCraftException(
					"MCVariableConfigFile not found",iFileNotFoundException);
		}
		
		catch (IOException iIOException) {
			throw new MasterCraftException(
					"IOException encountered in loadConfiguration()",
					iIOException);
		} finally {
			try {
				if (bufferedReader != null)
					bufferedReader.close();
			} catch (IOException e) {
			}
		}

	}

	/**
	 * This method is used invalidate and reload the Structure Configuration and
	 * Behavior Extension Configuration data
	 */
	public static void invalidateAndReloadConfiguration() {
		// Both tables are emptied before reloading, so callers see no entries until
		// loadConfiguration finishes, and a failed reload leaves them partly filled.
		attrVariantHash.clear();
		behavImplHash.clear();

		loadConfiguration();
	}

	/**
	 * This method is used to load the Structure Configuration data from the DB
	 * in the corresponding Hashtable.
	 */
	private static synchronized void loadStructuralConfig(BufferedReader compNameList) {
		// For each component name this reads its structure metadata table and adds one entry per
		// row to attrVariantHash. A later row with the same attribute name replaces the earlier
		// entry.
		try {

			String strCompName;
			PreparedStatement pstmt = null;
			ResultSet resultSet = null;

			// Initialize a StringBuilder to store the current SQL query
			StringBuilder sqlStatement = new StringBuilder(0);

			// Initialize a StringBuilder to store the metadata table names
			StringBuilder metaDataTable = new StringBuilder(0);

			// Constants used in the forming the SQLStatement & var Metadata
			// Table name
			final String DEFAULT_SQL_STATEMENT = "SELECT ATTRNAME, LABELNAME, ACTUALTYPE "
					+ ", ACTUALSIZE, DECIMALPLACES FROM "+dbConnectionData
					.getProperty(MC_DB_SCHEMA);
			// The schema property value is followed directly by the table name in the final SQL,
			// with no separator added here.
			final String TABLENAME_SUFFIX = "StrctVrntMtDt";

			/*
			 * Form the SQL query to read the corresponding Structure
			 * meta-data table inside the database.
			 */
			while ((strCompName = compNameList.readLine()) != null) {

				try {

					// Each line holds a 'Component Name'
					strCompName = strCompName.trim();

					// The builders are reused across components, so both are cleared before each
					// name is processed.
					metaDataTable.setLength(0);

					// The table name starts with the first 15 characters of
					// the component name
					metaDataTable.append(strCompName.substring(0, 15));

					// Append the TABLENAME_SUFIX to metaDataTable
					metaDataTable.append(TABLENAME_SUFFIX);

					// Form the SQL Statement as DEFAULT_SQL_STATEMENT followed
					// by the metadata table name
					sqlStatement.setLength(0);
					// Example: for the line "CustomerAccountsModule" the table is
					// "CustomerAccount" + "StrctVrntMtDt" = "CustomerAccountStrctVrntMtDt". A name
					// shorter than 15 characters after trimming makes substring throw
					// StringIndexOutOfBoundsException, which is not caught here.
					sqlStatement.append(DEFAULT_SQL_STATEMENT).append(
							metaDataTable);

					// Each component gets a new connection, because the finally block below closes
					// the shared one after every query.
					pstmt = getDBConnection().prepareStatement(
							sqlStatement.toString());

					// Execute the SQL query
					resultSet = pstmt.executeQuery();

					while ((resultSet.next())) {

						// Populate the attribute configuration
						AnyNameAnyType retObj = new AnyNameAnyType();

						// Column positions follow the SELECT list: 1 ATTRNAME, 2 LABELNAME, 3
						// ACTUALTYPE, 4 ACTUALSIZE, 5 DECIMALPLACES. A NULL in column 4 or 5 is
						// read as 0.
						retObj.setLabel(resultSet.getString(2));
						retObj.setType(resultSet.getString(3));
						retObj.setSize(resultSet.getInt(4));
						retObj.setDecimalPlaces(resultSet.getInt(5));

						// Store it against the attribute name
						attrVariantHash.put(resultSet.getString(1), retObj);

					}

					// Now close the resultSet
					resultSet.close();
					// Setting this to null stops the finally block from closing the result set a
					// second time.
					resultSet = null;

				} catch (SQLException ex) {

					// A SQL failure on one component stops the whole load. Components read before
					// it stay in the table.
					throw new MasterCraftException(
							"SQLException encountered in loadStructuralConfig()",
							ex);

				} finally {
					/*
					 * Close all the database handles depending on their object
					 * status.
					 */
					try {
						if (resultSet != null) {
							resultSet.close();
						}
						if (pstmt != null) {
							pstmt.close();
						}
						if (databaseConnection != null) {
							databaseConnection.close();
						}
					} catch (SQLException closeException) {
						throw new MasterCraftException(
								"Exception encountered in loadStructuralConfig()",
								closeException);
					}
				}
			}

		} catch (IOException iIOException) {
			throw new MasterCraftException(
					"IOException encountered in loadBehaviourConfig()",
					iIOException);

		}

	}

	/**
	 * This method is used to load the behavior Configuration data from the DB
	 * in the corresponding Hashtable.
	 */
	private static synchronized void loadBehaviourConfig(BufferedReader compNameList) {
		// For each component name this reads its behaviour metadata table and adds one entry per
		// row to behavImplHash.
		try {
			String strCompName;

			final String DEFAULT_SQL_STATEMENT = "SELECT ExtnName, IMPClass FROM "
					+dbConnectionData
					.getProperty(MC_DB_SCHEMA);

			final String TABLENAME_SUFFIX = "BhvrExtMtDt";

			while ((strCompName = compNameList.readLine()) != null) {
				PreparedStatement pstmt = null;
				ResultSet resultSet = null;
				// Unlike the structure loader, the builders here are created fresh for each
				// component name. The name is not trimmed, so leading spaces count toward the
				// 15-character prefix.
				StringBuilder sqlStatement = new StringBuilder();
				try {

					// Example: "CustomerAccountsModule" gives "CustomerAccount" + "BhvrExtMtDt". A
					// name shorter than 15 characters makes substring throw.
					StringBuilder metaDataTable = new StringBuilder(
							strCompName.substring(0, 15));
					metaDataTable.append(TABLENAME_SUFFIX);

					sqlStatement = sqlStatement.append(DEFAULT_SQL_STATEMENT)
							.append(metaDataTable);

					pstmt = getDBConnection().prepareStatement(
							sqlStatement.toString());

					resultSet = pstmt.executeQuery();
					while ((resultSet.next())) {

						// The value is read only so that wasNull can report whether the second
						// column is NULL. When it is NULL, nothing is stored for this row.
						resultSet.getString(2);
						if (!(resultSet.wasNull())) {
							try {
								String extnName = resultSet.getString(1);
								// The class named by column 2 must be on the classpath and have a
								// no-argument constructor that can be reached. Otherwise loading
								// stops with a MasterCraftException.
								Class<?> cls = Class.forName(resultSet.getString(2));
								Object retObj = cls.newInstance();
								// One instance is created per load and shared by every caller of
								// getImplementer.
								behavImplHash.put(extnName, retObj);

							} catch (ClassNotFoundException e) {
								throw new MasterCraftException(
										"Exception encountered in loadBehaviourConfig()",
										e);
							} catch (InstantiationException e) {
								throw new MasterCraftException(
										"Exception encountered in loadBehaviourConfig()",
										e);
							} catch (IllegalAccessException e) {
								throw new MasterCraftException(
										"Exception encountered in loadBehaviourConfig()",
										e);
							}

						}

					}

				} catch (SQLException ex) {
					throw new MasterCraftException(
							"Exception encountered in loadBehaviourConfig()",
							ex);
				} finally {
					/*
					 * Close all the database handles depending on their object
					 * status.
					 */
					try {
						if (resultSet != null) {
							resultSet.close();
						}
						if (pstmt != null) {
							pstmt.close();
						}
						if (databaseConnection != null) {
							databaseConnection.close();
						}
					} catch (SQLException closeException) {
						throw new MasterCraftException(
								"Exception encountered in loadBehaviourConfig()",
								closeException);
					}
				}
			}

		} catch (IOException e) {

			throw new MasterCraftException(
					"Exception encountered in loadBehaviourConfig()", e);

		}

	}

	/**
	 * Returns the tenant ID from the first row where selected = 1, and caches it. A stored value
	 * of 0 or NULL, or no matching row, leaves the cache at zero, so the query runs again on the
	 * next call.
	 */
	public static synchronized int getTenantID() {

		if (tenantID == 0) {
			PreparedStatement pstmt = null;
			ResultSet resultSet = null;
			StringBuilder sqlStatement = new StringBuilder();

			try {
				sqlStatement = sqlStatement
						.append("Select tenantID from situation_details Where selected = 1");
				pstmt = getDBConnection().prepareStatement(
						sqlStatement.toString());
				resultSet = pstmt.executeQuery();
				if ((resultSet.next())) {
					resultSet.getInt(1);
					if (!(resultSet.wasNull())) {
						tenantID = resultSet.getInt(1);

					}
				}
			} catch (SQLException ex) {
				// The return-error code is set to 4 before every failure thrown from this method,
				// including failures while closing handles.
				ServerContext.setRetError(4);
				throw new MasterCraftException(
						"Exception encountered in calling getTenantID()", ex);
			} catch (Exception exp) {
				ServerContext.setRetError(4);
				throw new MasterCraftException(
						"Exception encountered in calling getTenantID()", exp);
			} finally {
				/*
				 * Close all the database handles depending on their object
				 * status.
				 */
				try {
					if (resultSet != null) {
						resultSet.close();
					}
					if (pstmt != null) {
						pstmt.close();
					}
					if (databaseConnection != null) {
						databaseConnection.close();
					}
				} catch (SQLException closeException) {
					ServerContext
							.setRetError(4);
					throw new MasterCraftException(
							"Exception encountered in calling getTenantID()",
							closeException);
				}
			}

		}
		return tenantID;
	}

	/**
	 * Returns null when the extension name was not loaded. Callers must check for null before use.
	 */
	public static Object getImplementer(String strExteName) {

		Object objImple = null;
		if (behavImplHash.containsKey(strExteName)) {
			objImple = behavImplHash.get(strExteName);

		}
		return objImple;

	}

	/**
	 * Returns null when no structure metadata row named this attribute.
	 */
	public static AnyNameAnyType getVariantConfig(String strAttrName) {

		AnyNameAnyType attrConfig = null;

		if (attrVariantHash.containsKey(strAttrName)) {
			attrConfig = (AnyNameAnyType) attrVariantHash.get(strAttrName);

		}
		return attrConfig;

	}

	/**
	 * Returns the MasterCraft.DBSchema value, the prefix of the metadata table names, or "" when
	 * it is not set.
	 */
	public static String getDBSchema() {
		return dbConnectionData.getProperty(MC_DB_SCHEMA, "");
	}

	/**
	 * MasterCraft.DriverInfo chooses the path. "NO" builds the URL from the database type,
	 * machine, port and SID. "YES" uses the JDBC driver class and connection string given in the
	 * properties. Any other value, or an unrecognised type, opens nothing and returns the previous
	 * connection. A missing DriverInfo or DB property causes a NullPointerException.
	 */
	public static synchronized Connection getDBConnection() {
		if ("NO".compareTo(dbConnectionData.getProperty("MasterCraft.DriverInfo")) == 0) {
			String dbType = dbConnectionData.getProperty("MasterCraft.DB");
			if (dbType.equalsIgnoreCase("ORACLE")) {

				StringBuilder orastr = new StringBuilder(200);
				// Example: with DB=ORACLE, DriverType=thin, Machine=dbhost, Port=1521, SID=ORCL,
				// the URL is "jdbc:ORACLE:thin:@dbhost:1521:ORCL". The DB value is inserted
				// exactly as written.
				orastr.append("jdbc:").append(
						dbConnectionData.getProperty("MasterCraft.DB")
								+ ":")
						.append(dbConnectionData
								.getProperty("MasterCraft.DriverType")
								+ ":").append("@")
						.append(	dbConnectionData
								.getProperty(MC_MACHINE)
								+ ":").append(
									dbConnectionData
								.getProperty(MC_PORT)
								+ ":").append(	dbConnectionData
								.getProperty(MC_SID));

				try {
					Properties prop = new Properties();
					// The default is "true". It is overridden only when
					// MasterCraft.DB.V8Compatible is present.
					prop.put("oracle.jdbc.V8Compatible", "true");
					prop.put("user", dbConnectionData
							.getProperty(MC_USERNAME));
					prop.put("password", dbConnectionData
							.getProperty(MC_PASSWORD));
					if (dbConnectionData
							.getProperty("MasterCraft.DB.V8Compatible") != null) {
						prop.put("oracle.jdbc.V8Compatible", dbConnectionData
								.getProperty("MasterCraft.DB.V8Compatible"));
					}
					// The driver is registered again on every call, because a new connection is
					// opened for each query.
					DriverManager.registerDriver((Driver) Class.forName(
							"oracle.jdbc.driver.OracleDriver").newInstance());
					databaseConnection = DriverManager.getConnection(orastr
							.toString(), prop);
					// Auto-commit is turned off on every path. These connections are only read
					// from and then closed.
					databaseConnection.setAutoCommit(false);
				} catch (ClassNotFoundException cnfe) {
					throw new MasterCraftException(
							"Failed to find driver class for Oracle database.",
							cnfe);
				} catch (IllegalAccessException cnfe) {
					throw new MasterCraftException(
							"Don't have sufficient priveledge to access driver class for Oracle database.",
							cnfe);
				} catch (InstantiationException cnfe) {
					throw new MasterCraftException(
							"Failed to Instantiate driver class for Oracle database.",
							cnfe);
				} catch (SQLException ex) {
					throw new MasterCraftException(
							"Failed to connect to the Database ", ex);

				}

			} else if (dbType.equalsIgnoreCase("SQLSERVER")) {

				try {

					// Credentials go into the URL as ";User=" and ";Password=" pairs, not as
					// separate arguments.
					String sqlddstr = "jdbc:microsoft:sqlserver://"
							+ dbConnectionData
									.getProperty(MC_MACHINE)
							+ ":"
							+ dbConnectionData
									.getProperty(MC_PORT);

					DriverManager
							.registerDriver((Driver) Class.forName(
									"com.microsoft.jdbc.sqlserver.SQLServerDriver")
									.newInstance());
					databaseConnection = DriverManager.getConnection(sqlddstr
							+ ";User=" + dbConnectionData.getProperty(MC_USERNAME)
							+ ";Password="
							+ dbConnectionData.getProperty(MC_PASSWORD));

					databaseConnection.setAutoCommit(false);
				} catch (ClassNotFoundException cnfe) {
					throw new MasterCraftException(
							"Failed to find driver class for SQLServer database.",
							cnfe);
				} catch (IllegalAccessException cnfe) {
					throw new MasterCraftException(
							"Don't have sufficient priveledge to access driver class for SQLServer database.",
							cnfe);
				} catch (InstantiationException cnfe) {
					throw new MasterCraftException(
							"Failed to Instantiate driver class for SQLServer database.",
							cnfe);
				} catch (SQLException ex) {
					throw new MasterCraftException(
							"Unable to Connect to Database", ex);

				}

			} else if (dbType.equalsIgnoreCase("WINDB2")) {

				try {
					String windb2str = "jdbc:db2://"
							+ dbConnectionData.getProperty(MC_MACHINE)
							+ ":" + dbConnectionData.getProperty(MC_PORT) + "/"
							+ dbConnectionData.getProperty(MC_SID);

					DriverManager.registerDriver((Driver) Class.forName(
							"com.ibm.db2.jcc.DB2Driver").newInstance());

					databaseConnection = DriverManager.getConnection(windb2str,
							dbConnectionData.getProperty(MC_USERNAME),
							dbConnectionData.getProperty(MC_PASSWORD));
					databaseConnection.setAutoCommit(false);
				} catch (ClassNotFoundException cnfe) {
					throw new MasterCraftException(
							"Failed to find driver class for DB2 on Windows database.",
							cnfe);
				} catch (IllegalAccessException cnfe) {
					throw new MasterCraftException(
							"Don't have sufficient priveledge to access driver class for DB2 database.",
							cnfe);
				} catch (InstantiationException cnfe) {
					throw new MasterCraftException(
							"Failed to Instantiate driver class for DB2 database.",
							cnfe);
				} catch (SQLException ex) {
					throw new MasterCraftException(
							"MCS-06014 : Failed to connect to the Database", ex);
				}

			} else if (dbType.equalsIgnoreCase("AS400DB2")) {

				try {
					// No port is used in this URL; only the machine and SID are included.
					String as400db2str = "jdbc:as400://"
							+ dbConnectionData.getProperty(MC_MACHINE)
							+ "/"
							+ dbConnectionData.getProperty(MC_SID);

					DriverManager.registerDriver((Driver) Class.forName(
							"com.ibm.as400.access.AS400JDBCDriver")
							.newInstance());
					databaseConnection = DriverManager.getConnection(
							as400db2str,
							dbConnectionData.getProperty(MC_USERNAME),
							dbConnectionData.getProperty(MC_PASSWORD));
					databaseConnection.setAutoCommit(false);
				} catch (ClassNotFoundException cnfe) {
					throw new MasterCraftException(
							"Failed to find driver class for DB2 on AS400 database.",
							cnfe);
				} catch (IllegalAccessException cnfe) {
					throw new MasterCraftException(
							"Don't have sufficient priveledge to access driver class for DB2 on AS400 database.",
							cnfe);
				} catch (InstantiationException cnfe) {
					throw new MasterCraftException(
							"Failed to Instantiate driver class for DB2 on AS400 database.",
							cnfe);
				} catch (SQLException ex) {
					throw new MasterCraftException(
							"MCS-06014 : Failed to connect to the Database", ex);
				}

			} else if (dbType.equalsIgnoreCase("AIXDB2")) {

				try {

					String aixdb2str = "jdbc:db2://"
							+ dbConnectionData.getProperty(MC_MACHINE)
							+ ":" + dbConnectionData.getProperty(MC_PORT) + "/"
							+ dbConnectionData.getProperty(MC_SID);

					DriverManager.registerDriver((Driver) Class.forName(
							"COM.ibm.db2.jdbc.net.DB2Driver").newInstance());

					// Both encryption settings open the connection the same way. Any other value,
					// or a missing MasterCraft.EncryptionReq, fails before setAutoCommit runs.
					if (dbConnectionData.getProperty("MasterCraft.EncryptionReq")
							.equals("YES")) {
						databaseConnection = DriverManager.getConnection(aixdb2str,
								dbConnectionData.getProperty(MC_USERNAME),
								dbConnectionData.getProperty(MC_PASSWORD));

					}

					if (dbConnectionData.getProperty("MasterCraft.EncryptionReq")
							.equals("NO")) {

						databaseConnection = DriverManager.getConnection(aixdb2str,
								dbConnectionData.getProperty(MC_USERNAME),
								dbConnectionData.getProperty(MC_PASSWORD));
					}

					databaseConnection.setAutoCommit(false);
				} catch (SQLException ex) {
					throw new MasterCraftException(
							"MCS-06014 : Failed to connect to the Database", ex);
				} catch (ClassNotFoundException cnfe) {
					throw new MasterCraftException(
							"Failed to find driver class for DB2 on AIX database.",
							cnfe);
				} catch (IllegalAccessException cnfe) {
					throw new MasterCraftException(
							"Don't have sufficient priveledge to access driver class for DB2 on AIX database.",
							cnfe);
				} catch (InstantiationException cnfe) {
					throw new MasterCraftException(
							"Failed to Instantiate driver class for DB2 on AIX database.",
							cnfe);
				}

			}

		} // DriverInfo - NO

		if ("YES".compareTo(dbConnectionData.getProperty("MasterCraft.DriverInfo")) == 0) {

			try {
				DriverManager.registerDriver((Driver) Class.forName(
						dbConnectionData.getProperty("MasterCraft.JDBCDriver")).newInstance());
				// The password is passed exactly as it is stored in the properties file.
				databaseConnection = DriverManager.getConnection(
						 dbConnectionData.getProperty("MasterCraft.DBConnectionStr"),
						dbConnectionData.getProperty(MC_USERNAME),
						dbConnectionData.getProperty(MC_PASSWORD));
				databaseConnection.setAutoCommit(false);
			} catch (SQLException ex) {
				throw new MasterCraftException(
						"MCS-06014 : Failed to connect to the Database.", ex);
			} catch (ClassNotFoundException cnfe) {
				throw new MasterCraftException(
						"Failed to find driver class.", cnfe);

			} catch (InstantiationException ex) {
				throw new MasterCraftException(
						"Failed to instantiate driver class.", ex);
			} catch (IllegalAccessException ex) {
				throw new MasterCraftException(
						"Failed to access driver class.", ex);
			}

		}
		return databaseConnection;

	}

	

}
