package com.tcs.mastercraft.mcutil.wsutil;

import javax.xml.bind.annotation.XmlElement;

/**
 * Key/value pair element for XML binding.
 */
class MapElements {
	/**
	 * The annotation sits on the public field; with no accessor type given, JAXB binds public
	 * fields by default.
	 */
	@XmlElement
	/**
	 * Key object
	 */
	public Object key;
	@XmlElement
	/**
	 * value Object
	 */
	public Object value;

	/**
	 * Never called in code; present so JAXB can instantiate the class reflectively.
	 */
	private MapElements() { // Required by JAXB
	}

	public MapElements(Object key, Object value) {
		this.key = key;
		this.value = value;
	}
}
