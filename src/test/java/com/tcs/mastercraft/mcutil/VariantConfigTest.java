/*
 * Checks variant configuration end to end against an in-memory H2 database. MCVariableConfigReader
 * reads the component list named in its property file. For each listed component it loads tables
 * of structural variants (label, type, size and decimals per attribute) and of behaviour
 * extensions (an implementing class per name). ExtensibilityUtil serves lookups from them and
 * converts values to the type that an attribute's row gives. loadHashForUTS switches to the rows
 * of one situation from the master tables. Before each test the rows are reset and the
 * configuration is reloaded.
 */
package com.tcs.mastercraft.mcutil;

import static org.junit.jupiter.api.Assertions.*;

import com.tcs.mastercraft.mctype.MasterCraftBString;
import com.tcs.mastercraft.mctype.MasterCraftDate;
import com.tcs.mastercraft.mctype.MasterCraftDateTime;
import com.tcs.mastercraft.mctype.MasterCraftTime;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Variant configuration and behaviour extensions against H2 in memory. MCVariableConfigReader
 * reads MCraftPropertyFile once per JVM, so the file stays under target/mcvariable; the component
 * list and the rows are reset per test.
 */
class VariantConfigTest {

    /**
     * Empty public classes named in the behaviour rows; getImplementer is expected to return an
     * instance of the named class.
     */
    public static class TaxImpl { }
    public static class FeeImpl { }
    public static class GoldTax { }

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive when its connections close, so
     * connections opened later by the reader see the tables created here.
     */
    static final String URL = "jdbc:h2:mem:mcvar;DB_CLOSE_DELAY=-1";
    /**
     * S prefixes every table name and is also set as MasterCraft.DBSchema, so the reader is
     * expected to find its tables in the MCVAR schema.
     */
    static final String COMP = "CustomerAccountsModule", S = "MCVAR.";
    static final Path DIR = Paths.get("target/mcvariable").toAbsolutePath();
    static final Path LIST = DIR.resolve("components.txt");
    /**
     * One connection for the whole class, used by sql() for setup and for row changes inside
     * tests.
     */
    static Connection db;

    @BeforeAll
    static void files() throws Exception {
        Files.createDirectories(DIR);
        Path props = DIR.resolve("mc.properties");
        // Backslashes in the component list path become forward slashes so that the properties
        // parser does not read them as escapes.
        Files.write(props, List.of("MasterCraft.DriverInfo=YES", "MasterCraft.JDBCDriver=org.h2.Driver",
                "MasterCraft.DBConnectionStr=" + URL, "MasterCraft.UserName=sa", "MasterCraft.Password=",
                "MasterCraft.DBSchema=" + S, "MasterCraft.MCVariableConfigFile=" + LIST.toString().replace('\\', '/')));
        // Points the reader at the file written above; this has to happen before its first load.
        System.setProperty("MCraftPropertyFile", props.toString());
        db = DriverManager.getConnection(URL, "sa", "");
        // Columns shared by the structural tables; the master copies rename ATTRNAME to
        // ATTRIBUTENAME and add SITUATION.
        String strct = "(ATTRNAME VARCHAR(40), LABELNAME VARCHAR(40), ACTUALTYPE VARCHAR(20), ACTUALSIZE INT, DECIMALPLACES INT";
        String bhvr = "(ExtnName VARCHAR(40), IMPClass VARCHAR(120)";
        // LoanApplication gets no master tables, and OrphanComponent gets a structural table but
        // no behaviour table; missingConfigurationIsReported depends on both gaps.
        sql("CREATE SCHEMA IF NOT EXISTS MCVAR",
                "CREATE TABLE IF NOT EXISTS " + S + "CustomerAccountStrctVrntMtDt" + strct + ")",
                "CREATE TABLE IF NOT EXISTS " + S + "LoanApplicationStrctVrntMtDt" + strct + ")",
                "CREATE TABLE IF NOT EXISTS " + S + "CustomerAccountBhvrExtMtDt" + bhvr + ")",
                "CREATE TABLE IF NOT EXISTS " + S + "LoanApplicationBhvrExtMtDt" + bhvr + ")",
                "CREATE TABLE IF NOT EXISTS " + S + "CustomerAccountStrctVrntMstrDt"
                        + strct.replace("ATTRNAME", "ATTRIBUTENAME") + ", SITUATION VARCHAR(20))",
                "CREATE TABLE IF NOT EXISTS " + S + "CustomerAccountBhvrExtMstrDt" + bhvr + ", SITUATION VARCHAR(20))",
                "CREATE TABLE IF NOT EXISTS " + S + "OrphanComponentStrctVrntMtDt" + strct + ")",
                "CREATE TABLE IF NOT EXISTS situation_details (tenantID INT, selected INT)");
    }

