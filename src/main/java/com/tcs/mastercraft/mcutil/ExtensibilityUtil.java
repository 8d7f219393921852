package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.AnyNameAnyType;
import com.tcs.mastercraft.mctype.MasterCraftBString;
import com.tcs.mastercraft.mctype.MasterCraftDate;
import com.tcs.mastercraft.mctype.MasterCraftDateTime;
import com.tcs.mastercraft.mctype.MasterCraftTime;
import com.tcs.mastercraft.mctype.ServerContext;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class contains methods that support extensibility. 
 */
public class ExtensibilityUtil {

	/**
	 * Caches keyed by variable attribute name. loadHashForUTS clears and refills them per
	 * situation. Lookups fill them lazily from the configuration reader on a miss.
	 */
	private static Hashtable<String, AnyNameAnyType> variantObjTable = new Hashtable<String, AnyNameAnyType>();
	private static Hashtable<String, Object> impClassObjTable = new Hashtable<String, Object>();
	/**
	 * Zero means not yet loaded. While the reader keeps returning 0, every call asks the reader
	 * again.
	 */
	private static int tenantID = 0;

	/**
	 * This method gets the variant configuration for the attribute name.
	 * 
	 * @param variableAttr
	 *            The variable attribute name
	 * @return AnyNameAnyType
	 */
	public static AnyNameAnyType getVariantConfig(String variableAttr) {
		AnyNameAnyType retObj = null;

		// A null name returns null without touching the cache.
		if (variableAttr == null)
			return retObj;

		// On a hit the configuration reader is not consulted again until loadHashForUTS clears the
		// table.
		if (variantObjTable.containsKey(variableAttr)) {
			retObj = variantObjTable.get(variableAttr);
		} else {
			// loads from the configuration reader the first time; a Hashtable holds no null
			retObj = MCVariableConfigReader.getVariantConfig(variableAttr);
			if (retObj != null)
				variantObjTable.put(variableAttr, retObj);
		}
		return retObj;

	}

	/**
	 * This method returns the label definition for the given variable attribute
	 * 
	 * @param attributeName
	 *            The variable attribute name
	 * @return String
	 */
	public static String getLabel(String attributeName) {
		String strLabel = null;

		// A miss triggers a load first. The attribute is then read from the cache, so the
		// exception below means the reader had no entry either.
		if (!variantObjTable.containsKey(attributeName))
			getVariantConfig(attributeName);
		if (variantObjTable.get(attributeName) != null) {
			strLabel = (variantObjTable.get(attributeName)).getLabel();
			return strLabel.toString();
		} else {
			throw new MasterCraftException(
					"Label information does not exist for variable attribute "
							+ attributeName);
		}
	}

	/**
	 * This method returns the type definition for the given variable attribute
	 * 
	 * @param attributeName
	 *            The variable attribute name
	 * @return String
	 */
	public static String getType(String attributeName) {
		String strType = null;

		if (!variantObjTable.containsKey(attributeName))
			getVariantConfig(attributeName);
		if (variantObjTable.get(attributeName) != null) {
			strType = (variantObjTable.get(attributeName)).getType();
			return strType;
		} else {
			throw new MasterCraftException(
					"Type information does not exist for variable attribute "
							+ attributeName);
		}
	}

	/**
	 * This method returns the size definition for the given variable attribute
	 * 
	 * @param attributeName
	 *            The variable attribute name
	 * @return int
	 */
	public static int getSize(String attributeName) {
		int iSize = 0;

		if (!variantObjTable.containsKey(attributeName))
			getVariantConfig(attributeName);
		if (variantObjTable.get(attributeName) != null) {
			iSize = (variantObjTable.get(attributeName)).getSize();
			return iSize;
		} else {
			throw new MasterCraftException(
					"Size information does not exist for variable attribute "
							+ attributeName);
		}
	}

	/**
	 * This method returns the decimal places definition for the given variable
	 * attribute
	 * 
	 * @param attributeName
	 *            The variable attribute name
	 * @return int
	 */
	public static int getDecimalPlaces(String attributeName) {
		int iDecimalPlaces = 0;

		if (!variantObjTable.containsKey(attributeName))
			getVariantConfig(attributeName);
		if (variantObjTable.get(attributeName) != null) {
			iDecimalPlaces = (variantObjTable.get(attributeName))
					.getDecimalPlaces();
			return iDecimalPlaces;
		} else {
			throw new MasterCraftException(
					"DecimalPlace information does not exist for variable attribute "
							+ attributeName);
		}
	}

