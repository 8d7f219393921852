/*
 * A JAXB root element whose namespace comes from the package's @XmlSchema.
 */
package com.acme.xml;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Stamp {
	public String name;
}
