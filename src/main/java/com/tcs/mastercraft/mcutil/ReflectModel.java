/*
 * Reads Java types by reflection and writes colon-separated rows describing packages, classes,
 * interfaces, attributes, operations and interface operations into list files for import into a
 * MasterCraft database. readPackages first fills the static AllPackages list; readClasses then
 * passes each class name to generateListFiles, which writes a package line and calls
 * makeClassEntry, makeAttributeEntry and makeOperationEntry in that order. Those methods call
 * makeClassEntry again for superclasses, implemented interfaces and class-typed attributes,
 * parameters and return types, so referenced types get rows of their own. The output file names,
 * the append flag and the selected package list are static, so every instance shares them, and
 * each entry method opens its own FileWriter and closes it before returning. Checked failures are
 * rethrown wrapped in MasterCraftException.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Retrieves model information from Java Class/Interface definitions
 * and generates the list files needed to import the information
 * into a MasterCraft database.
 */
public class ReflectModel {
	
	/** Represents Package FileName. */
	private static String PACKAGELISTFILE = "Package.lst";
	
	/** Represents Interface FileName. */
	private static String INTFLISTFILE = "Interface.lst";
	
	/** Represents Class FileName. */
	private static String CLASSLISTFILE = "Class.lst";
	
	/** Represents Attribute FileName. */
	private static String ATTRIBUTELISTFILE = "Attribute.lst";
	
	/** Represents Operation FileName. */
	private static String OPERATIONLISTFILE = "Operation.lst";
	
	/** Represents Intf Operation FileName. */
	private static String INTFOPERATIONLISTFILE = "IntfOper.lst";

	/** Initialized as true. Specifies that the content is to be appended. */
	private static boolean APPENDFLAG = true;
	
	/** Represents the string array for all packages. */
	private static String [] AllPackages ;
	
	/** Represents the Boolean Class. */
	private static String BOOLEANCLASS = "java.lang.Boolean";	
	
	/**
	 * Returns the value of PACKAGELISTFILE.
	 * @return String
	 */
	public static String getPACKAGELISTFILE() {
		return PACKAGELISTFILE;
	}
	
	/**
	 * Sets the value of PACKAGELISTFILE.
	 * @param packagelistfile
	 */
	public static void setPACKAGELISTFILE(String packagelistfile) {
		// The setters change a static name that every instance uses on its next write;
		// generateListFiles calls them itself when its flag is false, so a name set here can be
		// replaced there.
		PACKAGELISTFILE = packagelistfile;
	}
	
	/**
	 * Returns the value of INTFLISTFILE.
	 * @return String
	 */
	public static String getINTFLISTFILE() {
		return INTFLISTFILE;
	}
	
	/**
	 * Sets the value of INTFLISTFILE.
	 * @param intflistfile
	 */
	public static void setINTFLISTFILE(String intflistfile) {
		INTFLISTFILE = intflistfile;
	}
	
	/**
	 * Returns the value of CLASSLISTFILE.
	 * @return String
	 */
	public static String getCLASSLISTFILE() {
		return CLASSLISTFILE;
	}
	
	/**
	 * Sets the value of CLASSLISTFILE.
	 * @param classlistfile
	 */
	public static void setCLASSLISTFILE(String classlistfile) {
		CLASSLISTFILE = classlistfile;
	}
	
	/**
	 * Returns the value of ATTRIBUTELISTFILE.
	 * @return String
	 */
	public static String getATTRIBUTELISTFILE() {
		return ATTRIBUTELISTFILE;
	}
	
	/**
	 * Sets the value of ATTRIBUTELISTFILE.
	 * @param attributelistfile
	 */
	public static void setATTRIBUTELISTFILE(String attributelistfile) {
		ATTRIBUTELISTFILE = attributelistfile;
	}
	
	/**
	 * Returns the value of OPERATIONLISTFILE.
	 * @return String
	 */
	public static String getOPERATIONLISTFILE() {
		return OPERATIONLISTFILE;
	}
	
	/**
	 * Sets the value of OPERATIONLISTFILE.
	 * @param operationlistfile
	 */
	public static void setOPERATIONLISTFILE(String operationlistfile) {
		OPERATIONLISTFILE = operationlistfile;
	}
	
	/**
	 * Returns the value of INTFOPERATIONLISTFILE.
	 * @return String
	 */
	public static String getINTFOPERATIONLISTFILE() {
		return INTFOPERATIONLISTFILE;
	}
	
	/**
	 * Sets the value of INTFOPERATIONLISTFILE.
	 * @param intfoperationlistfile
	 */
	public static void setINTFOPERATIONLISTFILE(String intfoperationlistfile) {
		INTFOPERATIONLISTFILE = intfoperationlistfile;
	}
	
	/**
	 * Returns the value of APPENDFLAG.
	 * @return boolean
	 */
	public static boolean isAPPENDFLAG() {
		return APPENDFLAG;
	}
	
	/**
	 * Sets the value of APPENDFLAG.
	 * @param appendflag
	 */
	public static void setAPPENDFLAG(boolean appendflag) {
		// When false, each opening of a list file truncates it, and since the entry methods reopen
		// the files for every record, a file then keeps only what the last call wrote.
		APPENDFLAG = appendflag;
	}
	
	/**
	 * Returns the value of AllPackages.
	 * @return String []
	 */
	public static String[] getAllPackages() {
		
		// Returns a copy, so a caller changing the array does not alter the selected package list;
		// null stays null.
		if(AllPackages == null)
			return null;
		else
			return AllPackages.clone();
	}
	
	/**
	 * Sets the value of AllPackages.
	 * @param allPackages
	 */
	public static void setAllPackages(String[] allPackages) {
		// Stores a copy of the given array; readPackages then fills that stored copy in place
		// through the field.
		if(allPackages != null)
			AllPackages = allPackages.clone();
		else
			AllPackages = null;
	}
	
	/**
	 * Returns the value of BOOLEANCLASS.
	 * @return String
	 */
	public static String getBOOLEANCLASS() {
		return BOOLEANCLASS;
	}
	
