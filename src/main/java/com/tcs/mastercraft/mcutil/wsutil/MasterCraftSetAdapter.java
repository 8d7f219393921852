package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.MasterCraftSet;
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
 * This is used to convert the generic MasterCraftSet<Object> to corresponding member object type
 * We convert the MasterCraftSet to Dom Tree.
 */
public class MasterCraftSetAdapter extends XmlAdapter<Object, MasterCraftSet> {

	/**
	 * Separate from the list adapter's map, so an element name is resolvable only in the adapter
	 * that marshalled it, and only in this JVM.
	 */
	private static Map<String, Class<?>> rootElementName2class = new ConcurrentHashMap<String, Class<?>>();

	/**
	 * Converts Object to Set
	 * 
	 * @param domTree
	 *            Object with the Dom Tree
	 * @return Set Returning Set of the Object that was passed
	 * @throws MasterCraftException
	 *             Upon any error during unmarshalling
	 */
	@Override
	public MasterCraftSet unmarshal(Object domTree) {
		MasterCraftSet setObj = new MasterCraftSet();
		Element content = (Element) domTree;
		NodeList childNodes = content.getChildNodes();
		if (childNodes.getLength() > 0) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node keyValueNode = childNodes.item(i);
				String key = keyValueNode.getNodeName();
				// Skips "#text", "#comment" and similar nodes, such as whitespace between arg
				// elements.
				if (key.startsWith("#")) {
					continue;
				}

				// An empty arg has no first child; the null value is then added to the set.
				Node valueSubTree = keyValueNode.getChildNodes().item(0);
				Object value = null;

				// Text children come from values without XmlRootElement, so they return as String,
				// not their original type.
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
						// A name not marshalled earlier in this JVM gives a null context; the
						// failure is rethrown as MasterCraftException.
						JAXBContext jaxbContext = getJAXBContextForElementName(qualName);
						value = jaxbContext.createUnmarshaller().unmarshal(
								valueSubTree);
					} catch (Exception e) {
						throw new MasterCraftException(
								"Error in unmarshalling Object " + domTree, e);
					}
				}
				setObj.add(value);
			}
		}
		return setObj;
	}

	/**
	 * Converts MasterCraftSet to Object
	 * 
	 * @param setObj
	 *            Set Containing objects.Can be null or empty.
	 * @return Object We are returning XML Object returned as this is the JAXB
	 * 
	 * @throws MasterCraftException
	 *             Upon any error during marshalling
	 */
	@Override
	public Object marshal(MasterCraftSet setObj) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
			Element customXml = doc.createElement("Set");
			if (setObj != null) {

				// Output order follows the set's iteration order; duplicates are already merged by
				// the set.
				for (Object entry : setObj) {
					Element keyValueElement = doc.createElement("arg");

					Object value = entry;

					JAXBContext jaxbContext = null;

					if (value != null) {
						jaxbContext = getJAXBContextForClass(value.getClass());
					} else {
						// A null member is written as an empty arg, which unmarshals back to null.
						value = "";
					}

					// Only classes with XmlRootElement get a context; all others are written as
					// toString text.
					if (jaxbContext != null) {
						Marshaller marshaller = jaxbContext.createMarshaller();
						Node node = keyValueElement;
						String valueNamespace = getRequiredObjectNamespace(value);// extracting "namespace" from the value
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
								// If the Set element has no prefix bound to the namespace, a fixed
								// prefix gives a valid qualified name.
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
						// The key uses the namespace URI, not the prefix, matching how unmarshal
						// builds qualName.
						rootElementName2class.put(qualifiedName,
								value.getClass());

						// the NodeList is live: each appended child leaves it
						while (valueChildren.getLength() > 0) {
							newValueChild.appendChild(valueChildren.item(0));
						}
						// The JAXB root element is removed after its children move, so arg holds
						// only the rebuilt element.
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
					"Error in marshalling MasterCraftSet " + setObj, e);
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

		// A new context is created on each call for the given class.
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