	/**
	 * This method returns a variable attribute object of the actual type
	 * specified. This is used for construction of any type of variable
	 * attribute
	 * 
	 * @param attributeName
	 *            The variable attribute name
	 * @param attributeValue
	 *            The variable attribute
	 * @return Object
	 */
	public static Object getRightTypeInstance(String attributeName,
			Object attributeValue) {
		AnyNameAnyType attrType = ExtensibilityUtil
				.getVariantConfig(attributeName);
		Object retObj = null;
		// An unknown attribute or a null value yields null instead of an exception.
		if ((attrType == null) || (attributeValue == null))
			return retObj;
		// Type names are matched in any letter case. Unrecognised types return null.
		String attributeTypeString = attrType.type.toUpperCase();
		if (attributeTypeString.equals("VARCHAR")) {
			retObj = attributeValue.toString();
		} else if (attributeTypeString.equals("NUMBER")) {
			// The order of these checks matters. Size over 17 always gives BigDecimal, even with
			// decimals. Otherwise any decimal places give Double, size 10 to 17 gives Long, and
			// size 9 or less gives Integer. For example, size 12 with 0 decimals gives Long, and
			// size 20 with 2 decimals gives BigDecimal.
			if (attrType.size > 17) {
				try {
					retObj = new BigDecimal(attributeValue.toString());
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to BigDecimal ", ne);
				}

			} else if (attrType.decimalPlaces >= 1) {
				try {
					retObj = Double.valueOf(attributeValue.toString());
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to Double ", ne);

				}

			} else if (attrType.size >= 10) {
				try {
					retObj = Long.valueOf(attributeValue.toString());
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to Long ", ne);

				}

			} else {
				try {
					retObj = Integer.valueOf(attributeValue.toString());
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to Integer ", ne);

				}

			}

		} else if (attributeTypeString.equals("DATE")) {
			// Size selects the temporal kind: 6 for time, 8 for date, 14 for date-time. Any other
			// size falls through, and null is returned.
			if (attrType.size == 6) {
				// The trimmed text must be exactly 6 characters before construction is tried. A
				// parse failure is rethrown under the same message.
				if (attributeValue.toString().trim().length() != 6)
					throw new MasterCraftException("Incorrect Time");
				try {
					retObj = new MasterCraftTime(attributeValue.toString());
				} catch (NumberFormatException nfe) {
					throw new MasterCraftException("Incorrect Time", nfe);
				}
			} else if (attrType.size == 8) {
				if (attributeValue.toString().trim().length() != 8)
					throw new MasterCraftException("Incorrect Date");
				try {
					retObj = new MasterCraftDate(attributeValue.toString());
				} catch (NumberFormatException nfe) {
					throw new MasterCraftException("Incorrect Date", nfe);
				}
			} else if (attrType.size == 14) {
				if (attributeValue.toString().trim().length() != 14)
					throw new MasterCraftException("Incorrect DateTime");
				try {
					retObj = new MasterCraftDateTime(attributeValue.toString());
				} catch (NumberFormatException nfe) {
					throw new MasterCraftException("Incorrect DateTime", nfe);
				}
			}
		} else if (attributeTypeString.equals("BOOLEAN")) {
			// Boolean.valueOf yields true only for "true" in any letter case. Every other text
			// yields false, and no exception is thrown.
			retObj = Boolean.valueOf(attributeValue.toString());
		} else if (attributeTypeString.equals("LONG_RAW")) {
			// An existing MasterCraftBString is returned as the same instance; no new object is
			// built.
			if (attributeValue instanceof MasterCraftBString)
				retObj = attributeValue;
			else {
				String attrString = attributeValue.toString();
				byte[] strByte = attrString.getBytes();
				int noBytes = strByte.length;
				retObj = new MasterCraftBString(strByte, noBytes);
			}
		} else if (attributeTypeString.equals("CLOB")) {
			if (attributeValue instanceof MasterCraftBString)
				retObj = attributeValue;
			else {
				String attrString = attributeValue.toString();
				char[] strByte = attrString.toCharArray();
				int noBytes = attrString.length();
				retObj = new MasterCraftBString(strByte, noBytes);
			}
		}
		return retObj;

	}

