/*
 * Reads a list of fully qualified class names. For each loadable concrete class it writes a text
 * file named after the simple class name with an .INP suffix, describing the class's declared
 * fields. readExtClasses drives the loop and hands each name to generateINPFile. generateINPFile
 * reflects over the class and, for each field, writes a descriptor from getAttribDescStr, a nested
 * block for an object field, or marker lines for interfaces and domain types. unMangledName and
 * clearTypeName turn JVM array type names into plain names before lookup. Object fields are
 * expanded one level only: a nested class's fields are listed but not expanded further.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class GenInpsForExtClass
{
	/**
	 * Processes the list in file order. Reading stops at end of file or at a line that is exactly
	 * endofcontent; the test runs before trimming, so the marker with surrounding spaces is passed
	 * on as a class name instead.
	 */
	public void readExtClasses(String ExtClassListFile)
	{
		BufferedReader Filehandle  = null;
		try
		{
			Filehandle           = new BufferedReader(new FileReader(ExtClassListFile));
			String Line          = "";

			while (true)
			{
				Line = Filehandle.readLine();

				if (Line == null)
				{
					Filehandle.close();
					break;
				}
				if (Line.compareTo("endofcontent") == 0)
				{
					Filehandle.close();
					break;
				}
				// Surrounding whitespace is removed and blank lines are skipped, so each non-empty
				// line yields one generateINPFile call. A missing class is logged inside that call
				// and the loop goes on to the next line.
				String ExtClassName = Line.trim();

				if (ExtClassName.length() != 0)
				{

					generateINPFile(ExtClassName);

				}


			} 
	   }
		catch (IOException ioexcept)
		{
			// A read failure ends the whole run as an unchecked MasterCraftException; files
			// already written for earlier classes remain.
			throw new MasterCraftException ("IOException  encountered While Reading External Class ");
		}
		finally
		{
			try
			{
				if(Filehandle!=null)
					{
					// Closing again after the loop's own close does no harm, since closing an
					// already closed BufferedReader has no effect.
					Filehandle.close();
				}
			}
			catch(IOException e)
			{
				throw new MasterCraftException ("Error While Closing The BufferedReader Object");
			}
			
		}

	}
	/**
	 * The output file name uses only the part after the last ".", but Class.forName below receives
	 * the full string, so both must refer to the same class.
	 */
	public void generateINPFile(String ClassNameWithPkg)
	{
		// Example: p.q.Order gives ClassName Order and output file Order.INP, created relative to
		// the working directory; a name with no dot is used whole.
		int pos                   = ClassNameWithPkg.lastIndexOf (".");
		String ClassName          = "";
		if ( pos != -1)
		{

			ClassName            = ClassNameWithPkg.substring (pos+1,ClassNameWithPkg.length());
		}
		else
		{
			ClassName            = ClassNameWithPkg; 
		}
		String INPFileName       = ClassName;
		INPFileName             += ".INP";
		FileWriter InpFileForExtClsHndl = null;	
		try
		{
			// Class.forName loads and initializes the class, running its static initializers. A
			// missing class is caught below and only logged, and no file is created because the
			// writer is opened later.
			Class<?> ExtClass              = Class.forName(ClassNameWithPkg);
			
			// Interfaces also carry the abstract modifier, so abstract classes and interfaces both
			// return here without producing a file.
			if(Modifier.isAbstract(ExtClass.getModifiers()))
			{
				return;
			}
			
			
			// FileWriter replaces any existing file of that name, so two listed classes with the
			// same simple name in different packages leave only the later one's output.
			InpFileForExtClsHndl     = new FileWriter(INPFileName); 		
			InpFileForExtClsHndl.write("Class "+ ClassName+" :\n");
			
			
			
			// getDeclaredFields gives this class's own fields of every access level, static ones
			// included, but not inherited ones; lines follow the order it returns.
			Field     AllAttribs[]           = ExtClass.getDeclaredFields();
			int attribCnt                    = 0;
			while(attribCnt < AllAttribs.length)
			{
				String AttribName            = AllAttribs[attribCnt].getName();
				Class<?> AttribType             = AllAttribs[attribCnt].getType();
				String AttribTypeName        = AttribType.getName();

				boolean multirow = false;
				// Arrays (JVM names beginning with [) and vector-typed fields are marked multi-row
				// by an n_rows line written just before the field's own line.
				if(AttribTypeName.startsWith("[") || AttribTypeName.endsWith(".MasterCraftVector") || AttribTypeName.endsWith(".Vector"))
				{
					multirow = true;
					InpFileForExtClsHndl.write("n_rows =1\n");
				}
				
				
				// A primitive field's type name is already a keyword such as int, so it maps
				// directly, e.g. an int field count gives count =_NS_ (int,Size:9).
				if(AttribType.isPrimitive())
				{
					if(multirow)
					{

						AttribTypeName       = unMangledName(AttribTypeName);

					}

					String AttribDescStr = getAttribDescStr(AttribTypeName);

					InpFileForExtClsHndl.write(AttribName + " =_NS_ ("+AttribDescStr+")\n");

				}
				else
				{

					// For a one-dimensional primitive array such as [I, unMangledName yields int
					// and the field is written like an int field after its n_rows line; every
					// other reference type comes back as nullobj.
					String unMangledTypeName = unMangledName(AttribTypeName);


					if(unMangledTypeName.compareTo("nullobj") != 0)
					{
						InpFileForExtClsHndl.write(AttribName + " =_NS_ ("+ getAttribDescStr(unMangledTypeName) +")\n");
					}
					else
					{

						// Example: [Ljava.lang.String; becomes java.lang.String and then the
						// simple name String; a plain class name passes through unchanged before
						// the part up to the last dot is cut off.
						AttribTypeName       = clearTypeName(AttribTypeName);

						int typepos          = AttribTypeName.lastIndexOf(".");

						String TypeClsName   = "";

						if ( typepos != -1)
						{

							TypeClsName      = AttribTypeName.substring (typepos+1);
						}
						else
						{
							TypeClsName      = AttribTypeName; 
						}
						// Text and date/time types are written as single-value descriptors rather
						// than expanded. They are matched on simple name only, so a class with one
						// of these names from any package is treated the same.
						if (   TypeClsName.compareTo("String") == 0 || 
								TypeClsName.compareTo("StringBuffer") == 0 ||
								TypeClsName.compareTo("MasterCraftDate") == 0 ||
								TypeClsName.compareTo("MasterCraftTime") == 0 ||
								TypeClsName.compareTo("MasterCraftDateTime") == 0 ||
								TypeClsName.compareTo("MasterCraftBString") == 0
								)
						{
							String AttribDescStr = getAttribDescStr(TypeClsName);
							InpFileForExtClsHndl.write(AttribName + " =_NS_ ("+AttribDescStr+")\n");
						}
						else
						{

							// An array of objects is tested by its element class; an interface is
							// abstract too, so it is told apart first.
							AttribType = AttribType.isArray() ? AttribType.getComponentType() : AttribType;
							// A skipped array field still keeps the n_rows line that was written
							// for it earlier.
							if(Modifier.isAbstract(AttribType.getModifiers()) && !AttribType.isInterface())
							{
								// abstract types are skipped
							}
							else if(AttribTypeName.endsWith(".Domains") || AttribTypeName.endsWith("Domains") )
							{
								// A domain type produces only a :Domain marker line naming the
								// type and the field; its fields are not listed.
								InpFileForExtClsHndl.write(":Domain "+TypeClsName+" (attrName:"+ AttribName+")\n");

							}
							else if (AttribType.isInterface())
							{
								// An interface field yields a reference to a separate file named
								// after the interface. This class does not write that file itself,
								// because generateINPFile returns early for interfaces.
								InpFileForExtClsHndl.write("Interface = "+TypeClsName+"\n");
								InpFileForExtClsHndl.write("readFile "+TypeClsName + ".INP\n");

							}
							else
							{
								// A concrete class field opens a nested block, and that class's
								// own declared fields are written directly after it.
								InpFileForExtClsHndl.write("Class "+ TypeClsName+" (attrName:"+ AttribName+")\n");

								// AttribTypeName here is the cleared name, so for an object array
								// the element class is loaded. If it cannot be found, the
								// exception reaches the outer catch and ends this file with only
								// the lines written so far.
								Class<?> AttribTypeClass       = Class.forName(AttribTypeName);

								Field     AttribTypeFields[]     = AttribTypeClass.getDeclaredFields();
								int  AttrTypeFieldCnt            = 0;
								// Repeats the outer field rules with three differences: a domain
								// line lacks the leading colon, an interface line carries the
								// field name and no readFile line, and a concrete class gets a
								// single Class = line without its fields.
								while(AttrTypeFieldCnt < AttribTypeFields.length)
								{
									String InAttribName            = AttribTypeFields[AttrTypeFieldCnt].getName();
									Class<?> InAttribType             = AttribTypeFields[AttrTypeFieldCnt].getType();
									String InAttribTypeName        = InAttribType.getName();

									boolean Inmultirow = false;
									if(InAttribTypeName.startsWith("[") || InAttribTypeName.endsWith(".MasterCraftVector") || InAttribTypeName.endsWith(".Vector"))
									{
										InpFileForExtClsHndl.write("n_rows =1\n");
										Inmultirow = true;
									}


									if(InAttribType.isPrimitive())
									{
										if(Inmultirow)
										{

											InAttribTypeName       = unMangledName(InAttribTypeName);




										}

										String InAttribDescStr   = getAttribDescStr(InAttribTypeName);

										InpFileForExtClsHndl.write(InAttribName + " =_NS_ ("+InAttribDescStr +")\n");

									}
									else
									{

										String InunMangledTypeName = unMangledName(InAttribTypeName);


										if(InunMangledTypeName.compareTo("nullobj") != 0)
										{
											InpFileForExtClsHndl.write(InAttribName + " =_NS_ ("+ getAttribDescStr(InunMangledTypeName) +")\n");
										}
										else
										{

											InAttribTypeName          = clearTypeName(InAttribTypeName);

											int Intypepos             = InAttribTypeName.lastIndexOf(".");

											String InTypeClsName      = "";

											if ( Intypepos != -1)
											{

												InTypeClsName      = InAttribTypeName.substring (Intypepos+1);
											}
											else
											{
												InTypeClsName      = InAttribTypeName; 
											}
											if (   InTypeClsName.compareTo("String") == 0 || 
													InTypeClsName.compareTo("StringBuffer") == 0 ||
													InTypeClsName.compareTo("MasterCraftDate") == 0 ||
													InTypeClsName.compareTo("MasterCraftTime") == 0 ||
													InTypeClsName.compareTo("MasterCraftDateTime") == 0 ||
													InTypeClsName.compareTo("MasterCraftBString") == 0 )
											{
												String AttribDescStr = getAttribDescStr(InTypeClsName);
												InpFileForExtClsHndl.write(InAttribName + " =_NS_ ("+AttribDescStr+")\n");
											}
											else
											{
												InAttribType = InAttribType.isArray() ? InAttribType.getComponentType() : InAttribType;
												if(Modifier.isAbstract(InAttribType.getModifiers()) && !InAttribType.isInterface())
												{
													// abstract types are skipped
												}
												else if(InAttribTypeName.endsWith(".Domains") || InAttribTypeName.endsWith("Domains") )
												{
													InpFileForExtClsHndl.write("Domain "+InTypeClsName+" (attrName:"+ InAttribName+")\n");

												}
												else if (InAttribType.isInterface())
												{
													InpFileForExtClsHndl.write("Interface = "+InTypeClsName+" (attrName:"+ InAttribName+")\n");

												}
												else
												{
													InpFileForExtClsHndl.write("Class = "+ InTypeClsName+" (attrName:"+ InAttribName+")\n");

												}
											}



										}


									}




									AttrTypeFieldCnt=AttrTypeFieldCnt + 1;
								}

							}


						}	 


					}
				}

				attribCnt = attribCnt + 1;
			}

		
		}
		catch (ClassNotFoundException e)
		{
			// Both failures are reported through ServerContext.customInfo with code 52 and the
			// exception as argument, and the method then returns normally; the finally block still
			// closes any file already opened.
			ServerContext.customInfo(52," ClassNotFoundException Occured In 'generateINPFile():returns Void'of genInpsForExtClass",new Object[]{e});

		}
		catch (IOException e)
		{
			ServerContext.customInfo(52," ClassNotFoundException Occured In 'generateINPFile():returns Void'of genInpsForExtClass",new Object[]{e});
		}
		finally
		{
			// Closing flushes the written text. A close failure becomes an unchecked
			// MasterCraftException, which also ends readExtClasses' loop.
			if(InpFileForExtClsHndl!=null)
			{
				try
				{
					InpFileForExtClsHndl.close();
				}
				catch(IOException e)
			     {
				throw new MasterCraftException ( " Unable to Close FileWriter  Stream Object In 'generateINPFile(String ):returns Void'of genInpsForExtClass");
			     }
			}
		}
	}


	public String unMangledName(String  MangledPrimitiveParamTypeName)
	{
		String unMangledPrimitiveParamTypeName = "nullobj";
		if( MangledPrimitiveParamTypeName.compareTo("[B") == 0 )
		{
			unMangledPrimitiveParamTypeName="byte";
		}
		else if( MangledPrimitiveParamTypeName.compareTo("[S") == 0 )
		{
			unMangledPrimitiveParamTypeName="short";
		}
		else if( MangledPrimitiveParamTypeName.compareTo("[I") == 0 )
		{
			unMangledPrimitiveParamTypeName="int";
		}
		else if( MangledPrimitiveParamTypeName.compareTo("[J") == 0 )
		{
			unMangledPrimitiveParamTypeName="long";
		}
		else if( MangledPrimitiveParamTypeName.compareTo("[F") == 0 )
		{
			unMangledPrimitiveParamTypeName="float";
		}
		else if( MangledPrimitiveParamTypeName.compareTo("[D") == 0 )
		{
			unMangledPrimitiveParamTypeName="double";
		}
		else if( MangledPrimitiveParamTypeName.compareTo("[C") == 0 )
		{
			unMangledPrimitiveParamTypeName="char";
		}
		else if( MangledPrimitiveParamTypeName.compareTo("[Z") == 0 )
		{
			unMangledPrimitiveParamTypeName="boolean";
		}

		return unMangledPrimitiveParamTypeName;

	}
	/**
	 * Expects an object-array name of the form [Lname; and strips the first two characters and the
	 * trailing semicolon; a name not starting with [ is returned as it is.
	 */
	public String clearTypeName(String ParameterTypeName)
	{
		if (ParameterTypeName.startsWith("["))
		{
			ParameterTypeName     = ParameterTypeName.substring(2);
		} 

		if(ParameterTypeName.endsWith(";"))
		{
			ParameterTypeName     = ParameterTypeName.substring(0,ParameterTypeName.length() -1);
		}


		return ParameterTypeName;	
	}
	/**
	 * Returns the descriptor placed inside the parentheses of a field line; byte, short and int
	 * share int,Size:9, and float and double share double,Size:19. Any name not listed returns the
	 * empty string, giving a line that ends in ().
	 */
	public String getAttribDescStr(String PrimAttribTypeName)
	{


		String  DescRetStr  = "";

		if( PrimAttribTypeName.compareTo("boolean") == 0 )
		{
			DescRetStr      = "boolean";
		}
		else if( PrimAttribTypeName.compareTo("char") == 0 )
		{
			DescRetStr      = "Character,Size:1";
		}
		else if( PrimAttribTypeName.compareTo("String") == 0  || PrimAttribTypeName.compareTo("StringBuffer") == 0)
		{
			DescRetStr      = "StringBuffer,Size:255";
		}
		else if( PrimAttribTypeName.compareTo("byte") == 0|| PrimAttribTypeName.compareTo("short") == 0 || PrimAttribTypeName.compareTo("int") == 0)
		{
			DescRetStr      = "int,Size:9";
		}
		else if( PrimAttribTypeName.compareTo("long") == 0)
		{
			DescRetStr      = "long,Size:19";
		}
		else if( PrimAttribTypeName.compareTo("float") == 0 || PrimAttribTypeName.compareTo("double") == 0)
		{
			DescRetStr      = "double,Size:19";
		}
		else if( PrimAttribTypeName.compareTo("MasterCraftTime") == 0)
		{
			DescRetStr      = "hhMMss";
		}
		else if( PrimAttribTypeName.compareTo("MasterCraftDate") == 0)
		{
			DescRetStr      = "yyyymmdd";
		}
		else if( PrimAttribTypeName.compareTo("MasterCraftDateTime") == 0)
		{
			DescRetStr      = "yyyymmddhhMMss";
		}
		else if( PrimAttribTypeName.compareTo("MasterCraftBString") == 0)
		{
			DescRetStr      = "BStringFileName,FileSize:2048";
		}

		return DescRetStr;
	}

}
