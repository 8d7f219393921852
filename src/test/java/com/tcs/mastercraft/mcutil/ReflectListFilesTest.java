/*
 * Runs the ReflectModel and ReflectExtServices generators once each in child JVMs and compares the
 * .lst files they write for com.acme.Order. Both write the same kinds of lines, but ReflectModel's
 * lines carry extra columns. ReflectModel types the boolean field as Boolean and lists java.lang
 * Boolean as a class, where the other writes d_boolean. Both write String and date fields and
 * arrays as d_String and d_date. One test reruns both on a nested class in the unnamed package,
 * and the last expects a package list with nothing before the end marker to be rejected.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The list files of ReflectModel and ReflectExtServices for com.acme.Order. */
class ReflectListFilesTest {

	/**
	 * Static so that runGenerators fills it once and every test reads the same output folders.
	 */
	@TempDir
	static Path dir;

	/**
	 * The working folders of the two runs, dir/model and dir/ext.
	 */
	static Path model;
	static Path ext;

	@BeforeAll
	static void runGenerators() throws Exception {
		model = GeneratorRun.run(dir, "model");
		ext = GeneratorRun.run(dir, "ext");
	}

	static String read(Path work, String file) throws IOException {
		return Files.readString(work.resolve(file));
	}

	@Test
	void reflectModelWritesTheListFiles() throws Exception {
		assertEquals("com.acme\n", read(model, "Package.lst"));
		// Only the first Class.lst line is checked here;
		// selectedPackagesGetFullLinesLibraryAndOtherPackagesShortOnes compares the whole list.
		assertTrue(read(model, "Class.lst").startsWith("N:com.acme:Order:com.acme: :no:public:N:N: :Priced:\n"));
		// name and qty carry the extra values box and 2, which the Attribute.lst from
		// ReflectExtServices does not have.
		assertEquals("""
				N:com.acme:Order:name: :public:N:N:N:d_String:box: :
				N:com.acme:Order:qty: :public:N:N:N:d_int:2: :
				N:com.acme:Order:gift: :public:N:N:Y:Boolean: : :
				N:com.acme:Order:due: :public:N:N:N:d_date: : :
				N:com.acme:Order:buyer: :public:N:N:N:Customer: : :
				N:com.acme:Order:pricing: :public:N:N:N:Priced: : :
				N:com.acme:Order:cosigners: :public:N:N:Y:Customer: : :
				N:com.acme:Order:phones: :public:N:N:Y:d_String: : :
				N:com.acme:Order:LineObj:public:N:Y:N:Line: : :
				""", read(model, "Attribute.lst"));
		// price's line holds an out entry of BigDecimal followed by an in entry of d_int. contacts
		// and deliveryDates have only an out entry, flagged Y, of d_String and d_date.
		assertEquals("""
				N:com.acme:Order:price: :no:N:N:public: :out:N:BigDecimal: :in:N: :d_int: :
				N:com.acme:Order:contacts: :no:N:N:public: :out:Y:d_String: :
				N:com.acme:Order:deliveryDates: :no:N:N:public: :out:Y:d_date: :
				""", read(model, "Operation.lst"));
	}

	@Test
	void reflectExtServicesWritesTheListFiles() throws Exception {
		assertEquals("com.acme\n", read(ext, "Package.lst"));
		assertTrue(read(ext, "Class.lst").startsWith("N:com.acme:Order:com.acme:no:public:N:N: :Priced:\n"));
		assertEquals("""
				N:com.acme:Order:name:public:N:N:N:d_String: :
				N:com.acme:Order:qty:public:N:N:N:d_int: :
				N:com.acme:Order:gift:public:N:N:Y:d_boolean: :
				N:com.acme:Order:due:public:N:N:N:d_date: :
				N:com.acme:Order:buyer:public:N:N:N:Customer: :
				N:com.acme:Order:pricing:public:N:N:N:Priced: :
				N:com.acme:Order:cosigners:public:N:N:Y:Customer: :
				N:com.acme:Order:phones:public:N:N:Y:d_String: :
				N:com.acme:Order:LineObj:public:N:Y:Line: :
				""", read(ext, "Attribute.lst"));
		// a String or date array is d_String or d_date, not a class of its own
		assertEquals("""
				N:com.acme:Order:price:no:N:N:public:out:N:BigDecimal:in:N:d_int:
				N:com.acme:Order:contacts:no:N:N:public:out:Y:d_String:
				N:com.acme:Order:deliveryDates:no:N:N:public:out:Y:d_date:
				""", read(ext, "Operation.lst"));
	}

