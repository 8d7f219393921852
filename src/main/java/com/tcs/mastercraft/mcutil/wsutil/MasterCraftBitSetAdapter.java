package com.tcs.mastercraft.mcutil.wsutil;

import com.tcs.mastercraft.mctype.MasterCraftBitSet;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is used to convert BitSet Values in MasterCraft to and from XML.
 */
public class MasterCraftBitSetAdapter extends
		XmlAdapter<Object, MasterCraftBitSet> {

	

	/**
	 * Converts the DOM element text to MasterCraftBitSet type
	 * 
	 * @param domTree
	 *            Object with the Dom Tree
	 * @return MasterCraftBitSet .MasterCraftBitSet
	 * 
	 */
	@Override
	public MasterCraftBitSet unmarshal(Object domTree) throws Exception {
		// Expects an Element whose first child is a text node holding the form written by marshal;
		// an empty element has no first child and fails here.
		MasterCraftBitSet mcBitSet = new MasterCraftBitSet();
		Element content = (Element) domTree;
		String bitSetArray = content.getFirstChild().getNodeValue();
		// The parsed text is copied into a fresh bit set, so the returned object shares nothing
		// with the DOM.
		mcBitSet.deepcopy(bitSetArray);

		return mcBitSet;

	}

	
	/**
	 * Converts MasterCraftBitSet to a "specFlag" DOM element holding its string form
	 * 
	 * @param mcBitSet
	 *            The bit set to convert
	 * @return Object We are returning XML Object returned as this is the JAXB
	 * 
	 * @throws ParserConfigurationException
	 * @throws Exception
	 */
	@Override
	public Object marshal(MasterCraftBitSet mcBitSet)
			throws ParserConfigurationException, Exception {
		// A new factory and document are built per call, so each marshalled element belongs to its
		// own document.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.newDocument();
		// The element name is fixed at "specFlag" whatever property holds the bit set.
		Element customXml = doc.createElement("specFlag");
		customXml.appendChild(doc.createTextNode(mcBitSet.toString()));
		return customXml;
	}
}