    @BeforeEach
    void rows() throws Exception {
        // Rewritten each time because missingConfigurationIsReported replaces the list and then
        // deletes it.
        Files.write(LIST, List.of(COMP, "LoanApplicationsModule"));
        String ca = " " + S + "CustomerAccount";
        // The rows for acct use lower-case number. The NUMBER and DATE rows differ only in size
        // and decimals, which the conversion tests use to pick the result type. noImpl has no
        // class, and the situation_details row with selected 1 has tenant 42.
        sql("DELETE FROM" + ca + "StrctVrntMtDt", "DELETE FROM" + ca + "BhvrExtMtDt",
                "DELETE FROM " + S + "LoanApplicationBhvrExtMtDt", "DELETE FROM" + ca + "StrctVrntMstrDt",
                "DELETE FROM" + ca + "BhvrExtMstrDt", "DELETE FROM situation_details",
                "INSERT INTO" + ca + "StrctVrntMtDt VALUES ('name','Customer name','VARCHAR',40,0),"
                        + "('age','Age','NUMBER',3,0),('acct','Account','number',12,0),('rate','Rate','NUMBER',8,2),"
                        + "('big','Big','NUMBER',20,2),('tm','Time','DATE',6,0),('dt','Date','DATE',8,0),"
                        + "('dtm','Stamp','DATE',14,0),('odd','Odd','DATE',10,0),('flag','Flag','BOOLEAN',1,0),"
                        + "('raw','Raw','LONG_RAW',10,0),('txt','Text','CLOB',10,0)",
                "INSERT INTO" + ca + "BhvrExtMtDt VALUES ('calcTax','" + TaxImpl.class.getName() + "'),"
                        + "('calcFee','" + FeeImpl.class.getName() + "'),('noImpl',NULL)",
                "INSERT INTO " + S + "LoanApplicationBhvrExtMtDt VALUES ('loanFee','" + FeeImpl.class.getName() + "')",
                "INSERT INTO" + ca + "StrctVrntMstrDt VALUES ('name','Gold name','VARCHAR',60,0,'GOLD'),"
                        + "('gold','Gold only','NUMBER',5,0,'GOLD'),('name','Silver name','VARCHAR',50,0,'SILVER')",
                "INSERT INTO" + ca + "BhvrExtMstrDt VALUES ('calcTax','" + GoldTax.class.getName() + "','GOLD'),"
                        + "('silverX','" + FeeImpl.class.getName() + "','SILVER')",
                "INSERT INTO situation_details VALUES (0,0),(42,1)");
        // Reloaded after the row changes so that no configuration from an earlier test survives.
        MCVariableConfigReader.invalidateAndReloadConfiguration();
        ExtensibilityUtil.loadHashForUTS("NONE", COMP); // empties the lookup caches
    }

    static void sql(String... statements) throws SQLException {
        try (Statement st = db.createStatement()) {
            for (String s : statements) st.execute(s);
        }
    }

    /**
     * Expects a MasterCraftException whose trimmed message equals message and, when a cause class
     * is given, whose cause is of that class.
     */
    static void fails(String message, Class<?> cause, Executable call) {
        MasterCraftException e = assertThrows(MasterCraftException.class, call, message);
        assertEquals(message, e.getMessage().trim());
        if (cause != null) assertInstanceOf(cause, e.getCause(), message);
    }