	/**
	 * Sets the value of BOOLEANCLASS.
	 * @param booleanclass
	 */
	public static void setBOOLEANCLASS(String booleanclass) {
		BOOLEANCLASS = booleanclass;
	}
	
	
	/** Maps a Java type name to the corresponding MasterCraft data type name; an array of a date
	 * type, "[Lpkg.MasterCraftDate;", maps like the date type.
	 * @param typeName is the Java type name.
	 * @return the MasterCraft data type name, or the class name for non basic types.
	 */
	public String getDataType(String typeName)
	{
		String retType = "";
		
		// Primitive array descriptors such as "[B" or "[I" map like their element type, so a
		// byte[] field and an int field both give d_int.
		if(typeName.compareTo("[B") == 0 || typeName.compareTo("byte") == 0 
		|| typeName.compareTo("[S") == 0 || typeName.compareTo("short") == 0 
		|| typeName.compareTo("[I") == 0 || typeName.compareTo("int") == 0 )
		{
			retType = "d_int";
		}
		else if(typeName.compareTo("[J") == 0 || typeName.compareTo("long") == 0)
		{
			retType = "d_long";
		} else if(typeName.compareTo("[F") == 0 || typeName.compareTo("float") == 0 
			|| typeName.compareTo("[D") == 0
			|| typeName.compareTo("double") == 0)
		{
			retType = "d_float";
		} else if(typeName.compareTo("[C") == 0 || typeName.compareTo("char") == 0)
		{
			retType = "d_char";
		} else if(typeName.compareTo("[Z") == 0 || typeName.compareTo("boolean") == 0)
		{
			// Boolean types map to whatever BOOLEANCLASS holds at the time of the call, by default
			// the wrapper class name, not a d_ type.
			retType = BOOLEANCLASS;
		} else if(typeName.endsWith(".MasterCraftTime") || typeName.endsWith(".MasterCraftTime;"))
		{
			// The suffixes ending in ';' catch array descriptors such as "[Lpkg.MasterCraftTime;",
			// so arrays of the date and time types map like single values.
			retType = "d_time";
		} else if(typeName.endsWith(".MasterCraftDate") || typeName.endsWith(".MasterCraftDate;"))
		{
			retType = "d_date";
		} else if(typeName.endsWith(".MasterCraftDateTime") || typeName.endsWith(".MasterCraftDateTime;"))
		{
			retType = "d_dateTime";
		} else {
			// Object array descriptors start with "[L"; dropping two characters turns
			// "[Lcom.x.Foo;" into "com.x.Foo;", and the callers strip the trailing ';' themselves.
			if(typeName.startsWith("["))
			{
				retType = typeName.substring(2);
			} else
			{
				retType = typeName;
			}

			// Plain and array forms of String and StringBuffer both become d_String, e.g.
			// "[Ljava.lang.String;" gives "java.lang.String;" and then d_String; any other class
			// name is returned still qualified.
			if( retType.endsWith(".String") || retType.endsWith(".StringBuffer")
			|| retType.endsWith(".String;") || retType.endsWith(".StringBuffer;"))
			{
				retType = "d_String";
			}
		}
		
		return retType;
	}
	/** Returns  a flag indicating if the datatype is a basic 
	 * datatype or a persistent datatype. 
	 * @param DataType is a String datatype.
	 * @return a value indicating if the datatype is basic and if so, indicating 
	 * the default value to be set.
	*/
	public static int isBasicType(String DataType) 
	{
		// Returns 1 for the numeric, date and time types, 2 for d_String and 0 for everything
		// else, including d_char and the boolean mapping; makeAttributeEntry reads a default value
		// only for results 1 and 2.
		if(DataType.compareTo("d_int") == 0 || DataType.compareTo("d_float") == 0
		||     DataType.compareTo("d_long") == 0 || DataType.compareTo("d_time") == 0 
		||     DataType.compareTo("d_date") == 0 || DataType.compareTo("d_dateTime") == 0 ) 
		{
			return 1;
		}
		else if(DataType.compareTo("d_String") == 0)
		{
			return 2;
		} else
		{
		 	return 0;
		}
	}
	
	/** Returns flag to indicate if the package is absent from the
	 * list of selected packages.
	 * @param PkgName is the full package name of the class.
	 * @return True if the package is not among the selected packages otherwise the method returns 
	 * false.
	*/
	public boolean  isNotPresentinSelected(String  PkgName)
	{
		// Requires AllPackages to have been filled by readPackages or setAllPackages first; the
		// match is exact and case-sensitive on the whole package name.
		for(int i=0;i<AllPackages.length;i++)
		{
			if(AllPackages[i].compareTo(PkgName) == 0)
			{
				return false;
			}
		}
		return true;
	}			
	