	@Test
	void selectedPackagesGetFullLinesLibraryAndOtherPackagesShortOnes() throws Exception {
		// com.acme.party comes after "endofcontent" in the package list, so it is not selected;
		// short lines have as many columns as full ones, and a class is listed for each field of its type.
		assertEquals("""
				N:com.acme:Order:com.acme: :no:public:N:N: :Priced:
				Y:java.lang:Boolean:com.acme: : : : : : : :
				N:com.acme.party:Customer:com.acme: : : : : : : :
				N:com.acme.party:Customer:com.acme: : : : : : : :
				Y:java.math:BigDecimal:com.acme: : : : : : : :
				""", read(model, "Class.lst"));
		// This list has no java.lang Boolean line, and each of its lines has one column fewer than
		// ReflectModel's.
		assertEquals("""
				N:com.acme:Order:com.acme:no:public:N:N: :Priced:
				N:com.acme.party:Customer:com.acme: : : : : : :
				N:com.acme.party:Customer:com.acme: : : : : : :
				Y:java.math:BigDecimal:com.acme: : : : : : :
				""", read(ext, "Class.lst"));
	}

	@Test
	void implementedInterfacesAreListedWithTheirOperations() throws Exception {
		// once as implemented, once as the type of the pricing field
		assertEquals("N:com.acme:Priced:com.acme: :yes:public: :\n".repeat(2), read(model, "Interface.lst"));
		assertEquals("N:com.acme:Order:price:no:N:N:public:out:N:BigDecimal:in:N:d_int:\n", read(model, "IntfOper.lst"));
		assertEquals("CURRENCY:EUR\n", read(model, "InterfaceAttributes.lst"));
		assertEquals("N:com.acme:Priced:com.acme:yes:public: :\n".repeat(2), read(ext, "Interface.lst"));
		// The ext IntfOper line has no leading N column and has yes where ReflectModel writes no.
		assertEquals("com.acme:Order:price:yes:N:N:public:out:N:BigDecimal:in:N:d_int:\n", read(ext, "IntfOper.lst"));
	}

	@Test
	void superclassAndInterfaceInTheUnnamedPackageAreListed(@TempDir Path own) throws Exception {
		// Before the end marker the package list holds only an empty line, which stands for the
		// unnamed package; Parcel$Box is the binary name of a nested class.
		Path model = GeneratorRun.run(own, "model", "\nendofcontent\n", "Parcel$Box\n");
		// Box's Class.lst line ends with its superclass Crate and its interface Tracked.
		assertTrue(read(model, "Class.lst").contains(":Crate:Tracked:\n"), read(model, "Class.lst"));
		// Tracked's line has empty package columns because it is in the unnamed package.
		assertEquals("N::Tracked:: :yes:public: :\n", read(model, "Interface.lst"));
		Path ext = GeneratorRun.run(own, "ext", "\nendofcontent\n", "Parcel$Box\n");
		assertTrue(read(ext, "Class.lst").contains(":Crate:Tracked:\n"), read(ext, "Class.lst"));
	}

	@Test
	void emptyPackageListIsAnError() throws Exception {
		// nothing comes before the end marker
		Path pkgs = Files.writeString(dir.resolve("empty.txt"), "endofcontent\ncom.acme\n");
		// readPackages is called directly in the test JVM with the file's full path, and both
		// generators reject the list with MasterCraftException.
		assertThrows(MasterCraftException.class, () -> new ReflectModel().readPackages(pkgs.toString()));
		assertThrows(MasterCraftException.class, () -> new ReflectExtServices().readPackages(pkgs.toString()));
	}
}