    @Test
    void loadsVariantsAndExtensionsAndServesThem() {
        MCVariableConfigReader.loadConfiguration();
        assertEquals("Customer name", ExtensibilityUtil.getLabel("name"));
        assertEquals("NUMBER", ExtensibilityUtil.getType("rate"));
        assertEquals(8, ExtensibilityUtil.getSize("rate"));
        assertEquals(2, ExtensibilityUtil.getDecimalPlaces("rate"));
        // age is NUMBER with size 3 and no decimals, so the string 42 comes back as the Integer
        // 42.
        assertEquals(42, ExtensibilityUtil.getRightTypeInstance("age", "42"));
        assertInstanceOf(TaxImpl.class, ExtensibilityUtil.getImplementer("calcTax"));
        assertInstanceOf(FeeImpl.class, ExtensibilityUtil.getImplementer("calcFee"));
        // loanFee is found in LoanApplication's table, so the extensions of both listed components
        // are served together.
        assertInstanceOf(FeeImpl.class, ExtensibilityUtil.getImplementer("loanFee"));
        assertEquals(42, ExtensibilityUtil.getTenantID());
        // After switching to GOLD, name and calcTax come from the master rows marked GOLD.
        ExtensibilityUtil.loadHashForUTS("GOLD", COMP);
        assertEquals("Gold name", ExtensibilityUtil.getLabel("name"));
        assertInstanceOf(GoldTax.class, ExtensibilityUtil.getImplementer("calcTax"));
    }

    @Test
    void rightTypeInstanceFollowsTypeSizeAndDecimals() {
        // A VARCHAR attribute gives the value's string form, here 123 becomes "123".
        assertEquals("123", ExtensibilityUtil.getRightTypeInstance("name", 123));
        // Size and decimals choose the number type: age (3,0) gives Integer, acct (12,0) Long,
        // rate (8,2) Double and big (20,2) BigDecimal.
        assertEquals(12345678901L, ExtensibilityUtil.getRightTypeInstance("acct", "12345678901"));
        assertEquals(3.25, ExtensibilityUtil.getRightTypeInstance("rate", "3.25"));
        assertEquals(new BigDecimal("1234567890123456789.55"), ExtensibilityUtil.getRightTypeInstance("big", "1234567890123456789.55"));
        // DATE rows are told apart by size: 6 gives MasterCraftTime, 8 MasterCraftDate and 14
        // MasterCraftDateTime, while any other size, such as odd's 10, gives null.
        assertEquals("235959", ExtensibilityUtil.getRightTypeInstance("tm", "235959").toString());
        assertInstanceOf(MasterCraftTime.class, ExtensibilityUtil.getRightTypeInstance("tm", "235959"));
        assertInstanceOf(MasterCraftDate.class, ExtensibilityUtil.getRightTypeInstance("dt", "20240229"));
        assertEquals("20240229235959", ExtensibilityUtil.getRightTypeInstance("dtm", "20240229235959").toString());
        assertInstanceOf(MasterCraftDateTime.class, ExtensibilityUtil.getRightTypeInstance("dtm", "20240229235959"));
        assertNull(ExtensibilityUtil.getRightTypeInstance("odd", "2024022900"));
        // BOOLEAN is true only for the text TRUE; yes gives false and no error.
        assertEquals(true, ExtensibilityUtil.getRightTypeInstance("flag", "TRUE"));
        assertEquals(false, ExtensibilityUtil.getRightTypeInstance("flag", "yes"));
        // LONG_RAW and CLOB both give a MasterCraftBString over the string's bytes; a
        // MasterCraftBString passed in is returned as is, and a null value gives null.
        assertArrayEquals("héllo".getBytes(), ((MasterCraftBString) ExtensibilityUtil.getRightTypeInstance("raw", "héllo")).getByteArray());
        assertArrayEquals("xyz".getBytes(), ((MasterCraftBString) ExtensibilityUtil.getRightTypeInstance("txt", "xyz")).getByteArray());
        MasterCraftBString given = new MasterCraftBString();
        assertSame(given, ExtensibilityUtil.getRightTypeInstance("txt", given));
        assertNull(ExtensibilityUtil.getRightTypeInstance("age", null));
    }