	/** Enters the class information for the specified class into
	 * the relevant portions of output lst files
	 * @param ModelClass is a class whose information is to be entered into the output files.
	 * @param PackageName represents the package in which the class is existing.
	 * @param ParentPkg represents the package in which the class is getting used.
	 * @return  void
	 * @throws MasterCraftException indicates errors encountered during extraction process.
	 */
	public void makeClassEntry (Class<?> ModelClass, String PackageName, String ClassName, String
	ParentPkg)
	{
		FileWriter Clslst = null;		
		FileWriter IntfAttrib = null;		
		try
		{
			Object ClsObj=null;
			String ImplInterfaces = " :";
			
			// Interfaces and classes go to separate list files with different widths: after the
			// parent package a full interface row has four columns (blank, abstract, visibility,
			// interfaces) and a class row seven, and the blank placeholder rows below keep those
			// counts.
			if(ModelClass.isInterface())
			{
				Clslst = new FileWriter(INTFLISTFILE,APPENDFLAG);
			} else{
				Clslst = new FileWriter(CLASSLISTFILE,APPENDFLAG);
			}
			// InterfaceAttributes.lst has a fixed name that the per-class renaming in
			// generateListFiles does not touch; it is opened before the early return below, and
			// finally closes both writers on every path.
			IntfAttrib = new FileWriter("InterfaceAttributes.lst",APPENDFLAG);
			// The suffix checks ignore case while the bare names must match exactly: "app.Domains"
			// and "Domains" are skipped, but a package named just "domains" is not.
			if( PackageName.toLowerCase().endsWith(".domains") 
			|| PackageName.toLowerCase().endsWith(".errormessages") 
			|| PackageName.compareTo("Domains")==0
			|| PackageName.compareTo("ErrorMessages")==0)
			{
				// Domain and error message packages are not listed
				return;
			} else if(PackageName.startsWith("java.")
			|| PackageName.startsWith("javax.")
			|| PackageName.startsWith("com.tcs.mastercraft.mctype")
			|| PackageName.compareTo("com.tcs.mastercraft.mcutil")==0
			|| PackageName.compareTo("com.tcs.mastercraft.mcdiagnosis")==0
			|| PackageName.startsWith("com.tcs.mastercraft.webarch")
			|| PackageName.compareTo("com.tcs.mastercraft.rbelibrary")==0
			|| PackageName.compareTo("com.tcs.mastercraft.mcbatch")==0
			|| PackageName.compareTo("com.tcs.mastercraft.mcmdb")==0)
			{
				// Platform and framework packages get a reference-only row flagged Y, with the
				// full column count but every detail left blank, and their supertypes are not
				// followed.
				Clslst.write("Y:");
				Clslst.write(PackageName+":");
				Clslst.write(ClassName+":");
				Clslst.write(ParentPkg+":");
				if(ModelClass.isInterface())
				{
					Clslst.write(" :");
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
					Clslst.write(" :");
				}				
			} else if( isNotPresentinSelected(PackageName) == false)
			{
								
				// Only packages in the selected list get a full row and have their interfaces and
				// superclass followed.
				Clslst.write("N:");
				Clslst.write(PackageName+":");
				Clslst.write(ClassName+":");
				Clslst.write(ParentPkg+":");
				Clslst.write(" :");
				int ClsModifiers = ModelClass.getModifiers();
											
				if(Modifier.isAbstract(ClsModifiers))
				{
					Clslst.write("yes:");
				} else {
					Clslst.write("no:");
				}
				
				// Visibility is tested in the order private, protected, public; none of these
				// means package access.
				if(Modifier.isPrivate(ClsModifiers))
				{
					Clslst.write("private:");
				}else if(Modifier.isProtected(ClsModifiers))
				{
					Clslst.write("protected:");	
				}else if(Modifier.isPublic(ClsModifiers))
				{
					Clslst.write("public:");	
				} else {
					Clslst.write("package:");	
				}		
				Class<?>[] InterfaceObjs = (ModelClass.getInterfaces());
				boolean ismsgcls = false;
				boolean firsttime = true;
				for(int index = 0;index <InterfaceObjs.length;index++)
				{
					// Serializable is not listed as an implemented interface; it only turns the
					// column written from ismsgcls to Y in a class row.
					if( InterfaceObjs[index].getName().compareTo("java.io.Serializable")==0)
					{ 
						ismsgcls =  true;
					} else
					{
						String IntfClassName =  InterfaceObjs[index].getName(); 

						// Splits the binary name: the package is everything before the last '.',
						// the simple name follows the last '$' for a nested interface, otherwise
						// the last '.'; e.g. "com.x.Outer$Api" gives package "com.x" and name
						// "Api".
						int Pos = IntfClassName.lastIndexOf('.');
						// an interface in the unnamed package has the package name ""
						String PkgNam = IntfClassName.substring(0,Math.max(Pos, 0));
						int innerpos = IntfClassName.lastIndexOf('$');
						String ClsName = "";
						if( innerpos != -1)
						{
							ClsName = IntfClassName.substring(innerpos+1, IntfClassName.length());
						} else
						{
							ClsName = IntfClassName.substring(Pos+1);
						}
						// Builds a ':'-terminated list such as "A:B:"; when nothing is listed the
						// initial " :" stays as one blank column.
						if(firsttime == true)
						{
							ImplInterfaces = ClsName; 
							firsttime = false;
						} else
						{
							ImplInterfaces = ImplInterfaces.concat(ClsName);
						}
						ImplInterfaces = ImplInterfaces.concat(":");
						Class<?> IntfClass = Class.forName(IntfClassName);						
						// Recursion follows only interface and superclass links, which end at the
						// top of the hierarchy; the child row names the current package as its
						// parent, and an interface reached several times gets a row each time.
						makeClassEntry(IntfClass,PkgNam,ClsName,PackageName);		
						
												
						// Needs a public, concrete, non-interface class with a public no-argument
						// constructor; a fresh instance is created for every interface listed.
						if(hasPublicDefaultConstructor(ModelClass) && !(ModelClass.isInterface()) && !Modifier.isAbstract(ClsModifiers) && !ModelClass.isPrimitive() && Modifier.isPublic(ModelClass.getModifiers()))
						{
							ClsObj = ModelClass.newInstance();
							Field[] IntfFields = InterfaceObjs[index].getDeclaredFields();
							for(int intfindex = 0;intfindex <IntfFields.length;intfindex++)
							{
								String IntfAttribName = IntfFields[intfindex].getName(); 
								// Interface fields are implicitly public, static and final, so get
								// reads the constant whatever instance is passed, and each becomes
								// a name:value line.
								if(Modifier.isPublic(IntfFields[intfindex].getModifiers()))
								{
									IntfAttrib.write(IntfAttribName +":" +IntfFields[intfindex].get(ClsObj).toString()+"\n");
								}
							}
						}
						// Interface operations are recorded against the implementing class's
						// package and name, and only when the current type is a class.
						if(!(ModelClass.isInterface()))
						{
							makeIntfOperEntry(IntfClassName,PackageName,ClassName);
						}
					}					
				}
				// Class rows add the serializable, final and superclass columns that interface
				// rows lack.
				if(!(ModelClass.isInterface()))
				{
					if(ismsgcls == true)
					{
						Clslst.write("Y:");
					} else
					{
						Clslst.write("N:");
					}
					if(Modifier.isFinal(ClsModifiers))
					{
						Clslst.write("Y:");
					} else
					{
						Clslst.write("N:");
					}
					Class<?> superClass = ModelClass.getSuperclass();
					String clsnam=" ";
					// getSuperclass is null for Object itself; Object and MasterCraftObject roots
					// leave the superclass column as a single space and are not followed.
					if(superClass != null && superClass.getName().compareTo("java.lang.Object")!=0
					&& superClass.getName().compareTo("com.tcs.mastercraft.mctype.MasterCraftObject")!=0  
					&& superClass.getName().compareTo("MCType.MasterCraftObject")!=0 )
					{
						String SuperClsName = superClass.getName();
						int pos = SuperClsName.lastIndexOf('.');
						// a superclass in the unnamed package has the package name ""
						String pkgnam = SuperClsName.substring(0,Math.max(pos, 0));
						int innerpos = SuperClsName.lastIndexOf('$');
						if( innerpos ==-1)
						{
							clsnam = SuperClsName.substring(pos+1);
						} else
						{
							clsnam = SuperClsName.substring(innerpos+1, SuperClsName.length());
						}
						// The superclass gets its own row, with this package as parent, before
						// this row's superclass column is written.
						makeClassEntry(superClass,pkgnam,clsnam,PackageName);	
					}					
					Clslst.write(clsnam+":");
				}
				Clslst.write(ImplInterfaces);			
			} else {

				// Packages outside the selected list still get a row flagged N, with the detail
				// columns left blank.
				Clslst.write("N:");
				Clslst.write(PackageName+":");
				Clslst.write(ClassName+":");
				Clslst.write(ParentPkg+":");
				if(ModelClass.isInterface())
				{
					Clslst.write(" :");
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
					Clslst.write(" :");
				}				
			} 

			// One newline ends every row; the domain and error-message early return writes nothing
			// at all to the list file.
			Clslst.write("\n");	
		} catch(IOException ClassException){
			// Each checked failure is wrapped in MasterCraftException, which must be unchecked
			// since the method declares no throws clause.
			throw new MasterCraftException("Error encountered:Exception making entry into Class list", ClassException);
		} catch(ClassNotFoundException cnfe){
			throw new MasterCraftException("Error encountered while associating the class", cnfe);			
		} catch(InstantiationException Inste)
		{
			throw new MasterCraftException(" Error encountered while instantiating class in attrib module ",Inste);
		} catch (IllegalAccessException IAE)
		{
			throw new MasterCraftException(" Error encountered due to access exception while instantiating class in attrib module  " ,IAE);
		}   finally		
		{
			try
			{
				// Runs after the early return and after exceptions too; an exception thrown while
				// closing replaces any exception already in flight.
				if (Clslst != null )
				{
				  Clslst.close();

				}
				if (IntfAttrib != null )
				{
					IntfAttrib.close();	
				}
			} catch(IOException e)
			{
				throw new MasterCraftException("IOException While Closing FileWriter Object ",e);
			}
		}
	}	
			