	/**
	 * This method returns an implementer object for the configured behavior
	 * extension
	 * 
	 * @param extnOpr
	 *            The behavior extension name
	 * @return Object
	 */
	public static Object getImplementer(String extnOpr) {
		Object retObj = null;

		// Implementers are shared instances: every caller for the same extension name gets the
		// same object.
		if (impClassObjTable.containsKey(extnOpr)) {
			retObj = impClassObjTable.get(extnOpr);
		} else {
			retObj = MCVariableConfigReader.getImplementer(extnOpr);
			if (retObj != null)
				impClassObjTable.put(extnOpr, retObj);
		}
		// A missing configuration is reported by exception, never by returning null.
		if (retObj == null) {
			StringBuilder strExec = new StringBuilder(
					"Configuration for behavior extension ' ");
			strExec.append(extnOpr);
			strExec.append(" ' does not exist");
			throw new MasterCraftException(strExec.toString());
		}
		return retObj;
	}

	/**
	 * This method returns the configured tenantID.
	 * 
	 * @return int
	 */
	public static int getTenantID() {
		if (tenantID == 0)
			tenantID = MCVariableConfigReader.getTenantID();
		return tenantID;
	}

	/**
	 * This method does deep copy of variant data Attribute of the component.
	 * Does the appropriate Deep copy if it is Master Craft Known Object else
	 * does the assignment of the object.
	 * 
	 * @param iAttributeName
	 *            variant attribute whose value is to be copied
	 * @param iSourceObject
	 *            variant value of iAttributeName in the source component
	 * @param iTargetObject
	 *            variant value of iAttributeName in the target component
	 *            (modified by value parameter )
	 * @return the target: iTargetObject filled in place, or the copy where the
	 *         target is null or of an immutable type
	 */
	public static Object variableAttributeDeepCopy(String iAttributeName,
			Object iSourceObject, Object iTargetObject) {
		// Dispatches on the same type and size rules as getRightTypeInstance, so both must be kept
		// in step.
		AnyNameAnyType attrType = ExtensibilityUtil
				.getVariantConfig(iAttributeName);
		if ((attrType == null) || (iSourceObject == null))
			return iTargetObject;
		String attributeTypeString = attrType.type.toUpperCase();
		if (attributeTypeString.equals("VARCHAR")) {
			if (iTargetObject == null) {
				iTargetObject = (String) iSourceObject;
			} else {
				iTargetObject = ((String) iTargetObject).replace(
						iAttributeName, iSourceObject.toString());
			}
		} else if (attributeTypeString.equals("NUMBER")) {
			if (attrType.size > 17) {
				try {
					iTargetObject = new BigDecimal(iSourceObject.toString());
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to BigDecimal ", ne);
				}

			} else if (attrType.decimalPlaces >= 1) {
				try {
					iTargetObject = new Double(((Double) iSourceObject)
							.doubleValue());
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to Double ", ne);

				}

			} else if (attrType.size >= 10) {
				try {
					iTargetObject = (Long) iSourceObject;
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to Long ", ne);

				}

			} else {
				try {
					iTargetObject = (Integer) iSourceObject;
				} catch (NumberFormatException ne) {
					throw new MasterCraftException(
							"Can not convert to Integer ", ne);

				}

			}

		} else if (attributeTypeString.equals("DATE")) {
			if (attrType.size == 6) {
				// The source's trimmed text must have the length that matches the configured size
				// before any copy is attempted.
				if (iSourceObject.toString().trim().length() != 6)
					throw new MasterCraftException("Incorrect Time");
				try {
					if (iTargetObject == null) {
						iTargetObject = new MasterCraftTime(
								(MasterCraftTime) iSourceObject);
					} else {
						((MasterCraftTime) iTargetObject)
								.setTime((MasterCraftTime) iSourceObject);
					}
				} catch (NumberFormatException nfe) {
					throw new MasterCraftException("Incorrect Time", nfe);
				}
			} else if (attrType.size == 8) {
				if (iSourceObject.toString().trim().length() != 8)
					throw new MasterCraftException("Incorrect Date");
				try {
					if (iTargetObject == null) {
						iTargetObject = new MasterCraftDate(
								(MasterCraftDate) iSourceObject);
					} else {
						((MasterCraftDate) iTargetObject)
								.setDate((MasterCraftDate) iSourceObject);
					}
				} catch (NumberFormatException nfe) {
					throw new MasterCraftException("Incorrect Date", nfe);
				}
			} else if (attrType.size == 14) {
				if (iSourceObject.toString().trim().length() != 14)
					throw new MasterCraftException("Incorrect DateTime");
				try {
					if (iTargetObject == null) {
						iTargetObject = new MasterCraftDateTime(
								(MasterCraftDateTime) iSourceObject);
					} else {
						((MasterCraftDateTime) iTargetObject)
								.setDateTime((MasterCraftDateTime) iSourceObject);
					}
				} catch (NumberFormatException nfe) {
					throw new MasterCraftException("Incorrect DateTime", nfe);
				}
			}
		} else if (attributeTypeString.equals("BOOLEAN")) {
			iTargetObject = (((Boolean) iSourceObject).booleanValue());
		} else if (attributeTypeString.equals("LONG_RAW")) {

			// A null target is given a fresh MasterCraftBString, and the source content is copied
			// into it.
			if (iTargetObject == null)
				iTargetObject = new MasterCraftBString();

			((MasterCraftBString) iTargetObject).deepcopy(iSourceObject);
		} else if (attributeTypeString.equals("CLOB")) {

			if (iTargetObject == null)
				iTargetObject = new MasterCraftBString();

			((MasterCraftBString) iTargetObject).deepcopy(iSourceObject);
		}
		return iTargetObject;
	}