    @Test
    void deepCopyFillsTheGivenTarget() {
        MasterCraftDate dt = new MasterCraftDate("20000101");
        // The source's value is written into the target that was passed in, which is what the
        // assertions read.
        ExtensibilityUtil.variableAttributeDeepCopy("dt", new MasterCraftDate("20240229"), dt);
        assertEquals("20240229", dt.toString());
        MasterCraftDateTime dtm = new MasterCraftDateTime("20000101000000");
        ExtensibilityUtil.variableAttributeDeepCopy("dtm", new MasterCraftDateTime("20240229235959"), dtm);
        assertEquals("20240229235959", dtm.toString());
        MasterCraftBString raw = new MasterCraftBString();
        ExtensibilityUtil.variableAttributeDeepCopy("raw", new MasterCraftBString("abc".getBytes(), 3), raw);
        assertArrayEquals("abc".getBytes(), raw.getByteArray());
        // a null or immutable target is given back as the copy
        assertEquals("Bob", ExtensibilityUtil.variableAttributeDeepCopy("name", "Bob", null));
        assertEquals(42, ExtensibilityUtil.variableAttributeDeepCopy("age", 42, 7));
        assertEquals("20240229", ExtensibilityUtil.variableAttributeDeepCopy("dt", new MasterCraftDate("20240229"), null).toString());
    }

    @Test
    void conversionFailuresThrowMasterCraftException() {
        // 9999999999 is past the int range, so a size-3 NUMBER fails as an Integer conversion.
        fails("Can not convert to Integer", NumberFormatException.class, () -> ExtensibilityUtil.getRightTypeInstance("age", "9999999999"));
        fails("Can not convert to Long", NumberFormatException.class, () -> ExtensibilityUtil.getRightTypeInstance("acct", "x"));
        fails("Can not convert to Double", NumberFormatException.class, () -> ExtensibilityUtil.getRightTypeInstance("rate", "x"));
        fails("Can not convert to BigDecimal", NumberFormatException.class, () -> ExtensibilityUtil.getRightTypeInstance("big", "1,5"));
        // A time of the wrong length fails with no cause, while 126060 has the right length but
        // fails through NumberFormatException.
        fails("Incorrect Time", null, () -> ExtensibilityUtil.getRightTypeInstance("tm", "12345"));
        fails("Incorrect Time", NumberFormatException.class, () -> ExtensibilityUtil.getRightTypeInstance("tm", "126060"));
        // 20230229 is not a leap day and 20241301 has month 13; both fail with a
        // NumberFormatException cause.
        fails("Incorrect Date", NumberFormatException.class, () -> ExtensibilityUtil.getRightTypeInstance("dt", "20230229"));
        fails("Incorrect DateTime", NumberFormatException.class, () -> ExtensibilityUtil.getRightTypeInstance("dtm", "20241301000000"));
        // A plain string source is converted the same way as in getRightTypeInstance, so it fails
        // with the same messages.
        fails("Can not convert to BigDecimal", NumberFormatException.class, () -> ExtensibilityUtil.variableAttributeDeepCopy("big", "x", null));
        fails("Incorrect Date", null, () -> ExtensibilityUtil.variableAttributeDeepCopy("dt", "2024", null));
    }

    @Test
    void unknownAttributeOrExtensionIsReported() throws Exception {
        // late is not configured: the four lookups throw, while getRightTypeInstance gives null
        // and variableAttributeDeepCopy returns without an exception.
        fails("Label information does not exist for variable attribute late", null, () -> ExtensibilityUtil.getLabel("late"));
        fails("Type information does not exist for variable attribute late", null, () -> ExtensibilityUtil.getType("late"));
        fails("Size information does not exist for variable attribute late", null, () -> ExtensibilityUtil.getSize("late"));
        fails("DecimalPlace information does not exist for variable attribute late", null, () -> ExtensibilityUtil.getDecimalPlaces("late"));
        assertNull(ExtensibilityUtil.getRightTypeInstance("late", "x"));
        ExtensibilityUtil.variableAttributeDeepCopy("late", "x", null);
        // The reader gives null for a row with no class, and ExtensibilityUtil turns that into an
        // exception whose text has spaces around the name.
        assertNull(MCVariableConfigReader.getImplementer("noImpl"));
        fails("Configuration for behavior extension ' noImpl ' does not exist", null, () -> ExtensibilityUtil.getImplementer("noImpl"));
        // a miss is not remembered: a row added and reloaded is found
        sql("INSERT INTO " + S + "CustomerAccountStrctVrntMtDt VALUES ('late','Late','VARCHAR',5,0)");
        MCVariableConfigReader.invalidateAndReloadConfiguration();
        assertEquals("Late", ExtensibilityUtil.getLabel("late"));
    }

