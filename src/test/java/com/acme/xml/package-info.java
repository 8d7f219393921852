/** Classes whose XML namespace comes from the package's schema. */
@XmlSchema(namespace = "urn:acme")
package com.acme.xml;

import javax.xml.bind.annotation.XmlSchema;
