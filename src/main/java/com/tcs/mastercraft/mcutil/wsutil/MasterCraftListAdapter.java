package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.MasterCraftList;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This is used to convert the generic MasterCraftList<Object> to corresponding member object type;
 * We convert the MasterCraftList to Dom Tree and converts all the Java objects to XML.
 */
public class MasterCraftListAdapter extends
		XmlAdapter<Object, MasterCraftList> {

	/**
	 * Shared by all instances and threads: maps a marshalled root element name (namespace:local,
	 * or local alone) to the class that produced it.
	 */
	private static Map<String, Class<?>> rootElementName2class = new ConcurrentHashMap<String, Class<?>>();

	/**
	 * Converts Object to MasterCraftList
	 * 
	 * @param domTree
	 *            Object with the Dom Tree
	 * @return MasterCraftList Returning MasterCraftList of the Object that was
	 *         passed
	 * 
	 * @throws MasterCraftException
	 *             Upon any error during unmarshalling
	 */
	@Override
	public MasterCraftList unmarshal(Object domTree) {
		
		MasterCraftList list = new MasterCraftList();
		Element content = (Element) domTree;
		NodeList childNodes = content.getChildNodes();

		if (childNodes.getLength() > 0) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node keyValueNode = childNodes.item(i);
				String key = keyValueNode.getNodeName();
				// Skips "#text", "#comment" and similar non-element nodes, such as whitespace
				// between arg elements.
				if (key.startsWith("#")) {
					continue;
				}

				// Only the first child of each arg is read; an empty arg yields null, which is
				// added to the list as null.
				Node valueSubTree = keyValueNode.getChildNodes().item(0);
				Object value = null;

				// A text child means the value was written via toString, so it comes back as a
				// String whatever its original type.
				if (valueSubTree instanceof Text) {
					// We know for sure it contains a simple String value.
					value = ((Text) keyValueNode.getChildNodes().item(0))
							.getWholeText();
				} else if (valueSubTree instanceof Element) {
					// Here we try to unmarshal supported Java type based on
					// their namespace.
					String nodeName = ((Element) valueSubTree)
							.getLocalName();
					String nodeNamespace = ((Element) valueSubTree)
							.getNamespaceURI();

					try {
						String qualName = null;
						if (nodeNamespace == null)
							qualName = nodeName;
						else
							qualName = nodeNamespace + ':' + nodeName;
						// Lookup works only for element names this JVM has already marshalled; an
						// unseen name gives a null context and the call below fails, which is
						// rethrown as MasterCraftException.
						JAXBContext jaxbContext = getJAXBContextForElementName(qualName);
						value = jaxbContext.createUnmarshaller().unmarshal(
								valueSubTree);
					} catch (Exception e) {
						throw new MasterCraftException(
								"Error in unmarshalling Object " + domTree, e);
					}
				}
				list.add(value);
			}
		}
		return list;
	}

	/**
	 * Converts MasterCraftList to Object
	 * 
	 * @param mList
	 *            List Containing objects.Can be null or empty.
	 * @return Object We are returning XML Object returned as this is the JAXB
	 * 
	 * @throws MasterCraftException
	 *             Upon any error during mrashalling
	 */
	@Override
	public Object marshal(MasterCraftList mList) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
			Element customXml = doc.createElement("List");
			if (mList != null) {
				
				// Every entry becomes one arg element, in iteration order, so order survives for
				// lists.
				for (Object entry : mList) {
					Element keyValueElement = doc.createElement("arg");

					Object value = entry;

					JAXBContext jaxbContext = null;

					if (value != null) {
						jaxbContext = getJAXBContextForClass(value.getClass());
					} else {
						// A null entry is written as an empty arg; on unmarshal, that comes back
						// as null, not "".
						value = "";
					}
					// A null context means the class has no XmlRootElement, so the value falls
					// back to plain text.
					if (jaxbContext != null) {
						Marshaller marshaller = jaxbContext.createMarshaller();
						Node node = keyValueElement;
						String valueNamespace = getRequiredObjectNamespace(value);// extracting "namespace" from the value
						// JAXB appends the root element under arg; that root is then rebuilt below
						// so the namespace gets a prefix.
						marshaller.marshal(value, node);
						
						
						Node valueChild = node.getFirstChild();
						// A root left at "##default" takes its namespace from the package's schema,
						// which the marshalled root carries.
						if ("##default".equals(valueNamespace))
							valueNamespace = valueChild.getNamespaceURI();
						NodeList valueChildren = valueChild.getChildNodes();
						Node newValueChild = null;

						String qualifiedName = null;
						if (valueNamespace != null
								&& !valueNamespace.equals("##default")) {
							String prefix = customXml
									.lookupPrefix(valueNamespace);
							if (prefix == null) {
								// With no prefix bound on the List element, a fixed prefix is
								// used, which is enough to make the qualified name valid.
								prefix = "nsValue";
							}
							newValueChild = doc.createElementNS(valueNamespace,
									prefix + ":"
											+ valueChild.getLocalName());
							qualifiedName = valueNamespace + ":"
									+ valueChild.getLocalName();
						} else {
							qualifiedName = valueChild.getLocalName();
							newValueChild = doc.createElement(qualifiedName);
						}
						// The name recorded here must match the key unmarshal builds from the
						// namespace URI and local name, or the class cannot be found later.
						rootElementName2class.put(qualifiedName,
								value.getClass());

						// the NodeList is live: each appended child leaves it
						while (valueChildren.getLength() > 0) {
							newValueChild.appendChild(valueChildren.item(0));
						}
						// The old root is removed only after its children have been moved, leaving
						// arg with just the rebuilt element.
						node.removeChild(valueChild);

						node.appendChild(newValueChild);
					} else {
						keyValueElement.appendChild(doc
								.createTextNode(value.toString()));
					}
					customXml.appendChild(keyValueElement);
				}
			}
			return customXml;
		} catch (Exception e) {
			throw new MasterCraftException(
					"Error in marshalling MasterCraftList " + mList, e);
		}
	}

	private String getRequiredObjectNamespace(Object value) {

		XmlRootElement annotation = value.getClass().getAnnotation(
				XmlRootElement.class);

		if (annotation != null) {
			return annotation.namespace();
		} else {
			return null;
		}
	}

	/**
	 * Gets the JAXBContext for a given Class. During excution, this will be a
	 * part of the marshalling/unmarshalling of supported types.
	 * 
	 * @param clz
	 *            The Class.
	 * @return JAXBContext The JAXBContext, or null if the class is null or not
	 *         annotated with XmlRootElement.
	 * @throws JAXBException
	 *             Upon any errors while creating the JAXBContext.
	 */
	private static JAXBContext getJAXBContextForClass(Class<?> clz)
			throws JAXBException {
		
		
		if (clz == null) {
			return null;
		}

		if (!isJAXBAnnotated(clz)) {
			return null;
		}

		// A new context is built on every call, for every annotated entry.
		JAXBContext jaxbContext = JAXBContext.newInstance(clz);
		return jaxbContext;
	}

	/**
	 * Cross check whether the annotation is not null
	 * 
	 * @param clz
	 *            The Class.
	 * @return Flag The Boolean Value
	 */
	private static boolean isJAXBAnnotated(Class<?> clz) {
		XmlRootElement annXmlRootElement = clz
				.getAnnotation(XmlRootElement.class);
		return (annXmlRootElement != null);
	}

	/**
	 * Gets the JAXBContext for a given Qualified Name. During excution, this
	 * will be a part of the marshalling/unmarshalling of supported types.
	 * 
	 * @param elementName  The qualified element name.
	 * @return JAXBContext The JAXBContext.
	 * @throws JAXBException
	 *             Upon any errors while creating the JAXBContext.
	 */
	private JAXBContext getJAXBContextForElementName(String elementName)
			throws JAXBException {
		Class<?> clazz = rootElementName2class.get(elementName);
		return getJAXBContextForClass(clazz);
	}
}