    @Test
    void reloadPicksUpChangedRows() throws Exception {
        MCVariableConfigReader.loadConfiguration();
        sql("UPDATE " + S + "CustomerAccountStrctVrntMtDt SET LABELNAME='Client name' WHERE ATTRNAME='name'",
                "UPDATE " + S + "CustomerAccountBhvrExtMtDt SET IMPClass='" + GoldTax.class.getName() + "' WHERE ExtnName='calcFee'");
        // After the reload, both the changed label and the changed implementing class are served.
        MCVariableConfigReader.invalidateAndReloadConfiguration();
        assertEquals("Client name", MCVariableConfigReader.getVariantConfig("name").getLabel());
        assertInstanceOf(GoldTax.class, MCVariableConfigReader.getImplementer("calcFee"));
    }

    @Test
    void loadHashForUTSServesOneSituationOnly() {
        ExtensibilityUtil.loadHashForUTS("GOLD", COMP);
        assertEquals(60, ExtensibilityUtil.getSize("name"));
        assertEquals("Gold only", ExtensibilityUtil.getLabel("gold"));
        fails("Configuration for behavior extension ' silverX ' does not exist", null, () -> ExtensibilityUtil.getImplementer("silverX"));
        // Each call replaces the rows of the previous situation instead of adding to them, so gold
        // is no longer found once SILVER is loaded.
        ExtensibilityUtil.loadHashForUTS("SILVER", COMP);
        assertEquals("Silver name", ExtensibilityUtil.getLabel("name"));
        assertNull(ExtensibilityUtil.getVariantConfig("gold"));
        assertInstanceOf(FeeImpl.class, ExtensibilityUtil.getImplementer("silverX"));
        assertInstanceOf(TaxImpl.class, ExtensibilityUtil.getImplementer("calcTax")); // from the loaded configuration
        // A null component is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ExtensibilityUtil.loadHashForUTS("GOLD", null));
    }

    @Test
    void missingConfigurationIsReported() throws Exception {
        // LoanApplication has no master tables, so the situation query fails with an SQLException
        // cause.
        fails("SQLException encountered in loadHashForUTS()", SQLException.class, () -> ExtensibilityUtil.loadHashForUTS("GOLD", "LoanApplicationsModule"));
        Files.write(LIST, List.of("OrphanComponentModule"));
        // OrphanComponent has a structural table but no behaviour table, so the load passes the
        // structural step and fails in loadBehaviourConfig.
        fails("Exception encountered in loadBehaviourConfig()", SQLException.class, MCVariableConfigReader::loadConfiguration);
        Files.write(LIST, List.of("NoTablesAtAllModule"));
        // A component with no tables fails in loadStructuralConfig, which is reached before the
        // behaviour step.
        fails("SQLException encountered in loadStructuralConfig()", SQLException.class, MCVariableConfigReader::loadConfiguration);
        sql("UPDATE " + S + "CustomerAccountBhvrExtMtDt SET IMPClass='com.x.TaxImpl' WHERE ExtnName='calcTax'");
        Files.write(LIST, List.of(COMP));
        // An IMPClass that cannot be loaded fails the whole load with a ClassNotFoundException
        // cause.
        fails("Exception encountered in loadBehaviourConfig()", ClassNotFoundException.class, MCVariableConfigReader::loadConfiguration);
        Files.delete(LIST);
        // Once the list file is deleted, the load fails with a message naming the property and a
        // FileNotFoundException cause.
        fails("MCVariableConfigFile not found", FileNotFoundException.class, MCVariableConfigReader::loadConfiguration);
    }
}