	/**
	 * This method loads the hashtables of data variant configurations and
	 * behavior extensions for the given situation.
	 * 
	 * @param situationName
	 *            The specific state of the target MasterCraft data component.
	 * @param compName
	 *            The category of the dataset definition of the MasterCraft Java
	 *            Object.
	 * @return void
	 */
	public static void loadHashForUTS(String situationName, String compName) {
		ResultSet resultSet = null;
		StringBuilder sqlStatement = null;
		StringBuilder masterTbl = null;
		String sqlStatementAsString = null;
		PreparedStatement preparedStatement = null;
		int resultSetSize = 0;

		/*
		 * Return from here if the situation name is null
		 */
		if (situationName == null) {
			return;
		}
		/*
		 * Check is the component name is null and throw and exception
		 */
		if (compName == null) {
			throw new IllegalArgumentException("Component name is 'null'");
		}
		/*
		 * Create the master table name using the component name
		 */
		masterTbl = new StringBuilder(0);
		// The component name is cut to its first 15 characters before the suffix is added. For
		// example, "CustomerAccountDetails" (22 chars) gives "CustomerAccount" +
		// "StrctVrntMstrDt".
		if (compName.length() > 15)
			masterTbl.append(compName.substring(0, 15));
		else
			masterTbl.append(compName);
		masterTbl.append("StrctVrntMstrDt");
		/*
		 * Clear the variantObjTable cache
		 */
		if (variantObjTable != null) {
			// Clearing before the query means entries from a previous situation never survive. If
			// the query fails, the table is left empty or partly filled.
			variantObjTable.clear();
		}
		/*
		 * Create the sql statement to get variant configs
		 */
		sqlStatement = new StringBuilder(0);
		sqlStatement
				.append("SELECT ATTRIBUTENAME, LABELNAME , ACTUALTYPE , ACTUALSIZE, DECIMALPLACES FROM ")
				.append(ServerContext.getSchemaName())
				.append(masterTbl)
				.append(" WHERE SITUATION = ?");
		sqlStatementAsString = sqlStatement.toString();

		try {
			/*
			 * Get the prepared statement
			 */
			preparedStatement = ServerContext.getJDBCHandle()
					.prepareStatement(sqlStatementAsString);
			/*
			 * Set the parameter for the prepared statement
			 */
			preparedStatement.setString(1, situationName);
			/*
			 * Execute the query
			 */
			resultSet = preparedStatement.executeQuery();
			/*
			 * Loop through the result set
			 */
			while (resultSet.next()) {
				/*
				 * Get the value and check if it was null
				 */
				resultSet.getString(1);
				resultSetSize++;
				// Rows whose attribute name is SQL NULL are skipped and never cached.
				if (resultSet.wasNull() == false) {
					/*
					 * Create a new objects of type AnyNameAnyType and assign it
					 * the columns in the result set for each row
					 */
					AnyNameAnyType retObj = new AnyNameAnyType();
					retObj.setLabel(resultSet.getString(2));
					retObj.setType(resultSet.getString(3));
					retObj.setSize(resultSet.getInt(4));
					retObj.setDecimalPlaces(resultSet.getInt(5));
					/*
					 * Update the cache - variantObjTable
					 */
					variantObjTable.put(resultSet.getString(1), retObj);
				}
			}
			/*
			 * Close the prepared statement
			 */
			preparedStatement.close();
			preparedStatement = null;
		} catch (SQLException e) {
			throw new MasterCraftException(
					"SQLException encountered in loadHashForUTS()", e);
		} finally {
			// A failed load leaves no statement, and so no result set, open on the connection.
			try {
				if (preparedStatement != null)
					preparedStatement.close();
			} catch (SQLException e) {
			}
		}
		/*
		 * Create the master table name using the component name
		 */
		masterTbl.setLength(0);
		if (compName.length() > 15)
			masterTbl.append(compName.substring(0, 15));
		else
			masterTbl.append(compName);
		masterTbl.append("BhvrExtMstrDt");
		/*
		 * Clear the impClassObjTable cache
		 */
		if (impClassObjTable != null) {
			// Cleared for the same reason as the variant cache. A failure below leaves it partly
			// filled.
			impClassObjTable.clear();
		}
		/*
		 * Create the sql statement to get behavior extensions
		 */
		sqlStatement.setLength(0);
		preparedStatement = null;
		resultSet = null;
		sqlStatement.append("SELECT ExtnName, IMPClass FROM ")
				.append(ServerContext.getSchemaName())
				.append(masterTbl)
				.append(" WHERE SITUATION = ?");
		sqlStatementAsString = sqlStatement.toString();

		try {
			/*
			 * Get the prepared statement
			 */
			preparedStatement = ServerContext.getJDBCHandle()
					.prepareStatement(sqlStatementAsString);
			/*
			 * Set the parameter for the prepared statement
			 */
			preparedStatement.setString(1, situationName);
			/*
			 * Execute the query
			 */
			resultSet = preparedStatement.executeQuery();
			resultSetSize = 0;
			/*
			 * Loop through the result set
			 */
			while (resultSet.next()) {

				/*
				 * Get the value and check if it was null
				 */
				resultSet.getString(2);
				resultSetSize++;
				// Rows whose implementer class name is SQL NULL are skipped.
				if (resultSet.wasNull() == false) {
					/*
					 * Create a new objects of type Object and assign it the
					 * columns in the result set for each row
					 */
					try {
						String extnName = resultSet.getString(1);
						String implementerClass = resultSet.getString(2);
						// Each implementer is loaded by name and created once here with its
						// no-argument constructor. It is then shared through the cache.
						Class<?> objClass = Class.forName(implementerClass);
						Object implClassInst = objClass.newInstance();
						/*
						 * Update the cache - impClassObjTable
						 */
						impClassObjTable.put(extnName, implClassInst);
					} catch (ClassNotFoundException e) {
						// Any class loading or instantiation failure aborts the whole load. Rows
						// already processed stay in the cache.
						throw new MasterCraftException(
								"Exception encountered in loadHashForUTS()", e);
					} catch (InstantiationException e) {
						throw new MasterCraftException(
								"Exception encountered in loadHashForUTS()", e);
					} catch (IllegalAccessException e) {
						throw new MasterCraftException(
								"Exception encountered in loadHashForUTS()", e);
					}
				}
			}
			/*
			 * Close the prepared statement
			 */
			preparedStatement.close();
			preparedStatement = null;
		} catch (SQLException e) {
			throw new MasterCraftException(
					"SQLException encountered in loadHashForUTS()", e);
		} finally {
			// A failed load leaves no statement, and so no result set, open on the connection.
			try {
				if (preparedStatement != null)
					preparedStatement.close();
			} catch (SQLException e) {
			}
		}
	}

}
