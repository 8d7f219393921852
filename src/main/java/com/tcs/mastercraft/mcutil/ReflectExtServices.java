/*
 * Uses reflection on the model classes named in a text file to write colon-separated list files
 * that describe their packages, classes and interfaces, attributes, operations and interface
 * operations. readPackages loads the selected package names into a shared static array.
 * readClasses then passes each class name to generateListFiles, which writes the package line and
 * calls makeClassEntry, makeAttributeEntry and makeOperationEntry in that order. Those methods
 * call makeClassEntry again for the interfaces, superclasses, attribute types and parameter types
 * they meet, so one class can add rows for many related types. All state is static (the output
 * file names, the append flag and the package array) and is shared by every instance. Each method
 * opens its own FileWriter on the current file name and turns checked failures into
 * MasterCraftException.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectExtServices {
	/**
	 * These names are relative paths, so FileWriter resolves them against the process working
	 * directory. generateListFiles can replace all six with names specific to one class.
	 */
	private static String PACKAGELISTFILE = "Package.lst";
	private static String INTFLISTFILE = "Interface.lst";
	private static String CLASSLISTFILE = "Class.lst";
	private static String ATTRIBUTELISTFILE = "Attribute.lst";
	private static String OPERATIONLISTFILE = "Operation.lst";
	private static String INTFOPERATIONLISTFILE = "IntfOper.lst";
	/**
	 * Passed as the append argument of every FileWriter. When true, rows from successive calls
	 * build up in each file. When false, every open truncates the file, so only the rows from the
	 * most recent opening call remain.
	 */
	private static boolean APPENDFLAG = true;
	/**
	 * Holds the selected package names that readPackages fills in and isNotPresentinSelected
	 * searches. It stays null until set, and that search needs it to be non-null.
	 */
	private static String[] AllPackages;
	
	public static String getPACKAGELISTFILE() {
		return PACKAGELISTFILE;
	}

	public static void setPACKAGELISTFILE(String packagelistfile) {
		PACKAGELISTFILE = packagelistfile;
	}

	public static String getINTFLISTFILE() {
		return INTFLISTFILE;
	}

	public static void setINTFLISTFILE(String intflistfile) {
		INTFLISTFILE = intflistfile;
	}

	public static String getCLASSLISTFILE() {
		return CLASSLISTFILE;
	}

	public static void setCLASSLISTFILE(String classlistfile) {
		CLASSLISTFILE = classlistfile;
	}

	public static String getATTRIBUTELISTFILE() {
		return ATTRIBUTELISTFILE;
	}

	public static void setATTRIBUTELISTFILE(String attributelistfile) {
		ATTRIBUTELISTFILE = attributelistfile;
	}

	public static String getOPERATIONLISTFILE() {
		return OPERATIONLISTFILE;
	}

	public static void setOPERATIONLISTFILE(String operationlistfile) {
		OPERATIONLISTFILE = operationlistfile;
	}

	public static String getINTFOPERATIONLISTFILE() {
		return INTFOPERATIONLISTFILE;
	}

	public static void setINTFOPERATIONLISTFILE(String intfoperationlistfile) {
		INTFOPERATIONLISTFILE = intfoperationlistfile;
	}

	public static boolean isAPPENDFLAG() {
		return APPENDFLAG;
	}

	public static void setAPPENDFLAG(boolean appendflag) {
		APPENDFLAG = appendflag;
	}

	/**
	 * Hands out a copy, so callers cannot change the shared list through the returned array. A
	 * null list comes back as null.
	 */
	public static String[] getAllPackages() {
		if (AllPackages == null) return null;
		else  return AllPackages.clone();
  	}

	/**
	 * Stores a copy of the caller's array, so later changes to that array do not reach the shared
	 * list. Null clears the list.
	 */
	public static void setAllPackages(String[] allPackages) {
		if (allPackages != null) {
			AllPackages = allPackages.clone(); 
		} else {
			AllPackages = null;
		}
		
	}
	
	
	/**
	 * Maps a JVM type name to a model type. Primitive arrays map like their element, e.g. "[I" and
	 * "int" both give "d_int", and byte and short also become "d_int". Object arrays keep the
	 * trailing ';' of "[Lpkg.Cls;", and callers strip it; an array of a date type maps like the
	 * date type.
	 */
	public String getDataType(String TypeName) {
		String RetType;
		// compareTo(...) == 0 works as plain string equality here. Names such as "[B" and "[S" are
		// the JVM descriptors of primitive arrays, as Class.getName reports them.
		if (TypeName.compareTo("[B") == 0 || TypeName.compareTo("byte") == 0 || TypeName.compareTo("[S") == 0 || TypeName.compareTo("short") == 0 || TypeName.compareTo("[I") == 0
		|| TypeName.compareTo("int") == 0) {
			RetType = "d_int";
		}
		else if (TypeName.compareTo("[J") == 0 || TypeName.compareTo("long") == 0) {
			RetType = "d_long";
		}
		else if (TypeName.compareTo("[F") == 0 || TypeName.compareTo("float") == 0 || TypeName.compareTo("[D") == 0 || TypeName.compareTo("double") == 0) {
			RetType = "d_float";
		}
		else if (TypeName.compareTo("[C") == 0 || TypeName.compareTo("char") == 0) {
			RetType = "d_char";
		}
		else if (TypeName.compareTo("[Z") == 0 || TypeName.compareTo("boolean") == 0) {
			RetType = "d_boolean";
		} else if (TypeName.endsWith(".MasterCraftTime") || TypeName.endsWith(".MasterCraftTime;")) {
			RetType = "d_time";
		} else if (TypeName.endsWith(".MasterCraftDate") || TypeName.endsWith(".MasterCraftDate;")) {
			RetType = "d_date";
		} else 	if (TypeName.endsWith(".MasterCraftDateTime") || TypeName.endsWith(".MasterCraftDateTime;")) {
			RetType = "d_dateTime";			
		} else {
				// object arrays look like "[Lpkg.Cls;": drop the "[L" prefix
				if (TypeName.startsWith("[")) {
					RetType = TypeName.substring(2);
				}
				else {
					RetType = TypeName;
				}
				// Any type whose name ends in ".String" or ".StringBuffer", also with the ';' an
				// array element keeps, becomes the single "d_String" type.
				if (RetType.endsWith(".String") || RetType.endsWith(".StringBuffer")
				|| RetType.endsWith(".String;") || RetType.endsWith(".StringBuffer;"))
					RetType = "d_String";
				}
		// A name that matches nothing comes back as the full class name, e.g. "com.a.B" unchanged.
		// Callers then split it at the last '.' or '$'.
		return RetType;
	}


	/**
	 * Returns 1 for the eight scalar and date model types, 2 for "d_String", and 0 otherwise, so a
	 * class name passed through getDataType gives 0. makeAttributeEntry uses this to decide
	 * whether a field's value is read.
	 */
	public int isBasicType(String DataType) {
		if (DataType.compareTo("d_int") == 0 || DataType.compareTo("d_float") == 0 || DataType.compareTo("d_long") == 0 ||
		DataType.compareTo("d_char") == 0 || DataType.compareTo("d_boolean") == 0 || DataType.compareTo("d_time") == 0 ||	DataType.compareTo("d_date") == 0 || 	DataType.compareTo("d_dateTime") == 0 ) {
			return 1;
		}
		else if (DataType.compareTo("d_String") == 0 ) {
			return 2;						
		}
		else return 0;
	}


	/**
	 * Does a linear search of the selected packages and returns true when PkgName is not among
	 * them; an empty list gives true for every name. AllPackages must already be set, normally by
	 * readPackages, or the loop throws NullPointerException.
	 */
	public boolean isNotPresentinSelected(String PkgName) {
		for (int i=0; i<AllPackages.length; i++) {
			if (AllPackages[i].compareTo(PkgName) == 0)
				return false;
		}
		return true;
	}


	/**
	 * Writes one row to the interface list or the class list. The row holds a library flag, the
	 * package, the simple name and the parent package (the package of the class that led here),
	 * followed by descriptive columns. Placeholder rows get " :" columns: three for an interface
	 * and six for a class. That is the same count as a full row with at most one implemented
	 * interface.
	 */
	public void makeClassEntry(Class<?> ModelClass, String PackageName, String ClassName, String ParentPkg) {
		FileWriter Clslst = null;
		FileWriter IntfAttrib = null;

		try {
			// Starts as the empty column " :". The first non-Serializable interface replaces it,
			// and later ones are appended, each followed by ':'. For example, interfaces A and B
			// give "A:B:".
			String ImplInterfaces = " :";
			if (ModelClass.isInterface())
				Clslst = new FileWriter(INTFLISTFILE, APPENDFLAG);
			else
				Clslst = new FileWriter(CLASSLISTFILE, APPENDFLAG);
			// This file name is fixed and no setter changes it, but it is opened with the same
			// append flag as the other lists.
			IntfAttrib = new FileWriter("InterfaceAttributes.lst", APPENDFLAG);
			
			// Packages of the Java platform and of the framework itself get a Y row with empty
			// columns and are not examined further. Recursion therefore stops at these types.
			if (PackageName.startsWith("java.") || PackageName.startsWith("javax.")  || PackageName.startsWith("com.tcs.mastercraft.rbelibrary") || 
			PackageName.compareTo("com.tcs.mastercraft.mctype") == 0 || PackageName.compareTo("com.tcs.mastercraft.mctype.errlib") == 0 ||
			PackageName.compareTo("com.tcs.mastercraft.mcutil") == 0 || PackageName.compareTo("com.tcs.mastercraft.mcdiagnosis") == 0 || PackageName.compareTo("com.tcs.mastercraft.webarch") == 0) {
				Clslst.write("Y:");
				Clslst.write(PackageName+":");
				Clslst.write(ClassName+":");
				Clslst.write(ParentPkg+":");
				if (ModelClass.isInterface()) {
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
				} else
				{ 	
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
				}		
			} else if (isNotPresentinSelected(PackageName)) {
				Clslst.write("N:");
				Clslst.write(PackageName+":");
				Clslst.write(ClassName+":");
				Clslst.write(ParentPkg+":");
				if (ModelClass.isInterface()) {
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
				} else
				{ 	
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
					Clslst.write(" :");
				}		
			} else if (PackageName.toLowerCase().endsWith(".domains") || PackageName.toLowerCase().endsWith(".errormessages") ) {
				return;
			}
			else {
			Clslst.write("N:");
			Clslst.write(PackageName+":");
			Clslst.write(ClassName+":");
			Clslst.write(ParentPkg+":");

			// Full row: after the name columns come the abstract flag ("yes"/"no") and the
			// visibility.
			int ClsModifiers = ModelClass.getModifiers();
			if (Modifier.isAbstract(ClsModifiers))
				Clslst.write("yes:");
			else
				Clslst.write("no:");

			// Checks private, then protected, then public. A class with none of these modifiers is
			// written as "package".
			if (Modifier.isPrivate(ClsModifiers))
				Clslst.write("private:");
			else if (Modifier.isProtected(ClsModifiers))
				Clslst.write("protected:");
			else if (Modifier.isPublic(ClsModifiers))
				Clslst.write("public:");
			else
				Clslst.write("package:");
			// java.io.Serializable is not listed as an interface. Instead it sets the
			// message-class flag, which a class row later writes as Y.
			Class<?>[] InterfaceObjs = ModelClass.getInterfaces();
			boolean ismsgcls = false;
			boolean firsttime = true;
			for (int index = 0; index < InterfaceObjs.length; ++index) {
				if (InterfaceObjs[index].getName().compareTo("java.io.Serializable") == 0) {
					ismsgcls = true;
				}
				else {
					String IntfClassName = InterfaceObjs[index].getName();
					int Pos = IntfClassName.lastIndexOf('.');
					// an interface in the unnamed package has the package name ""
					String PkgNam = IntfClassName.substring(0, Math.max(Pos, 0));
	
					// Nested names use '$'. For "p.Outer$Inner", Pos is the dot before "Outer" and
					// innerpos is the '$', which gives package "p" and name "Inner".
					int innerpos = IntfClassName.lastIndexOf('$');
					String ClsName;
					if (innerpos != -1) 
						ClsName = IntfClassName.substring(innerpos + 1, IntfClassName.length());
					else 
						ClsName = IntfClassName.substring(Pos + 1);
					
					if (firsttime) {
						ImplInterfaces = ClsName;
						firsttime = false;
					}
					else 
						ImplInterfaces = ImplInterfaces.concat(ClsName);
					
					ImplInterfaces = ImplInterfaces.concat(":");
					// Each implemented interface is loaded by name and entered recursively, with
					// this class's package as its parent package. A failed load becomes a
					// MasterCraftException.
					Class<?> IntfClass = Class.forName(IntfClassName);
					makeClassEntry(IntfClass, PkgNam, ClsName, PackageName);
					// Only a concrete, non-interface, non-primitive class reaches this step. Where
					// it goes on, an instance made with the no-argument constructor supplies the
					// interface's field values, written to InterfaceAttributes.lst as name:value
					// lines.
					if (!(ModelClass.isInterface()) && !(Modifier.isAbstract(ClsModifiers)) && !(ModelClass.isPrimitive())) {
						Object ClsObj = new Object();
						if (ModelClass.isInstance(ClsObj)) {
							ClsObj = ModelClass.newInstance();
							Field[] IntfFields = InterfaceObjs[index].getDeclaredFields();
							for (int intfindex = 0; intfindex < IntfFields.length; ++intfindex) {
								String IntfAttribName = IntfFields[intfindex].getName();
								IntfAttrib.write(IntfAttribName+":"+IntfFields[intfindex].get(ClsObj).toString()+"\n");
							}
						}
					
						
					}
					// For a class, the interface's declared methods are also written to the
					// interface-operation list, under this class's package and name.
					if (!(ModelClass.isInterface())) {
						makeIntfOperEntry(IntfClassName, PackageName, ClassName);
					}
				}
			}

			// An interface row ends with just the implemented-interfaces column. A class row first
			// gets the message flag, the final flag and the superclass name.
			if (!(ModelClass.isInterface())) {
				if (ismsgcls)
					Clslst.write("Y:");
				else
					Clslst.write("N:");

				if (Modifier.isFinal(ClsModifiers))
					Clslst.write("Y:");
				else
					Clslst.write("N:");

				Class<?> superClass = ModelClass.getSuperclass();
				String clsnam = " ";
				// java.lang.Object and MasterCraftObject count as no superclass and keep the name
				// " ", so the column reads " :". Any other superclass is split like an interface
				// name and entered recursively.
				if (superClass != null && superClass.getName().compareTo("java.lang.Object") != 0 && superClass.getName().compareTo("com.tcs.mastercraft.mctype.MasterCraftObject") != 0) {
						String SuperClsName = superClass.getName();
						int pos = SuperClsName.lastIndexOf('.');
						// a superclass in the unnamed package has the package name ""
						String pkgnam = SuperClsName.substring(0, Math.max(pos, 0));
						int innerpos = SuperClsName.lastIndexOf('$');
						if (innerpos == -1)
							clsnam = SuperClsName.substring(pos + 1);
						else
							clsnam = SuperClsName.substring(innerpos + 1, SuperClsName.length());

						makeClassEntry(superClass, pkgnam, clsnam, PackageName);
					}

				Clslst.write(clsnam+":");
			}

			// ImplInterfaces already ends with ':', so the row is complete before the newline.
			Clslst.write(ImplInterfaces);
			
			}
			// Every branch except the skipped suffix packages reaches this newline, which ends the
			// row.
			Clslst.write("\n");
		}
		catch (IOException ClassException) {
			// Checked failures from writing, loading, instantiating and field access are each
			// rethrown as MasterCraftException with the cause attached. It must be unchecked,
			// since this method declares no exceptions.
			throw new MasterCraftException("Error encountered:Exception making entry into Class list In 'makeClassEntry:returns Void' Of ReflectExtServices  ",ClassException);
		}
		catch (ClassNotFoundException cnfe) {
			throw new MasterCraftException("Error encountered while associating the class In 'makeClassEntry:returns Void' Of ReflectExtServices",cnfe);
		} catch (InstantiationException Inste) {
			throw new MasterCraftException("  Error encountered while instantiating class in attrib module  In 'makeClassEntry:returns Void' Of ReflectExtServices",Inste);
		} catch (IllegalAccessException IAE) {
			throw new MasterCraftException(" Error encountered due to access exception while instantiating class in attrib module  In 'makeClassEntry:returns Void' Of ReflectExtServices",IAE);	
		}
		finally {
			// Closes both writers on every exit, including the early return. Because this is a
			// finally block, a close failure replaces any exception that is already propagating.
			try {
				if (Clslst != null)
					Clslst.close();
				if (IntfAttrib != null) 
					IntfAttrib.close();
			}
			catch (IOException e) {
				throw new MasterCraftException("Exception  While Closing The FileWriter Object In 'makeClassEntry:returns Void' Of ReflectExtServices");				
			}
		}
	}


	/**
	 * For each method the named interface declares, writes a row of package, class, method name,
	 * abstract, final and static flags, and visibility. Then comes an "out" group for a non-void
	 * return and an "in" group per parameter; each group holds the direction, a collection flag
	 * and a simple type name. Unlike makeOperationEntry, this method enters no class rows for the
	 * types it meets.
	 */
	public void makeIntfOperEntry(String InterfaceName, String PackageName, String ClassName) {
		FileWriter IntfOperlst = null;
		try {
			// Opened once per call. With append on, rows from every class that implements
			// interfaces build up in the same file.
			IntfOperlst = new FileWriter(INTFOPERATIONLISTFILE, APPENDFLAG);
			Class<?> IntfModelClass = Class.forName(InterfaceName);
			Method[] IntfOpers = IntfModelClass.getDeclaredMethods();
			for (int i=0; i < IntfOpers.length;++i) {
				IntfOperlst.write(PackageName+":");
				IntfOperlst.write(ClassName+":");
				String IntfOperProp = IntfOpers[i].getName();
				IntfOperlst.write(IntfOperProp+":");
				int OperMod = IntfOpers[i].getModifiers();
				if (Modifier.isAbstract(OperMod))
					IntfOperlst.write("yes:");
				else
					IntfOperlst.write("no:");
				if (Modifier.isFinal(OperMod))
					IntfOperlst.write("Y:");
				else	
					IntfOperlst.write("N:");	
				if (Modifier.isStatic(OperMod))
					IntfOperlst.write("Y:");
				else	
					IntfOperlst.write("N:");	
				if (Modifier.isPrivate(OperMod))
					IntfOperlst.write("private:");
				else if (Modifier.isProtected(OperMod))
					IntfOperlst.write("protected:");
				else if (Modifier.isPublic(OperMod))
					IntfOperlst.write("public:");
				else
					IntfOperlst.write("package:");
				
				String RetParamType = IntfOpers[i].getReturnType().getName();
				if (RetParamType.compareTo("void") != 0) {
					IntfOperlst.write("out:");
					// The collection flag is Y for any array and for a type whose name ends in
					// ".MasterCraftVector" or ".Vector". For example, "[I" and "java.util.Vector"
					// both give Y, and "int" gives N.
					if (RetParamType.startsWith("[") || RetParamType.endsWith(".MasterCraftVector") || RetParamType.endsWith(".Vector")) {
							 IntfOperlst.write("Y:");
					}
					else
							 IntfOperlst.write("N:");
					String ParamType = getDataType(RetParamType);
					// Example: "int" becomes "d_int", which has no dot and is written as it is.
					// "com.a.B" keeps its package and is cut at the last dot to "B".
					int pos = ParamType.lastIndexOf('.');
					if (pos == -1) {
						// A name with no dot can still hold '$' (a nested class in the unnamed
						// package), so only the part after the last '$' is kept.
						int innerpos = ParamType.lastIndexOf('$');
						if (innerpos != -1) 
							ParamType = ParamType.substring(innerpos + 1, ParamType.length());
						IntfOperlst.write(ParamType+":");
					}
					else 
					{
						String RetParamTypeName;
						// An object array such as "[Lcom.a.B;" reaches here as "com.a.B;". The
						// trailing ';' is dropped, and the earlier pos still points at the last
						// dot, so the name is "B".
						if (ParamType.endsWith(";")) RetParamTypeName = ParamType.substring(0, ParamType.length()-1);
						else RetParamTypeName = ParamType;
					 
						int innerpos = RetParamTypeName.lastIndexOf('$');
						String RetParamClassName;
						if (innerpos == -1) RetParamClassName = RetParamTypeName.substring(pos + 1);
						else RetParamClassName = RetParamTypeName.substring(innerpos + 1, RetParamTypeName.length());
				
						IntfOperlst.write(RetParamClassName+":");
					}
				}
				
				// Each parameter adds its own "in:" group in declaration order, with the same type
				// handling as the return value. A method with no parameters and a void return ends
				// right after its visibility.
				Class<?>[] Params = IntfOpers[i].getParameterTypes();
				for (int paramcnt = 0; paramcnt < Params.length; ++paramcnt) {

					String InParam = Params[paramcnt].getName();
					IntfOperlst.write("in:");
					if (InParam.startsWith("[") || InParam.endsWith(".MasterCraftVector") || InParam.endsWith(".Vector"))
						 IntfOperlst.write("Y:");
					else
							 IntfOperlst.write("N:");
					
					String InParamType = getDataType(InParam);
					int pos = InParamType.lastIndexOf('.');
					if (pos == -1) {
						int innerpos = InParamType.lastIndexOf('$');
						if (innerpos != -1) InParamType = InParamType.substring(innerpos + 1, InParamType.length());
						IntfOperlst.write(InParamType+":");
					}
					else 
					{	
						String InParamTypeName;						
						if (InParamType.endsWith(";")) InParamTypeName = InParamType.substring(0, InParamType.length()-1);
						else InParamTypeName = InParamType;
						int innerpos = InParamTypeName.lastIndexOf('$');
						
						String InParamClsName;
						if (innerpos == -1) InParamClsName = InParamTypeName.substring(pos + 1);
						else InParamClsName = InParamTypeName.substring(innerpos + 1, InParamTypeName.length());
						IntfOperlst.write(InParamClsName+":");
					}
				}
				IntfOperlst.write("\n");
			}
		}
		catch (IOException ClassException) {
			// The failure is first reported through ServerContext.customInfo with code 51, then
			// rethrown with its cause.
			ServerContext.customInfo(51," Error encountered while making entry into InterfaceOperation list ", new Object[0]);
			throw new MasterCraftException(" Error encountered while making entry into InterfaceOperation list",ClassException);
		}
		catch (ClassNotFoundException cnfe) {
			ServerContext.customInfo(51," Error encountered due to exception in Associating class ", new Object[0]);
			throw new MasterCraftException(" Error encountered due to exception in Associating class ",cnfe);
		}
		finally {
			if (IntfOperlst != null) {
				try {
					IntfOperlst.close();
				}
				catch (IOException e) {
					throw new MasterCraftException("Error While Closing The FileWriter Object");
				}
			}
		}
	}

	/**
	 * Writes one row per declared field: interface flag, package, class, field name, visibility,
	 * final, static, collection flag, type name and a value column. For a class, each declared
	 * nested class then gets a row named after it with the suffix "Obj".
	 */
	public void makeAttributeEntry(Class<?> ModelClass, String PackageName, String ClassName) {
		FileWriter Attriblst = null;
		char IntfFlag;

		try {
			Attriblst = new FileWriter(ATTRIBUTELISTFILE, APPENDFLAG);
			if (ModelClass.isInterface())
				IntfFlag = 'Y';
			else
				IntfFlag = 'N';
			// getDeclaredFields includes private and static fields but not inherited ones, so each
			// class lists only its own attributes.
			Field[] ClsAttributes = ModelClass.getDeclaredFields();
			for (int index1 = 0; index1 < ClsAttributes.length; ++index1) {
				Attriblst.write(IntfFlag+":");
				Attriblst.write(PackageName+":");
				Attriblst.write(ClassName+":");
				Attriblst.write(ClsAttributes[index1].getName()+":");
				int AttribMod = ClsAttributes[index1].getModifiers();

				if (Modifier.isPrivate(AttribMod))
					Attriblst.write("private:");
				else if (Modifier.isProtected(AttribMod))
					Attriblst.write("protected:");
				else if (Modifier.isPublic(AttribMod))
					Attriblst.write("public:");
				else
					Attriblst.write("package:");

				if (Modifier.isFinal(AttribMod))
					Attriblst.write("Y:");
				else
					Attriblst.write("N:");

				if (Modifier.isStatic(AttribMod))
					Attriblst.write("Y:");
				else
					Attriblst.write("N:");

				String DataType = ClsAttributes[index1].getType().getName();

				if (DataType.startsWith("[") || DataType.endsWith(".MasterCraftVector") || DataType.endsWith(".Vector"))
					 Attriblst.write("Y:");
				else
						 Attriblst.write("N:");
				String Type = getDataType(DataType);
				int pos = Type.lastIndexOf('.');
				if (pos == -1) {
					int innerpos = Type.lastIndexOf('$');
					if (innerpos != -1) Type = Type.substring(innerpos + 1, Type.length());
					Attriblst.write(Type+":");
				}
				else {
					String AttribClassName;
					if (Type.endsWith(";")) AttribClassName = Type.substring(0, Type.length()-1);
					else AttribClassName = Type;
					
						// Drops surrounding spaces before the name is split and loaded by
						// Class.forName.
						AttribClassName = AttribClassName.trim();
				

					// pos was found in getDataType's result, so for "com.a.B;" the package is
					// "com.a" and the name is "B". For "com.a.Outer$In" the name becomes "In".
					String pkgnam = AttribClassName.substring(0, pos);
					
					int innerpos = AttribClassName.lastIndexOf('$');
					String clsnam;
					if (innerpos == -1) clsnam = AttribClassName.substring(pos + 1);
					else clsnam = AttribClassName.substring(innerpos + 1, AttribClassName.length());					
					
					Attriblst.write(clsnam+":");
					// Loads the field's type and enters it as a class row, unless its simple name
					// equals the current class's name. That check keeps a field of the class's own
					// type from entering the same class again.
					Class<?> AttribClass = Class.forName(AttribClassName);
					if (clsnam.compareTo(ClassName) != 0) makeClassEntry(AttribClass, pkgnam, clsnam, PackageName);
				}
				// The value column can be filled only for public, non-array fields of a concrete
				// class; every other field gets " :".
				if (IntfFlag == 'N' && !(DataType.startsWith("[")) && Modifier.isPublic(AttribMod) && !(ModelClass.isPrimitive()) && !(Modifier.isAbstract(ModelClass.getModifiers()))) {
					// A non-final field of a class type gets an empty value. Otherwise the value
					// is the field's toString on a new instance when one is made. It is " :" when
					// that text is empty or no instance is made.
					if (!(Modifier.isFinal(AttribMod)) && isBasicType(Type) != 1 && isBasicType(Type) != 2) 
						Attriblst.write(" :");
					else {
						Object obj1 = new Object();
						if (ModelClass.isInstance(obj1)) {
							obj1 = ModelClass.newInstance();
							if (ClsAttributes[index1].get(obj1).toString().length() == 0)
								Attriblst.write(" :");
							else
								Attriblst.write(ClsAttributes[index1].get(obj1).toString()+":");
						}
						else
							Attriblst.write(" :");
					}
				}
				else
					Attriblst.write(" :");
				Attriblst.write("\n");
			}
			// Interfaces skip this part. A class lists each declared nested class as a
			// pseudo-attribute.
			if (IntfFlag != 'Y') {
				Class<?>[] InnerClasses = ModelClass.getDeclaredClasses();
				if (InnerClasses.length > 0) {
					for (int cnt = 0; cnt < InnerClasses.length; ++cnt) {
						String InnerClsName;
						Attriblst.write(IntfFlag+":");
						Attriblst.write(PackageName+":");
						InnerClsName = InnerClasses[cnt].getName();
						int innerpos = InnerClsName.lastIndexOf('$');
						if (innerpos != -1) InnerClsName = InnerClsName.substring(innerpos + 1, InnerClsName.length());
						Attriblst.write(ClassName+":");
						// Example: nested class "p.Outer$Item" becomes attribute "ItemObj" of type
						// "Item" with an empty value. The type column follows the static flag
						// directly, without a collection flag.
						Attriblst.write(InnerClsName+"Obj:");
						int InnerAttribMod = InnerClasses[cnt].getModifiers();
						if (Modifier.isPrivate(InnerAttribMod))
							Attriblst.write("private:");
						else if (Modifier.isProtected(InnerAttribMod))
							Attriblst.write("protected:");
						else if (Modifier.isPublic(InnerAttribMod))
							Attriblst.write("public:");
						else
							Attriblst.write("package:");
						if (Modifier.isFinal(InnerAttribMod))
							Attriblst.write("Y:");
						else
							Attriblst.write("N:");
							if (Modifier.isStatic(InnerAttribMod))
							Attriblst.write("Y:");
						else
							Attriblst.write("N:");
					
						Attriblst.write(InnerClsName+":");
						Attriblst.write(" :\n");
					}
				}
			}
			// Closes the writer on the normal path. The second close in finally has no effect,
			// because closing an already closed Writer does nothing.
			Attriblst.close();
		}
		catch (IOException e) {
			ServerContext.customInfo(52," IOException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",e);
		}
		catch(ClassNotFoundException e) {
			ServerContext.customInfo(52," ClassNotFoundException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",new Object[]{e});
			throw new MasterCraftException(" ClassNotFoundException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",e);
		}
		catch(InstantiationException e)	{
			ServerContext.customInfo(52," InstantiationException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",new Object[]{e});
			throw new MasterCraftException(" InstantiationException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",e);		
		}
		catch(IllegalAccessException e)	{
			ServerContext.customInfo(52," IllegalAccessException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",new Object[]{e});
			throw new MasterCraftException(" IllegalAccessException Occured In 'makeAttributeEntry():returns Void'of ReflectExtServices",e);							
		}
		finally {
			if (Attriblst != null) {
				try {
					Attriblst.close();
				}
				catch (IOException e) {
					// A close failure here is only logged with code 52, not rethrown.
					ServerContext.customInfo(52," Unable To Close FileStream Object In 'makeAttributeEntry():returns Void'of ReflectExtServices",new Object[]{e});
				}
			}
		}
	}


	/**
	 * Writes operation rows for the class's declared methods. Each row has the same layout as
	 * makeIntfOperEntry, prefixed by an interface flag, and leaves out generated accessors and
	 * standard methods. Unlike the interface variant, every class type found in a return or
	 * parameter is loaded and entered recursively through makeClassEntry.
	 */
	public void makeOperationEntry(Class<?> ModelClass, String PackageName, String ClassName) {
		FileWriter Operationlst = null;

		try {
			Operationlst = new FileWriter(OPERATIONLISTFILE, APPENDFLAG);
			Method[] Methods = ModelClass.getDeclaredMethods();
			// The field names are collected first so isStdMCMethod can recognise the accessors
			// generated for them.
			Field[] AllAttribs = ModelClass.getDeclaredFields();
			String[] AttribNames = new String[AllAttribs.length];
			for (int attrib_counter=0; attrib_counter < AllAttribs.length; ++attrib_counter) {
				AttribNames[attrib_counter] = AllAttribs[attrib_counter].getName();
			}
			
			for (int index2=0; index2 < Methods.length; ++index2) {
				String CurrOperName = Methods[index2].getName();
				// Methods that isStdMCMethod accepts produce no row at all.
				if (!(isStdMCMethod(AttribNames, CurrOperName))) {
					if (ModelClass.isInterface())
						Operationlst.write("Y:");
					else
						Operationlst.write("N:");
					Operationlst.write(PackageName+":");
					Operationlst.write(ClassName+":");
					Operationlst.write(CurrOperName+":");
					int OperMod = Methods[index2].getModifiers();
					if (Modifier.isAbstract(OperMod))
						Operationlst.write("yes:");
					else
						Operationlst.write("no:");
				
					if (Modifier.isFinal(OperMod))
						Operationlst.write("Y:");
					else	
						Operationlst.write("N:");
			
					if (Modifier.isStatic(OperMod))
						Operationlst.write("Y:");
					else	
						Operationlst.write("N:");
			
					if (Modifier.isPrivate(OperMod))
						Operationlst.write("private:");
					else if (Modifier.isProtected(OperMod))
						Operationlst.write("protected:");
					else if (Modifier.isPublic(OperMod))
						Operationlst.write("public:");
					else
						Operationlst.write("package:");
					
				
					String RetParamType = Methods[index2].getReturnType().getName();
					
					if (RetParamType.compareTo("void") != 0) {
						
						Operationlst.write("out:");
						
						if (RetParamType.startsWith("[") || RetParamType.endsWith(".MasterCraftVector") || RetParamType.endsWith(".Vector")) {
							 Operationlst.write("Y:");
						}
						else
							 Operationlst.write("N:");
						
						String ParamType = getDataType(RetParamType);
					
						int pos = ParamType.lastIndexOf('.');
						
						if (pos == -1) {
							int innerpos = ParamType.lastIndexOf('$');
							if (innerpos != -1) ParamType = ParamType.substring(innerpos + 1, ParamType.length());
							Operationlst.write(ParamType+":");
						}
						else {
						
							String RetParamTypeName;
							if (ParamType.endsWith(";")) RetParamTypeName = ParamType.substring(0, ParamType.length()-1);
							else RetParamTypeName = ParamType;
						
							// Splits at the last dot: "com.a.B" gives package "com.a" and name
							// "B", and "com.a.Outer$In" gives "com.a" and "In".
							String RetParamPkgName = RetParamTypeName.substring(0, pos);
					
							int innerpos = RetParamTypeName.lastIndexOf('$');
							String RetParamClassName;
							if (innerpos == -1) RetParamClassName = RetParamTypeName.substring(pos + 1);
							else RetParamClassName = RetParamTypeName.substring(innerpos + 1, RetParamTypeName.length());				
						
							Operationlst.write(RetParamClassName+":");
							// Loads the type without its array ';' and enters it with this class's
							// package as the parent package.
							Class<?> RetParamClass = Class.forName(RetParamTypeName);

							makeClassEntry(RetParamClass, RetParamPkgName, RetParamClassName, PackageName);
						}
					}

					Class<?>[] Params = Methods[index2].getParameterTypes();
					for (int paramcnt = 0; paramcnt < Params.length; ++paramcnt) {

						String InParam = Params[paramcnt].getName();
						Operationlst.write("in:");
						if (InParam.startsWith("[") || InParam.endsWith(".MasterCraftVector") || InParam.endsWith(".Vector"))  
							 Operationlst.write("Y:");
						else
							 Operationlst.write("N:");
						String InParamType = getDataType(InParam);
						int pos = InParamType.lastIndexOf('.');
						
						if (pos == -1) {
							int innerpos = InParamType.lastIndexOf('$');
							if (innerpos != -1) InParamType = InParamType.substring(innerpos + 1, InParamType.length());
							Operationlst.write(InParamType+":");
						}
						else {
							String InParamTypeName;
							if (InParamType.endsWith(";")) InParamTypeName = InParamType.substring(0, InParamType.length()-1);
							else InParamTypeName = InParamType;

						
							String InParamPkgName = InParamTypeName.substring(0, pos);
							
							int innerpos = InParamTypeName.lastIndexOf('$');
							String InParamClsName;
							if (innerpos == -1) InParamClsName = InParamTypeName.substring(pos + 1);
							else InParamClsName = InParamTypeName.substring(innerpos + 1, InParamTypeName.length());
						
							Operationlst.write(InParamClsName+":");
							Class<?> InParamClass = Class.forName(InParamTypeName);
							makeClassEntry(InParamClass, InParamPkgName, InParamClsName, PackageName);						
						}
					}
					Operationlst.write("\n");
				}
			}
		}
		catch (IOException e) {
			// Each failure is logged with code 52 and then rethrown as MasterCraftException with
			// its cause.
			ServerContext.customInfo(52," Error encountered while making entry into the Operation list",new Object[]{e});
			throw new MasterCraftException(" Error encountered while making entry into the Operation list",e);
		}
		catch (ClassNotFoundException e) {
			ServerContext.customInfo(52," Error encountered due to exception in associating class in operation module ",new Object[]{e});
			throw new MasterCraftException(" Error encountered due to exception in associating class in operation module ",e);
		}
		finally {
			if (Operationlst != null) {
				try {
					Operationlst.close();
				}
				catch (IOException e) {
					// A close failure here is only logged, not rethrown.
					ServerContext.customInfo(52,"Unable To Close InputStream Object In 'makeOperationEntry:returns void' Of ReflectExtServices",new Object[0]);
				}
			}
		}
	}


	// true for generated accessors of the given attributes and the standard MasterCraft/Object methods
	public boolean isStdMCMethod(String[] AttribNames, String CurrOperName) {
		boolean RetFlag = false;

		// For each attribute, builds the four names IsSpecified, Get, Set and Unmark plus the
		// attribute name, and compares them ignoring case. The builders are recreated on each pass
		// so the prefix does not grow. For example, attribute "amount" matches "getAmount",
		// "SETAMOUNT" and "unmarkAmount".
		for (int lcv=0; lcv < AttribNames.length; lcv++) {
			StringBuilder isSpecifiedStr = new StringBuilder("IsSpecified");
			StringBuilder getStr = new StringBuilder("Get");
			StringBuilder setStr = new StringBuilder("Set");
			StringBuilder unMarkStr = new StringBuilder("Unmark");

			isSpecifiedStr.append(AttribNames[lcv]);
			if (CurrOperName.compareToIgnoreCase(isSpecifiedStr.toString()) == 0) {
				RetFlag = true;
				break;
			}

			getStr.append(AttribNames[lcv]);
			if (CurrOperName.compareToIgnoreCase(getStr.toString()) == 0) {
				RetFlag = true;
				break;
			}

			setStr.append(AttribNames[lcv]);
			if (CurrOperName.compareToIgnoreCase(setStr.toString()) == 0) {
				RetFlag = true;
				break;
			}

			unMarkStr.append(AttribNames[lcv]);
			if (CurrOperName.compareToIgnoreCase(unMarkStr.toString()) == 0) {
				RetFlag = true;
				break;
			}		
		}
		// When no accessor matched, the fixed names are checked, also ignoring case, so "HASHCODE"
		// is filtered too. With an empty attribute array, only this list applies.
		if (!RetFlag) {
			if (CurrOperName.compareToIgnoreCase("UnmarkAll") == 0 || CurrOperName.compareToIgnoreCase("Get") ==0 || CurrOperName.compareToIgnoreCase("Create") == 0
				|| CurrOperName.compareToIgnoreCase("Modify") == 0 || CurrOperName.compareToIgnoreCase("Delete") == 0 || CurrOperName.compareToIgnoreCase("Exists") == 0
				|| CurrOperName.compareToIgnoreCase("printKey") == 0 || CurrOperName.compareToIgnoreCase("deepcopy") == 0 || CurrOperName.compareToIgnoreCase("toString") == 0
				|| CurrOperName.compareToIgnoreCase("GetImage") == 0 || CurrOperName.compareToIgnoreCase("getId") == 0 || CurrOperName.compareToIgnoreCase("equals") == 0
				|| CurrOperName.compareToIgnoreCase("hashCode") == 0)
				RetFlag = true;
		} 
		return RetFlag;
	}


	/**
	 * Processes one class. ClassName must be a binary name that Class.forName accepts, using '$'
	 * for nested classes. The method writes the package line, then the class, attribute and
	 * operation rows.
	 */
	public void generateListFiles(String ClassName, boolean fileflag) throws ClassNotFoundException, IOException {
		FileWriter Pkglst = null;
		
		try {
			Class<?> ModelClass = Class.forName(ClassName);
			String PackageName = ModelClass.getPackage().getName();

			// Example: "com.a.Outer$In" is cut after the last '.' to "Outer$In", then after the
			// '$' to "In".
			int pos = ClassName.lastIndexOf('.');
			String ClassName1 = ClassName.substring(pos + 1);

			pos = ClassName1.lastIndexOf('$');
			if (pos != -1) ClassName1 = ClassName1.substring(pos + 1, ClassName1.length());
			
			// When fileflag is false, all six list names become class-specific, e.g.
			// "In_Class.lst". Because the fields are static, those names stay in force for later
			// calls with fileflag true.
			if (!fileflag) {
				setPACKAGELISTFILE(ClassName1+"_Package.lst");
				setINTFLISTFILE(ClassName1+"_Interface.lst");
				setCLASSLISTFILE(ClassName1+"_Class.lst");
				setATTRIBUTELISTFILE(ClassName1+"_Attribute.lst");
				setOPERATIONLISTFILE(ClassName1+"_Operation.lst");
				setINTFOPERATIONLISTFILE(ClassName1+"_IntfOper.lst");
			}

			// The package line is written once per class, so a package with several listed classes
			// appears several times.
			Pkglst = new FileWriter(PACKAGELISTFILE , APPENDFLAG );
			Pkglst.write(PackageName+"\n");
			// Each call opens its own writers. Nested makeClassEntry calls from the attribute and
			// operation steps add more rows to the class and interface lists.
			makeClassEntry(ModelClass, PackageName, ClassName1, PackageName);
			makeAttributeEntry(ModelClass, PackageName, ClassName1);
			makeOperationEntry(ModelClass, PackageName, ClassName1);
		}
		catch (ClassNotFoundException cnfe) {
			throw new MasterCraftException(" Error encountered due to exception in associating class",cnfe);
		}
		catch (IOException ioexcep) {
			throw new MasterCraftException(" Error encountered due to exception in writing Package information to file ",ioexcep);
		}
		finally{
			// Closing here can throw IOException, which this method declares.
			if (Pkglst != null)
				Pkglst.close();
		}
	}


	/**
	 * Reads one class name per line, trims it and skips blank lines. Reading stops at end of file
	 * or at a line exactly equal to "endofcontent", which is compared before trimming. Every
	 * earlier name goes to generateListFiles with the given flag.
	 */
	public void readClasses(String FileName, boolean listfileflag) throws IOException, ClassNotFoundException {
		BufferedReader Filehandle = null;
		try {
			Filehandle=new BufferedReader(new FileReader(FileName));
			while (true) {
				String Line = Filehandle.readLine();
				if (Line != null) {
					if (Line.compareTo("endofcontent") == 0) break;
					String ClassName = Line.trim();
					if (ClassName.length() != 0)
						generateListFiles(ClassName, listfileflag) ;
				}
				else break;
			}
			Filehandle.close();
		}
		catch(ClassNotFoundException fileexcept) {
			throw new MasterCraftException("Error encountered as the file "+ FileName + " could not be found",fileexcept);			
		}
		catch(IOException ioexcept)	{
			throw new MasterCraftException(" Error encountered as the file "+ FileName + " could not be read",ioexcept);		
		}
		finally  {
			if (Filehandle != null) {
				try {
					Filehandle.close();
				}
				catch (IOException e) {
					throw new MasterCraftException("Error While Closing The BufferedReader Object");
				}
			}
		}
	}
	


	/**
	 * Counts lines up to, but not including, an exact "endofcontent" line, and blank lines count
	 * too. For example, "a", "b", "endofcontent", "c" gives 2.
	 */
	public int getPackageCount(String PkgFileName) {
		BufferedReader PkgFilehandle = null;
		String PkgLine; 
		int Count = 0;
		try {
			PkgFilehandle=new BufferedReader(new FileReader(PkgFileName));
			while (true) 	{
				PkgLine = PkgFilehandle.readLine();
				if (PkgLine != null) {
					// The marker check comes before the increment, so the marker line itself is
					// never counted.
					if (PkgLine.compareTo("endofcontent") == 0 ) break;
				}
				else break;
				++Count;			
			}
			PkgFilehandle.close();
			return Count;
		}	
		catch(IOException ioexcept) {
			throw new MasterCraftException(" Error encountered while reading  file  "+PkgFileName,ioexcept);
		}
		finally {
			if (PkgFilehandle != null) {
				try {
					PkgFilehandle.close();
				}
				catch (IOException e) {
					throw new MasterCraftException("Error While Closing The FileWriter Object");
				}
			}
		}
	}

	/**
	 * Reads the package file twice: once to count the lines and once to store them. The second
	 * pass stops at the same marker, so it fills exactly the counted slots. Each stored name is
	 * trimmed.
	 */
	public void readPackages(String SelectedPkgFile) {
		BufferedReader PkgFileHndl=null;
		try {
			String PkgFileLine;
			int PkgCount = getPackageCount(SelectedPkgFile);
			if (PkgCount == 0) {
				// An empty list is logged and thrown. The IOException handler below does not catch
				// this exception, so it leaves the method unchanged.
				ServerContext.customInfo(52,"PackageCount is Zero While Reading Package List  In ReflectExtServices.java",new Object[0]);
				throw new MasterCraftException("PackageCount is Zero While Reading Package List  In ReflectExtServices.java");
			}
			// setAllPackages stores a copy of this new array. The loop below writes into that
			// stored copy, which is the array isNotPresentinSelected reads.
			setAllPackages(new String[PkgCount]);
			PkgFileHndl = new BufferedReader(new FileReader(SelectedPkgFile));
			int Counter = 0;
			while (true) {
				PkgFileLine=PkgFileHndl.readLine();
				if (PkgFileLine != null) {
					if (PkgFileLine.compareTo("endofcontent") == 0) break;
					PkgFileLine = PkgFileLine.trim();
				}
				else break;
				// The null check above has already ended the loop at end of file, so only trimmed,
				// non-marker lines are stored here.
				AllPackages[Counter] = PkgFileLine;
				++Counter;
			}
		} catch (IOException e) {
			ServerContext.customInfo(52," IOException Occured In 'ReadPackages():returns Void'of ReflextExtServices",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'ReadPackages():returns Void'of ReflextExtServices",e);
		}
		finally {	
			if (PkgFileHndl != null) {
				try {
					PkgFileHndl.close();
				}
				catch (IOException e) {
					throw new MasterCraftException("Error While Closing The BufferedReader Object In 'ReadPackages():returns Void'of ReflextExtServices");
				}
			}			
		}
	}
}
