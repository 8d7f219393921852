/*
 * Round-trips a bean through JAXB to test the adapters on its list, set and bit-set fields.
 * Entries may be strings, numbers, null, or objects of root-element classes with or without a
 * namespace. The tests check that each entry comes back in order with its type, or, for a number,
 * as a string.
 */
package com.tcs.mastercraft.mcutil.wsutil;

import static org.junit.jupiter.api.Assertions.*;

import com.acme.xml.Stamp;
import com.tcs.mastercraft.mctype.MasterCraftBitSet;
import com.tcs.mastercraft.mctype.MasterCraftList;
import com.tcs.mastercraft.mctype.MasterCraftSet;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.junit.jupiter.api.Test;

class XmlAdaptersTest {

    /**
     * These root-element classes have a public no-argument constructor and a public name field,
     * which named relies on. NsItem adds the urn:xa namespace.
     */
    @XmlRootElement(name = "xaItem")
    public static class Item {
        public String name;
    }

    @XmlRootElement(name = "xaNsItem", namespace = "urn:xa")
    public static class NsItem {
        public String name;
    }

    @XmlRootElement(name = "xaBean")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Bean {
        @XmlJavaTypeAdapter(MasterCraftListAdapter.class)
        MasterCraftList<Object> list = new MasterCraftList<Object>();
        @XmlJavaTypeAdapter(MasterCraftSetAdapter.class)
        MasterCraftSet<Object> set = new MasterCraftSet<Object>();
        @XmlJavaTypeAdapter(MasterCraftBitSetAdapter.class)
        MasterCraftBitSet bits = new MasterCraftBitSet(7);
    }

    private static Bean roundTrip(Bean bean, boolean formatted) throws Exception {
        JAXBContext context = JAXBContext.newInstance(Bean.class);
        Marshaller marshaller = context.createMarshaller();
        // Formatted output adds indentation between elements, so the second test also checks that
        // indented XML is read back correctly.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
        StringWriter xml = new StringWriter();
        marshaller.marshal(bean, xml);
        return (Bean) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
    }

    private static <T> T named(Class<T> type, String name) throws Exception {
        // The instance is built reflectively so one helper can fill Item, NsItem and Stamp.
        // getField only finds public fields, so name must be public.
        T item = type.getDeclaredConstructor().newInstance();
        type.getField("name").set(item, name);
        return item;
    }

    @Test
    void listSetAndBitSetFieldsTravelThroughXml() throws Exception {
        Bean bean = new Bean();
        // The < and & characters check escaping, and the null checks that a gap keeps its
        // position.
        bean.list.add("a<&");
        bean.list.add(null);
        bean.list.add(named(Item.class, "pen"));
        bean.list.add(42);
        bean.set.add("s1");
        bean.set.add(named(Item.class, "ink"));
        bean.bits.setBit(2);
        bean.bits.setBit(7);

        Bean back = roundTrip(bean, false);
        assertEquals("a<&", back.list.get(0));
        assertNull(back.list.get(1));
        assertEquals("pen", ((Item) back.list.get(2)).name);
        // The Integer 42 is read back as the String "42".
        assertEquals("42", back.list.get(3));
        // The set is read back in the order its entries were added.
        Iterator<Object> set = back.set.iterator();
        assertEquals("s1", set.next());
        assertEquals("ink", ((Item) set.next()).name);
        assertEquals("00100001", back.bits.toString());
        assertTrue(back.bits.isBitOn(7));
    }

    @Test
    void namespacedEntriesAndIndentedXml() throws Exception {
        Bean bean = new Bean();
        bean.list.add(named(NsItem.class, "n1"));
        bean.list.add("x");
        bean.set.add(null);
        bean.set.add(named(NsItem.class, "n2"));
        // the namespace of the package's schema
        bean.list.add(named(Stamp.class, "s1"));
        bean.set.add(named(Stamp.class, "s2"));

        Bean back = roundTrip(bean, true);
        assertEquals(3, back.list.size());
        assertEquals("n1", ((NsItem) back.list.get(0)).name);
        assertEquals("x", back.list.get(1));
        assertEquals("s1", ((Stamp) back.list.get(2)).name);
        Iterator<Object> set = back.set.iterator();
        // The null entry in the set survives and keeps its first place.
        assertNull(set.next());
        assertEquals("n2", ((NsItem) set.next()).name);
        assertEquals("s2", ((Stamp) set.next()).name);
        assertFalse(set.hasNext());
    }
}
