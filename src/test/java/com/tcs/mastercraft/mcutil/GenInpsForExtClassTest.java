/*
 * Runs the INP generator in a child JVM through GeneratorRun on the default lists, where only
 * com.acme.Order comes before the end marker, and compares the whole Order.INP text. The expected
 * text writes Customer's fields inline wherever Order refers to it, and marks Priced with a
 * readFile line. No separate Customer file is written.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenInpsForExtClassTest {

	@TempDir
	Path dir;

	@Test
	void writesAnInpFileForEachListedClass() throws Exception {
		// work is the per-kind folder the child JVM ran in, so the generated files are read
		// relative to it.
		Path work = GeneratorRun.run(dir, "inp");
		assertEquals("""
				Class Order :
				name =_NS_ (StringBuffer,Size:255)
				qty =_NS_ (int,Size:9)
				n_rows =1
				gift =_NS_ (boolean)
				due =_NS_ (yyyymmdd)
				Class Customer (attrName:buyer)
				name =_NS_ (StringBuffer,Size:255)
				id =_NS_ (int,Size:9)
				Interface = Priced (attrName:terms)
				n_rows =1
				Class = Customer (attrName:guarantors)
				Interface = Priced
				readFile Priced.INP
				n_rows =1
				Class Customer (attrName:cosigners)
				name =_NS_ (StringBuffer,Size:255)
				id =_NS_ (int,Size:9)
				Interface = Priced (attrName:terms)
				n_rows =1
				Class = Customer (attrName:guarantors)
				n_rows =1
				phones =_NS_ (StringBuffer,Size:255)
				""", Files.readString(work.resolve("Order.INP")));
		// Customer comes after "endofcontent" in the list
		assertFalse(Files.exists(work.resolve("Customer.INP")));
	}
}
