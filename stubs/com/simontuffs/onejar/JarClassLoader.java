/*
 * Stand-in for One-JAR's class loader, which no package registry serves as a library. It only
 * delegates to its parent, so resources such as help/help.hs are found on the ordinary classpath.
 */
package com.simontuffs.onejar;

public class JarClassLoader extends ClassLoader {
	public JarClassLoader(ClassLoader parent) {
		super(parent);
	}
}