	/** Enters the interface operation information for the specified class into
	 * the the relevant portions of output lst files
	 * @param InterfaceName is a class whose information is to be entered into the output files.
	 * @param PackageName represents the package in which the class is existing.
	 * @return  void
	 * @throws MasterCraftException indicates errors encountered during extraction process
	 */
	public void makeIntfOperEntry(String InterfaceName,String PackageName,String ClassName)
	{
		FileWriter IntfOperlst = null;		
		try
		{
			// Loads the interface by name again and writes one row per method it declares;
			// inherited methods are not included.
			Class<?> IntfModelClass = Class.forName(InterfaceName);
			IntfOperlst = new FileWriter(INTFOPERATIONLISTFILE,APPENDFLAG);
			Method[] IntfOpers = IntfModelClass.getDeclaredMethods();	
	    	for (int i=0;i<IntfOpers.length;i++)
	    	{
				// Row layout: N:package:class:method:no:final:static:visibility:, then
				// out:multi:type: for a non-void return and in:multi:type: for each parameter;
				// unlike makeOperationEntry there are no exception or blank columns.
				IntfOperlst.write("N:");
				IntfOperlst.write(PackageName+":");
				IntfOperlst.write(ClassName+":");
				IntfOperlst.write(IntfOpers[i].getName()+":");
				int OperMod = IntfOpers[i].getModifiers();
				
				// The abstract column is written as no for every method, whatever its modifiers.
				IntfOperlst.write("no:");
				
				if(Modifier.isFinal(OperMod))
				{
					IntfOperlst.write("Y:");
				} else
				{
					IntfOperlst.write("N:");
				}
				if(Modifier.isStatic(OperMod))
				{
					IntfOperlst.write("Y:");
				} else
				{
					IntfOperlst.write("N:");
				}
				if(Modifier.isPrivate(OperMod))
				{
					IntfOperlst.write("private:");
				}else if(Modifier.isProtected(OperMod))
				{
					IntfOperlst.write("protected:");	
				}else if(Modifier.isPublic(OperMod))
				{
					IntfOperlst.write("public:");	
				} else {
					IntfOperlst.write("package:");	
				}		
				String RetParamType = IntfOpers[i].getReturnType().getName();
				if(RetParamType.compareTo("void") != 0)
				{
					IntfOperlst.write("out:");	
					// Arrays, Vector and MasterCraftVector mark the multi column Y; other types
					// give N.
					if(RetParamType.startsWith("[") || 
					  RetParamType.endsWith(".MasterCraftVector") || 
					  RetParamType.endsWith(".Vector"))
					{
						IntfOperlst.write("Y:");	
					} else
					{
						IntfOperlst.write("N:");	
					}					
					
					// getDataType yields a d_ name or a class name; names without '.' only lose
					// everything up to '$', while qualified names lose a trailing ';' and their
					// package, e.g. "[Lcom.x.Foo;" becomes "com.x.Foo;" and then "Foo".
					String ParamType = getDataType(RetParamType);
					// pos is taken before the ';' is removed, which works because the ';' is the
					// last character and so lies after the last '.'.
					int pos = ParamType.lastIndexOf('.');
					if( pos == -1)
					{
						int innerpos = ParamType.lastIndexOf('$');
						if( innerpos != -1)
						{
							ParamType = ParamType.substring(innerpos+1, ParamType.length());
						}
						IntfOperlst.write(ParamType+":");
					} else
					{
						String RetParamTypeName = "";
						String RetParamClassName = "";
						if(ParamType.endsWith(";"))
						{
							RetParamTypeName = ParamType.substring(0, ParamType.length() -1 );
						} else
						{
							RetParamTypeName = ParamType;
						}
						int innerpos = RetParamTypeName.lastIndexOf('$');
						if( innerpos ==-1)
						{
							RetParamClassName = RetParamTypeName.substring(pos+1);
						} else
						{
							RetParamClassName = RetParamTypeName.substring(innerpos+1, RetParamTypeName.length());
						}
						// Types seen here are written by name only; no class row is made for them.
						IntfOperlst.write(RetParamClassName+":");
					}
					
				}
				
				Class<?>[] Params = IntfOpers[i].getParameterTypes();
												
				// Parameters are written in declaration order, each as in:multi:type:, using the
				// same type-name reduction as the return type.
				for(int paramcnt = 0; paramcnt < Params.length; paramcnt++)
				{
					String InParam=Params[paramcnt].getName(); 
					IntfOperlst.write("in:");										
					if(InParam.startsWith("[") ||
					  InParam.endsWith(".MasterCraftVector") ||
					  InParam.endsWith(".Vector"))
					{
						IntfOperlst.write("Y:");	
					} else
					{
						IntfOperlst.write("N:");	
					}					
					
					String InParamType = getDataType(InParam);
					int pos = InParamType.lastIndexOf('.');
					if( pos == -1)
					{
						int innerpos = InParamType.lastIndexOf('$');
						if( innerpos != -1)
						{
							InParamType = InParamType.substring(innerpos+1, InParamType.length());
						}
						IntfOperlst.write(InParamType+":");	
					} else 
					{
						String InParamTypeName="";
						String InParamClsName="";
						if(InParamType.endsWith(";"))
						{
							InParamTypeName = InParamType.substring(0, InParamType.length()-1);
						} else 
						{
							InParamTypeName = InParamType;
						}
						
						int innerpos = InParamTypeName.lastIndexOf('$');
						if( innerpos ==-1)
						{
							InParamClsName = InParamTypeName.substring(pos+1);
						} else
						{
							InParamClsName = InParamTypeName.substring(innerpos+1, InParamTypeName.length());
						}
						IntfOperlst.write(InParamClsName+":");			

					}
				}
				IntfOperlst.write("\n");
			}
		} catch(IOException ClassException){
			throw new MasterCraftException("Error encountered while making entry into InterfaceOperation list", ClassException);
		} catch(ClassNotFoundException cnfe){
			throw new MasterCraftException("  Error encountered due to exception in Associating class", cnfe);			
		} finally
		{
			if(IntfOperlst != null)
			{
				try
				{
					IntfOperlst.close();
				} catch(IOException e)
				{
					throw new MasterCraftException("Error While Closing The FileWriter Object");
				}
			}
		}
	}
	
