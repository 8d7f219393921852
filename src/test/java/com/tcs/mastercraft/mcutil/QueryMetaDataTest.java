/*
 * Checks QueryMetaData's paging and sort settings. Each setter marks its field as specified, and
 * toString prints each value with its type, or _NS_ for a field that was never set. Jackson writes
 * only the plain values and reads them back as specified. The copy constructor shares the
 * specified flags, while deepcopy gives the copy flags of its own.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class QueryMetaDataTest {

    @Test
    void pagingAndSortSettingsPrintAndTravelAsJson() throws Exception {
        QueryMetaData qm = new QueryMetaData();
        qm.setRequestedPageNumber(3);
        qm.setSortColName("NAME");
        qm.setNoOfPgsToExport(2);
        String text = qm.toString();
        assertTrue(text.contains("requestedPageNumber = 3 (int)"), text);
        assertTrue(text.contains("sortColName = NAME (String)"), text);
        assertTrue(text.contains("NoOfPgsToExport = 2 (int)"), text);
        assertTrue(text.contains("displaySize = _NS_"), text);
        // Three setters were called, and three bits of the flag string are on.
        assertTrue(text.contains("specFlag = 00100101 (MasterCraftBitSet)"), text);

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(qm);
        // totalRows -1 and displaySize 5 are the defaults and are written even though they were
        // never set; the flags and specFlag are left out.
        assertEquals("{\"requestedPageNumber\":3,\"totalRows\":-1,\"displaySize\":5,\"sortColName\":\"NAME\","
                + "\"sortColOrder\":0,\"noOfPgsToExport\":2}", json);
        QueryMetaData back = mapper.readValue(json, QueryMetaData.class);
        assertEquals("NAME", back.getSortColName());
        assertEquals(2, back.getNoOfPgsToExport());
        assertTrue(back.isSpecifiedNoOfPgsToExport());
    }

    @Test
    void ignoredPropertiesAreSkippedWhenRead() throws Exception {
        // specFlag, specifiedTotalRows and sortcolorder_ASC in the input are ignored when read, so
        // only displaySize ends up marked.
        QueryMetaData qm = new ObjectMapper().readValue(
                "{\"displaySize\":7,\"specFlag\":\"11111111\",\"specifiedTotalRows\":true,\"sortcolorder_ASC\":1}",
                QueryMetaData.class);
        assertEquals(7, qm.getDisplaySize());
        assertTrue(qm.isSpecifiedDisplaySize());
        assertFalse(qm.isSpecifiedTotalRows());
        assertFalse(qm.isSpecifiedSORTCOLORDER_ASC());
    }

    @Test
    void flagsFollowSettersUnmarkAndCopies() {
        QueryMetaData qm = new QueryMetaData();
        qm.setDisplaySize(10);
        qm.unmarkDisplaySize();
        assertFalse(qm.isSpecifiedDisplaySize());
        assertEquals(10, qm.getDisplaySize());
        qm.setSortColName("A");
        // Setting null clears the specified flag that the earlier call set.
        qm.setSortColName((String) null);
        assertFalse(qm.isSpecifiedSortColName());

        // the copy constructor shares the flags
        QueryMetaData shared = new QueryMetaData(qm);
        // Because the flags are shared, setting totalRows on shared marks it on qm too, while qm
        // keeps its own value of -1.
        shared.setTotalRows(9);
        assertTrue(qm.isSpecifiedTotalRows());
        assertEquals(-1, qm.getTotalRows());

        // deepcopy copies them
        QueryMetaData copy = new QueryMetaData();
        copy.deepcopy(shared);
        assertEquals(9, copy.getTotalRows());
        assertTrue(copy.isSpecifiedTotalRows());
        // Unmarking the deep copy leaves qm's flag set.
        copy.unmarkTotalRows();
        assertTrue(qm.isSpecifiedTotalRows());

        // a copy of null has the defaults and flags of its own
        QueryMetaData none = new QueryMetaData(null);
        none.setTotalRows(3);
        assertTrue(none.toString().contains("totalRows = 3 (int)"));
    }
}
