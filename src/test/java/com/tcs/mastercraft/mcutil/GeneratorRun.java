package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Runs a generator as an application calls it, in a JVM of its own whose working directory is a
 * test folder: the generators write their files relative to the working directory.
 */
class GeneratorRun {

	/**
	 * Entry point of the child JVM. a[0] picks the generator, and any kind other than "inp" or
	 * "model" runs ReflectExtServices. The list names are relative, so they resolve in the folder
	 * that run set.
	 */
	public static void main(String[] a) throws Exception {
		if (a[0].equals("inp")) {
			new GenInpsForExtClass().readExtClasses("classes.txt");
		} else if (a[0].equals("model")) {
			ReflectModel model = new ReflectModel();
			model.readPackages("packages.txt");
			model.readClasses("classes.txt", true);
		} else {
			ReflectExtServices ext = new ReflectExtServices();
			ext.readPackages("packages.txt");
			ext.readClasses("classes.txt", true);
		}
	}

	/**
	 * Runs the generator named by kind on com.acme.Order; com.acme.party and its Customer come
	 * after the end marker, so neither is read.
	 */
	static Path run(Path dir, String kind) throws Exception {
		return run(dir, kind, "com.acme\nendofcontent\ncom.acme.party\n", "com.acme.Order\nendofcontent\ncom.acme.party.Customer\n");
	}

	/** Writes the package and class lists into dir/kind and runs the generator named by kind there. */
	static Path run(Path dir, String kind, String packages, String classes) throws Exception {
		Path work = Files.createDirectories(dir.resolve(kind));
		Files.writeString(work.resolve("packages.txt"), packages);
		Files.writeString(work.resolve("classes.txt"), classes);
		Path log = dir.resolve(kind + ".log");
		// The same java binary and class path as the test JVM, so both the generators and
		// GeneratorRun load in the child.
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), GeneratorRun.class.getName(), kind)
				.directory(work.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
		// Fails instead of hanging if the child takes longer than 60 seconds. On a non-zero exit,
		// the child's log becomes the failure message.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), Files.readString(log));
		return work;
	}
}