	/** Enters the attribute information for the specified class into
	 * the the relevant portions of output lst files
	 * @param ModelClass is a class whose information is to be entered into the output files.
	 * @param PackageName represents the package in which the class is existing.
	 * @return  void
	 * @throws MasterCraftException indicates errors encountered during extraction process
	 */
	public void makeAttributeEntry(Class<?> ModelClass,String PackageName,String ClassName)
	{    		

		// IntfFlag fills the first column of every row: Y for an interface, N for a class.
		char IntfFlag='N';
		FileWriter Attriblst = null;		
		try
		{
			Attriblst = new FileWriter(ATTRIBUTELISTFILE, APPENDFLAG);
			if(ModelClass.isInterface())
			{
				IntfFlag='Y';
			} else
			{
				IntfFlag='N';
			}
			// Only fields this type declares are listed; inherited fields are not.
			Field[] ClsAttributes = ModelClass.getDeclaredFields();
			boolean isPublic = false;
			for(int index1 = 0; index1 < ClsAttributes.length; index1++)
			{	
				// Skips names containing '$', which the compiler creates, and fields named
				// specFlag, ending in _ver or named MC_DELETE_TS.
				if(ClsAttributes[index1].getName().indexOf('$') != -1 
				|| ClsAttributes[index1].getName().compareTo("specFlag") == 0
				|| ClsAttributes[index1].getName().endsWith("_ver")
				|| ClsAttributes[index1].getName().compareTo("MC_DELETE_TS")==0 )
				{
					continue;
				}
				// Row layout: flag:package:class:field:
				// :visibility:final:static:multi:type:default: : and a newline.
				Attriblst.write(IntfFlag+":");
				Attriblst.write(PackageName+":");
				Attriblst.write(ClassName+":");
				Attriblst.write(ClsAttributes[index1].getName()+":");
				Attriblst.write(" :");
				int AttribMod = ClsAttributes[index1].getModifiers();
				if(Modifier.isPrivate(AttribMod))
				{
					Attriblst.write("private:");
				}else if(Modifier.isProtected(AttribMod))
				{
					Attriblst.write("protected:");	
				}else if(Modifier.isPublic(AttribMod))
				{
					Attriblst.write("public:");
					// isPublic records only the current field's visibility and is reset at the end
					// of each iteration.
					isPublic = true;
				} else {
					Attriblst.write("package:");	
				}		
				if(Modifier.isFinal(AttribMod))
				{
					Attriblst.write("Y:");
				} else 
				{
					Attriblst.write("N:");
				}
				if(Modifier.isStatic(AttribMod))
				{
					Attriblst.write("Y:");
				} else 
				{
					Attriblst.write("N:");
				}
													
				String DataType = ClsAttributes[index1].getType().getName();
				boolean multirow = false; 
				if( DataType.startsWith("[") ||
				   DataType.endsWith(".MasterCraftVector") ||
				   DataType.endsWith(".Vector") )
				{
					Attriblst.write("Y:");
					multirow = true; 
				} else {
					Attriblst.write("N:");
				}
				String Type = getDataType(DataType);
				int pos =-1;
				pos = Type.lastIndexOf('.');
				// Unqualified results are d_ names or names with a '$' part; for the latter only
				// the part after '$' is kept.
				if(pos == -1)
				{
					int innerpos = Type.lastIndexOf('$');
					if( innerpos != -1)
					{
						Type = Type.substring(innerpos+1, Type.length());
					}
					Attriblst.write(Type+":");
				} else
				{
					String AttribClassName = "";	
					String clsnam="";
					if(Type.endsWith(";"))
					{
						AttribClassName = Type.substring(0, Type.length()-1);
					} else 
					{
						AttribClassName = Type;
					}
					AttribClassName=AttribClassName.trim();
					// The package is cut at pos, which was found before the ';' was removed; for
					// "com.x.Outer$In" it is "com.x" and the simple name is "In".
					String pkgnam = AttribClassName.substring(0,pos);
					int innerpos = AttribClassName.lastIndexOf('$');
					if( innerpos ==-1)
					{
						clsnam = AttribClassName.substring(pos+1);
					} else
					{
						clsnam = AttribClassName.substring(innerpos+1, AttribClassName.length());
					}
					Attriblst.write(clsnam+":");			
					// Loading the type can throw ClassNotFoundException, wrapped below; the type
					// gets its own class row unless its simple name equals this class's, which
					// also covers fields of the class's own type.
					Class<?> AttribClass = Class.forName(AttribClassName);
					if(clsnam.compareTo(ClassName) != 0 )
					{
						makeClassEntry(AttribClass,pkgnam,clsnam,PackageName);
					}
				}				
				
				
				// A default is read only for public fields of a basic type in a concrete class
				// with a public no-argument constructor, e.g. public int count = 5 writes "5:"; a
				// new instance is built for each such field.
				if(hasPublicDefaultConstructor(ModelClass) && isPublic == true)  
				{
					if(!(ModelClass.isInterface()) && !Modifier.isAbstract(AttribMod) && !(ModelClass.isPrimitive()) &&  !Modifier.isAbstract(ModelClass.getModifiers()) && (isBasicType(Type) == 1 || isBasicType(Type) == 2) )
					{
						Object ClsObj = ModelClass.newInstance();
						// Null values and array or vector fields leave the default column blank.
						if(ClsAttributes[index1].get(ClsObj) !=null && multirow != true)
						{
							Attriblst.write(ClsAttributes[index1].get(ClsObj).toString() + ":");
						} else
						{
							Attriblst.write(" :");
						}	
					} else
					{
						Attriblst.write(" :");
					}	
				} else
				{
					Attriblst.write(" :");
				}	
				// The last column is always blank.
				Attriblst.write(" :");					
				Attriblst.write("\n");
				isPublic = false;	
			}
			// Interfaces get no inner-class rows; for a class, each declared member class is
			// listed as a pseudo attribute.
			if(IntfFlag != 'Y')
			{	
				Class<?>[] InnerClasses = ModelClass.getDeclaredClasses();
				if(InnerClasses.length>0)
				{
					String InnerClsName="";
					int innerpos=0;
					for(int cnt = 0; cnt < InnerClasses.length; cnt++)
					{
						Attriblst.write(IntfFlag+":");
						Attriblst.write(PackageName+":");
						InnerClsName = InnerClasses[cnt].getName();
						innerpos = InnerClsName.lastIndexOf('$');
						if( innerpos != -1)
						{
							InnerClsName = InnerClsName.substring(innerpos+1, InnerClsName.length());
						}
						Attriblst.write(ClassName+":");
						// The attribute is named after the member class plus Obj, e.g. Outer$Item
						// gives ItemObj of type Item.
						Attriblst.write(InnerClsName+"Obj:");
						int InnerAttribMod = InnerClasses[cnt].getModifiers();
						if(Modifier.isPrivate(InnerAttribMod))
						{
							Attriblst.write("private:");
						}else if(Modifier.isProtected(InnerAttribMod))
						{
							Attriblst.write("protected:");	
						}else if(Modifier.isPublic(InnerAttribMod))
						{
							Attriblst.write("public:");	
						} else {
							Attriblst.write("package:");	
						}		
						if(Modifier.isFinal(InnerAttribMod))
						{
							Attriblst.write("Y:");
						} else 
						{
							Attriblst.write("N:");
						}
						if(Modifier.isStatic(InnerAttribMod))
						{
							Attriblst.write("Y:");
						} else 
						{
							Attriblst.write("N:");
						}
						// Multi is always N for these rows, and the default and last columns are
						// left blank.
						Attriblst.write("N:");
						Attriblst.write( InnerClsName+":");		
						Attriblst.write(" : :\n");	
					}
				}
			}
		} catch(IOException AttribException){
			throw new MasterCraftException("Error encountered while making entry into the Attribute list ", AttribException);
		} catch(ClassNotFoundException cnfe){
			throw new MasterCraftException("Error encountered due to exception in associating class in attrib module ", cnfe);			
		} catch(InstantiationException Inste)
		{
			throw new MasterCraftException(" Error encountered due to exception in instantiating class in attrib module",Inste);
		} catch (IllegalAccessException IAE)
		{
			throw new MasterCraftException(" Error encountered due to exception in acess while instantiating class in attrib module " ,IAE);
		} finally
		{
			if(Attriblst != null)
			{
				try
				{
					Attriblst.close();
				} catch(IOException e)
				{
					throw new MasterCraftException("Error While Closing The FileWriter Object");
				}
			}
		}
	}
	
	/** Identifies if the class has a public default constructor
	 * @param ModelClass is a class for which the default public constructor is to be checked .
	 * @return True if the class has a public default constructor otherwise the method returns false.
	*/	
	public static boolean hasPublicDefaultConstructor(Class<?> ModelClass)
	{		
	  	// getDeclaredConstructors also returns the implicit default constructor, which has the
	  	// class's own access, so a public class with no declared constructor gives true;
	  	// interfaces and arrays have none and give false.
	  	Constructor<?>[] DeclConstructors = ModelClass.getDeclaredConstructors();
    	if(DeclConstructors.length!=0)
    	{
	    	for(int index3 = 0; index3 < DeclConstructors.length; index3++)
	    	{
	    		if(DeclConstructors[index3].getParameterTypes().length == 0)
	    		{	
	    			if(Modifier.isPublic(DeclConstructors[index3].getModifiers()))
					{
						return true;
					}
		    	}
    		}	
    	}
    	return false;
	}
	
	/** Enters the operation information for the specified class into
	 * the the relevant portions of output lst files
	 * @param ModelClass is a class whose information is to be entered into the output files.
	 * @param PackageName represents the package in which the class is existing.
	 * @return  void
	 * @throws MasterCraftException indicates errors encountered during extraction process
	 */
	public void makeOperationEntry(Class<?> ModelClass,String PackageName,String ClassName)
	{
		char IntfFlag='N';
		FileWriter Operationlst = null;		
		try
		{
			Operationlst = new FileWriter(OPERATIONLISTFILE, APPENDFLAG);
			if(ModelClass.isInterface())
			{
				IntfFlag='Y';
			} else
			{
				IntfFlag='N';
			}
			
    		// Constructors with parameters are listed as operations named after the class;
    		// no-argument ones are skipped, and so are those whose name holds '$', which covers
    		// every nested class's constructors.
    		Constructor<?>[] Constructors = ModelClass.getDeclaredConstructors();
    		
    		if(Constructors.length!=0)
    		{
	    		for(int index3 = 0; index3 < Constructors.length; index3++)
	    		{
	    			int CurrOperModifier;	    			
	    			if(Constructors[index3].getParameterTypes().length != 0 &&                  
	    			Constructors[index3].getName().indexOf('$')==-1 )
	    			{
						// Constructor row: flag:package:class:class:
						// :no:N:N:visibility:exceptions:, then in:multi: :type: : per parameter.
						Operationlst.write(IntfFlag+":");
						Operationlst.write(PackageName+":");
						Operationlst.write(ClassName+":");
						Operationlst.write(ClassName+":");
						Operationlst.write(" :");
						Operationlst.write("no:");
						Operationlst.write("N:");
						Operationlst.write("N:");
						
						CurrOperModifier = Constructors[index3].getModifiers();
						if(Modifier.isPrivate(CurrOperModifier))
						{
							Operationlst.write("private:");
						}else if(Modifier.isProtected(CurrOperModifier))
						{
							Operationlst.write("protected:");	
						}else if(Modifier.isPublic(CurrOperModifier))
						{
							Operationlst.write("public:");	
						} else {
							Operationlst.write("package:");	
						}	
						String exceptionName = "";
						int cnt = 0;
						Class<?> [] RetParamClassex = Constructors[index3].getExceptionTypes();
						// Declared exceptions are joined with ',' in fully qualified form, e.g.
						// "java.io.IOException,java.sql.SQLException"; none gives a single space.
						if(RetParamClassex.length != 0)
						{
							for(int index = 0; index< RetParamClassex.length ; index++)
							{
								exceptionName = RetParamClassex[index].getName();
								if(cnt != 0)
								{
									Operationlst.write(",");
								}
								Operationlst.write(exceptionName);
								cnt++;
							}	
						}else
						{
							Operationlst.write(" ");
						}	
						
						Operationlst.write(":");
																										
						Class<?>[] ConstParams = Constructors[index3].getParameterTypes();
						String ContructInParam = "";
						for(int paramcnt = 0; paramcnt < ConstParams.length; paramcnt++)
						{
							ContructInParam = ConstParams[paramcnt].getName(); 
							Operationlst.write("in:");										
							if(ContructInParam.startsWith("[") ||
							   ContructInParam.endsWith(".MasterCraftVector") ||
							   ContructInParam.endsWith(".Vector"))
							{
								Operationlst.write("Y:");	
							} else
							{
								Operationlst.write("N:");	
							}
														
							Operationlst.write(" :");
							String ContructInParamType = getDataType(ContructInParam);
							int pos= ContructInParamType.lastIndexOf('.');
							if( pos == -1)
							{
							
								int innerpos = ContructInParamType.lastIndexOf('$');
								if( innerpos != -1)
								{
									ContructInParamType = ContructInParamType.substring(innerpos+1, ContructInParamType.length());
								}
								Operationlst.write(ContructInParamType+":");			
							} else
							{
								String ConstParamTypeName="";
								String ConstParamClsnam="";
								if(ContructInParamType.endsWith(";"))
								{
									ConstParamTypeName = ContructInParamType.substring(0, ContructInParamType.length() -1 );
								} else
								{
									ConstParamTypeName = ContructInParamType;
								}
								// Qualified parameter types, which after getDataType excludes
								// String and the basic types, get a class row; e.g. java.util.Date
								// produces a reference-only Y row because java. packages are not
								// expanded.
								String ConstParamPkgnam = ConstParamTypeName.substring(0,pos);
								int innerpos = ConstParamTypeName.lastIndexOf('$');
								if( innerpos ==-1)
								{
									ConstParamClsnam = ConstParamTypeName.substring(pos+1);
								} else
								{
									ConstParamClsnam = ConstParamTypeName.substring(innerpos+1, ConstParamTypeName.length());
								}
								Operationlst.write(ConstParamClsnam+":");
								Class<?> ConstParamClass = Class.forName(ConstParamTypeName);
								makeClassEntry(ConstParamClass,ConstParamPkgnam,ConstParamClsnam,PackageName);			
							}							
							Operationlst.write(" :");
						}								
						Operationlst.write("\n");	
					}					
				}
			}
				
			// Field names are gathered so that accessor-style methods for them can be recognised
			// and skipped by isStdMCMethod.
			Method[] Methods = ModelClass.getDeclaredMethods();
			
			Field[] AllAttribs = ModelClass.getDeclaredFields();
			String[] AttribNames = new String[AllAttribs.length];  
			
			for (int attrib_counter = 0; attrib_counter < AllAttribs.length; attrib_counter++)
			{
				AttribNames[attrib_counter] = AllAttribs[attrib_counter].getName();
			}
	    	String CurrOperName = "";
	    	for (int index2=0; index2 < Methods.length ;index2++)
	    	{
	    		CurrOperName = Methods[index2].getName();
	    		
	    		if(isStdMCMethod(AttribNames,CurrOperName)==true)
	    		{
	    			continue;
	    		}
	    		// Names containing '$' are methods the compiler creates.
	    		if( CurrOperName.indexOf('$') != -1 )
	    		{
	    			continue;
	    		}
	    		if(ModelClass.isInterface())
	    		{
					// Method row: flag:package:class:method:
					// :abstract:final:static:visibility:exceptions:, then out:multi:type: : for a
					// non-void return and in:multi: :type: : per parameter.
					Operationlst.write("Y:");
				} else {
					Operationlst.write("N:");
				}				
				Operationlst.write(PackageName+":");
				Operationlst.write(ClassName+":");
				Operationlst.write(CurrOperName+":");
				Operationlst.write(" :");
				int OperMod = Methods[index2].getModifiers();
				
				if(Modifier.isAbstract(OperMod))
				{
					Operationlst.write("yes:");
				} else {
					Operationlst.write("no:");
				}
				
				if(Modifier.isFinal(OperMod))
				{
					Operationlst.write("Y:");
				} else
				{
					Operationlst.write("N:");
				}
				if(Modifier.isStatic(OperMod))
				{
					Operationlst.write("Y:");
				} else
				{
					Operationlst.write("N:");
				}
				if(Modifier.isPrivate(OperMod))
				{
					Operationlst.write("private:");
				}else if(Modifier.isProtected(OperMod))
				{
					Operationlst.write("protected:");	
				}else if(Modifier.isPublic(OperMod))
				{
					Operationlst.write("public:");	
				} else {
					Operationlst.write("package:");	
				}	
				String exceptionName = "";
				int cnt = 0;
				Class<?> [] RetParamClassex = Methods[index2].getExceptionTypes();
				if(RetParamClassex.length != 0)
				{
					for(int index = 0; index< RetParamClassex.length ; index++)
					{
						exceptionName = RetParamClassex[index].getName();
						if(cnt != 0)
						{
							Operationlst.write(",");
						}
						Operationlst.write(exceptionName);
						cnt++;
					}	
				}else
				{
					Operationlst.write(" ");
				}	
				
				Operationlst.write(":");
				String RetParamType = Methods[index2].getReturnType().getName();
				if(RetParamType.compareTo("void") != 0)
				{
					Operationlst.write("out:");	
					if(RetParamType.startsWith("[") ||
					   RetParamType.endsWith(".MasterCraftVector") ||
					   RetParamType.endsWith(".Vector"))
					{
						Operationlst.write("Y:");	
					} else
					{
						Operationlst.write("N:");	
					}					
					String ParamType = getDataType(RetParamType);
					int pos= ParamType.lastIndexOf('.');
					if( pos == -1)
					{
						int innerpos = ParamType.lastIndexOf('$');
						if( innerpos != -1)
						{
							ParamType = ParamType.substring(innerpos+1, ParamType.length());
						}
						Operationlst.write(ParamType+":");
					} else
					{
						String RetParamTypeName = "";
						String RetParamClassName = "";
						if(ParamType.endsWith(";"))
						{
							RetParamTypeName = ParamType.substring(0, ParamType.length() -1 );
						} else
						{
							RetParamTypeName = ParamType;
						}
						String RetParamPkgName = RetParamTypeName.substring(0,pos);
						int innerpos = RetParamTypeName.lastIndexOf('$');
						if( innerpos ==-1)
						{
							RetParamClassName = RetParamTypeName.substring(pos+1);
						} else
						{
							RetParamClassName = RetParamTypeName.substring(innerpos+1, RetParamTypeName.length());
						}
						Operationlst.write(RetParamClassName+":");
						// The return type's class is loaded and given its own row, with this
						// package as parent.
						Class<?> RetParamClass = Class.forName(RetParamTypeName);
						makeClassEntry(RetParamClass,RetParamPkgName,RetParamClassName,PackageName);			
					}
					
					Operationlst.write(" :");
					
				}								
				Class<?>[] Params = Methods[index2].getParameterTypes();
				String InParam="";
				for(int paramcnt = 0; paramcnt < Params.length; paramcnt++)
				{
					InParam=Params[paramcnt].getName(); 
					Operationlst.write("in:");										
					if(InParam.startsWith("[") ||
					  InParam.endsWith(".MasterCraftVector") ||
					  InParam.endsWith(".Vector"))
					{
						Operationlst.write("Y:");	
					} else
					{
						Operationlst.write("N:");	
					}									
					
					Operationlst.write(" :");
					String InParamType = getDataType(InParam);
					int pos= InParamType.lastIndexOf('.');
					if( pos == -1)
					{
						int innerpos = InParamType.lastIndexOf('$');
						if( innerpos != -1)
						{
							InParamType = InParamType.substring(innerpos+1, InParamType.length());
						}
						Operationlst.write(InParamType+":");
					} else 
					{
						String InParamTypeName="";
						String InParamPkgName="";
						String InParamClsName="";
						if(InParamType.endsWith(";"))
						{
							InParamTypeName = InParamType.substring(0, InParamType.length()-1);
						} else 
						{
							InParamTypeName = InParamType;
						}
						InParamPkgName = InParamTypeName.substring(0,pos);
						int innerpos = InParamTypeName.lastIndexOf('$');
						if( innerpos ==-1)
						{
							InParamClsName = InParamTypeName.substring(pos+1);
						} else
						{
							InParamClsName = InParamTypeName.substring(innerpos+1, InParamTypeName.length());
						}
						Operationlst.write(InParamClsName+":");		
						Class<?> InParamClass = Class.forName(InParamTypeName);
						makeClassEntry(InParamClass,InParamPkgName,InParamClsName,PackageName);	
					}
					Operationlst.write(" :");	
				}
				Operationlst.write("\n");
			}
		} catch(IOException e){
			ServerContext.customInfo(52," IOException Occured In 'makeOperationEntry():returns Void'of ReflectModel",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'makeOperationEntry():returns Void'of ReflectModel",e); 	
		} catch(ClassNotFoundException e){
			ServerContext.customInfo(52," ClassNotFoundException Occured In 'makeOperationEntry():returns Void'of ReflectModel",new Object[]{e});
			throw new MasterCraftException(" ClassNotFoundException Occured In 'makeOperationEntry():returns Void'of ReflectModel",e); 
		} finally
		{
			if(Operationlst != null)
			{
				try
				{
					Operationlst.close();
				} catch(IOException e)
				{
					throw new MasterCraftException(" Unable to Close  FileWriter Object  In 'makeOperationEntry():returns Void'of ReflectModel",e);
				}
			}
		}
	}
	
	/** Identifies if the method is a mastercraft standard methodwhich includes
	 * get,set,isSpecified,Create,modify,insert,unmarkall,exists,UnDelete;
	 * @param AttribNames are the attribute names of the class.
	 * @param CurrOperName is the method name .
	 * @return True if the method is Standard Method otherwise the method returns false
	*/
	public boolean isStdMCMethod(String[] AttribNames, String CurrOperName)		
	{
		String StdMCMethodName="";		
		boolean RetFlag = false;
		// Tries six prefixes per field (IsSpecified, Get, Set, Unmark, isUpdated, upd)
		// case-insensitively, so a field amount matches getAmount, GETAMOUNT and setamount alike;
		// the loop stops at the first hit.
		for(int lcv=0; lcv < AttribNames.length;lcv++)
		{
			StdMCMethodName = "IsSpecified" + AttribNames[lcv];
			if(StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0)
			{
				RetFlag = true;
				break;
			}
			StdMCMethodName = "Get" + AttribNames[lcv];
			if(StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0)
			{
				RetFlag = true;
				break;
			}
			StdMCMethodName = "Set" + AttribNames[lcv]; 
			if(StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0)
			{
				RetFlag = true;
				break;
			}
			StdMCMethodName = "Unmark" + AttribNames[lcv];
			if(StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0)
			{
				RetFlag = true;
				break;
			}
			StdMCMethodName = "isUpdated" + AttribNames[lcv];
			if(StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0)
			{
				RetFlag = true;
				break;
			}
			StdMCMethodName = "upd" + AttribNames[lcv];
			if(StdMCMethodName.compareToIgnoreCase(CurrOperName) == 0)
			{
				RetFlag = true;
				break;
			}

		}
		if(RetFlag == false)
		{
			// Names in this fixed list count as standard whatever the fields are, so a class's own
			// toString or getId is never listed either.
			if( 	CurrOperName.compareToIgnoreCase("UnmarkAll") == 0 || 
			CurrOperName.compareToIgnoreCase("Get") == 0 ||
			CurrOperName.compareToIgnoreCase("Create") == 0 ||
			CurrOperName.compareToIgnoreCase("Modify") == 0 || 
			CurrOperName.compareToIgnoreCase("Delete") == 0 || 
			CurrOperName.compareToIgnoreCase("Exists") == 0 || 
			CurrOperName.compareToIgnoreCase("printKey") == 0 || 
			CurrOperName.compareToIgnoreCase("deepcopy") == 0 ||
			CurrOperName.compareToIgnoreCase("toString") == 0 ||
			CurrOperName.compareToIgnoreCase("GetImage") == 0 ||
			CurrOperName.compareToIgnoreCase("getId") == 0 ||
			CurrOperName.compareToIgnoreCase("GetAll") == 0 || 
			CurrOperName.compareToIgnoreCase("UnDelete") == 0  )
			{
				RetFlag = true;
			}
		}
		return RetFlag;
	}
	
	/** Generates the intermediate list files (as the case may be)  from a class.
	 * Uses the following methods which generates the
	 * specific intermediate files.
	 *  1. makeClassEntry
	 *  2. makeIntfOperEntry
	 *  3. makeOperationEntry
	 *  4. makeAttributeEntry
	 *  @param ClassName represents the name of the class from which the information is to be writted to the specified intermediate files.
	 *  @return void
	 *  @throws MasterCraftException indicates any error encountered during extraction process.
	 */
	public void generateListFiles(String ClassName, boolean fileflag) throws ClassNotFoundException,
	IOException 
	{
		FileWriter Pkglst = null;
		try {
			
			// Class.forName with one argument also initialises the class, so its static
			// initialisers run here.
			Class<?> ModelClass = Class.forName(ClassName);
			
			String PackageName;
			String ClassName1;
			// A class with no Package object goes under ORPHANCLASSES and keeps its full name as
			// the class name.
			if(ModelClass.getPackage() != null)
			{
				PackageName = ModelClass.getPackage().getName();
				int pos = ClassName.lastIndexOf('.');
				ClassName1 = ClassName.substring(pos+1);
			} else
			{
				PackageName = "ORPHANCLASSES";
				ClassName1 = ClassName;
			}
			// Skips classes whose simple name is the package name followed by IO, RPClass or
			// UnitTester, e.g. class BillingIO in package Billing, and any class named
			// Global_RBEFunc.
			String IO_temp=PackageName.concat("IO"); 
			String RPC_temp=PackageName.concat("RPClass");
			String UnitTester_temp=PackageName.concat("UnitTester");
			
			if(ClassName1 == null)
			{
				return;
			} 
			if(    ClassName1.compareTo(IO_temp) == 0 ||
				   ClassName1.compareTo(RPC_temp) == 0 ||
				   ClassName1.compareTo(UnitTester_temp) == 0 ||
				   ClassName1.compareTo("Global_RBEFunc") == 0)
			{
				return;
			}

			// lastIndexOf('.') leaves a nested class as "Outer$Inner"; this step reduces it to
			// "Inner".
			int pos = ClassName1.lastIndexOf('$');
			if( pos != -1)
			{
				ClassName1 = ClassName1.substring(pos+1, ClassName1.length());

			}
			// With fileflag false every list file is named after this class, e.g. Inner_Class.lst;
			// the names are static, so they stay set for later calls, and InterfaceAttributes.lst
			// keeps its fixed name.
			if(fileflag != true){
					
				setPACKAGELISTFILE(ClassName1 + "_Package.lst");
				setINTFLISTFILE(ClassName1 + "_Interface.lst");
				setCLASSLISTFILE(ClassName1 + "_Class.lst");
				setATTRIBUTELISTFILE(ClassName1 + "_Attribute.lst");
				setOPERATIONLISTFILE(ClassName1 + "_Operation.lst");
				setINTFOPERATIONLISTFILE(ClassName1 + "_IntfOper.lst");
			}
			
			// A package line is written for every class processed, so a package with several
			// classes appears several times.
			Pkglst = new FileWriter(PACKAGELISTFILE, APPENDFLAG);
			Pkglst.write(PackageName+"\n");
			// The class row comes first, then attributes, then operations, each call opening and
			// closing its own files; the class names its own package as parent.
			makeClassEntry(ModelClass,PackageName,ClassName1,PackageName);
			makeAttributeEntry(ModelClass,PackageName,ClassName1);
			makeOperationEntry(ModelClass,PackageName,ClassName1); 
		} catch( ClassNotFoundException cnfe){
			throw new MasterCraftException(" ClassNotFoundException encountered while making entry into InterfaceOperation list", cnfe);
		} catch(IOException ioexcep){
			throw new MasterCraftException("  IOException encountered due to exception in writing Package information to file", ioexcep);
		} finally
		{
			if (Pkglst != null )
			{
				try
				{
					Pkglst.close();
				} catch(IOException e)
				{
					throw new MasterCraftException("Error While Closing The FileWriter Object");
				}
			}
		}   
		
	}
	
	/** Reads the information of each class from a file and invokes the method generatelistfiles for
	 * each instance of a class.
	 * @param FileName represents the name of the file that contains the list of class names.
	 * @return void.
	 * @throws MasterCraftException indicates any error encountered during recursive extraction process.
	 */
	public void readClasses(String FileName,boolean listfileflag) throws IOException,ClassNotFoundException
	{		
		BufferedReader Filehandle=null;
		try
		{
			Filehandle = new BufferedReader(new FileReader(FileName));
			String Line="";
			String ClassName="";
			while(true)
			{
				// Stops at end of file or at a line exactly equal to endofcontent before trimming;
				// other lines are trimmed and blank ones skipped.
				Line=Filehandle.readLine();
				if(Line != null)
				{
					if(Line.compareTo("endofcontent") == 0)
					{
						break;
					}
					ClassName = Line.trim();
					if(ClassName.length() == 0) 
					{
						continue;
					}
					// listfileflag is passed through unchanged, so false gives each class its own
					// set of list files.
					generateListFiles(ClassName,listfileflag);
				} else
				{
					break;
				}
			} 
			// The reader is closed here and again in finally; a second close of a BufferedReader
			// has no effect.
			Filehandle.close();
		} catch(ClassNotFoundException e)
		{
			// Failures inside generateListFiles arrive already wrapped as MasterCraftException and
			// pass these handlers untouched, so the IOException branch covers reading this file.
			ServerContext.customInfo(52," ClassNotFoundException Occured In 'ReadClasses():returns Void'of ReflectModel",new Object[]{e});
			throw new MasterCraftException(" ClassNotFoundException Occured In 'ReadClasses():returns Void'of ReflectModel",e);
		} catch(IOException e)
		{ 
			ServerContext.customInfo(52," IOException Occured In 'ReadClasses():returns Void'of ReflectModel",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'ReadClasses():returns Void'of ReflectModel",e);
		} finally
		{
			if(Filehandle != null)
			{
				try
				{
					Filehandle.close();
				} catch(IOException e)
				{
					throw new MasterCraftException("Error While Closing The FileWriter BufferedReader  In 'ReadClasses:returns Void' Of ReflectModel ");
				}
			}
		}				
	}
	
	/** Returns the total of number of packages.
	 * @param PkgFileName represents the name of the file.
	 * @return the total of number of packages.
	 * @throws MasterCraftException indicates any error encountered while reading the file.
	 */
	public static int getPackageCount (String PkgFileName)
	{
		int Count = 0;
		BufferedReader PkgFilehandle = null;
		try
		{
			PkgFilehandle = new BufferedReader (new FileReader(PkgFileName));
			String PkgLine = "";
			while(true)
			{
				// Counts every line before endofcontent or end of file, blank lines included, with
				// the same stop rules as readPackages so both passes agree; an empty file gives 0.
				PkgLine = PkgFilehandle.readLine();
				if(PkgLine != null)
				{
					if(PkgLine.compareTo("endofcontent")== 0)
					{
						break;
					}
				} else
				{
					break;
				}
				Count++;			
			}
			PkgFilehandle.close();
		} catch( IOException e)
		{
			ServerContext.customInfo(52," IOException Occured In 'getPackageCount():returns Void'of ReflectModel",new Object[]{e});
			throw new MasterCraftException(" IOException Occured In 'getPackageCount():returns Void'of ReflectModel",e);
		} finally
		{
			if(PkgFilehandle != null)
			{
				try
				{
					PkgFilehandle.close();
				} catch(IOException e)
				{
					throw new MasterCraftException(" Unable to Close BufferedReader Stream Object In 'getPackageCount():returns Void'of ReflectModel");
				}
			}
		}
		return Count;
	}
	
	/** Reads the package names from a text file and stores them in a global variable
	 * 
	 * @param SelectedPkgFile represents the name of the file from which package names are to be read.
	 * @return void
	 */
	public void readPackages(String SelectedPkgFile)
	{
		BufferedReader PkgFileHndl = null;
		try
		{
			// Two passes over the file: the first sizes the array, the second fills it; a zero
			// count is an error, so an empty array is never stored here.
			int  PkgCount = getPackageCount(SelectedPkgFile);
			if(PkgCount == 0)
			{
				ServerContext.customInfo(52,"PackageCount is Zero While Reading Package List  In ReflectModel.java",new Object[]{});				
				throw new MasterCraftException("PackageCount is Zero While Reading Package List  In ReflectModel.java");
			}
			// setAllPackages stores a copy, and the loop below writes into that stored copy
			// through the field.
			setAllPackages(new String [PkgCount]);
			PkgFileHndl = new BufferedReader (new FileReader(SelectedPkgFile));
			int  Counter = 0;
			String PkgFileLine = "";
			while(true)
			{
				PkgFileLine = PkgFileHndl.readLine();
				if(PkgFileLine != null)
				{
					if(PkgFileLine.compareTo("endofcontent") == 0)
					{
						break;
					}
					// Entries are trimmed, but blank lines still take a slot and are stored as
					// empty names.
					PkgFileLine = PkgFileLine.trim();
				} else
				{
					break;
				}
				AllPackages[Counter] = PkgFileLine;
				Counter++;
			}
		}catch(IOException ioexcept)
		{
			ServerContext.customInfo(51, "Error encountered as the file " + SelectedPkgFile + " could not be read", new Object[]{ioexcept});
			throw new MasterCraftException("IOException encountered As "+ SelectedPkgFile +" could not be read");
		} finally
		{
			if(PkgFileHndl != null)
			{
				try
				{
					PkgFileHndl.close();
				} catch(IOException e)
				{
					// A close failure is only logged here, while the other methods rethrow it.
					ServerContext.customInfo(52,"Unable To Close BufferedReader Object In 'ReadPackages:returns void' Of ReflectModel",new Object[]{});
				}
			}
		}
	}
}
