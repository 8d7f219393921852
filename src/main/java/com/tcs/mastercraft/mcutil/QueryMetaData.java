/*
 * Serializable paging and sorting request holding the requested page, total row count, rows per
 * page, sort column and order, and number of pages to export. Each value is paired with a bit in
 * specFlag that records whether it was explicitly given. Setters store the value and turn the bit
 * on, unmark methods turn it off while leaving the value, and isSpecified methods read it;
 * toString prints _NS_ for any value whose bit is off. The copy constructor and deepcopy move the
 * same fields between instances, and JSON binding hides the flag set and the isSpecified
 * properties.
 */
package com.tcs.mastercraft.mcutil;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.tcs.mastercraft.mctype.MasterCraftBitSet;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@JsonIgnoreProperties({"specifiedSORTCOLORDER_ASC","specifiedSORTCOLORDER_DESC","specifiedRequestedPageNumber","specifiedNoOfPgsToExport","specifiedTotalRows","specifiedDisplaySize","specifiedSortColName","specifiedSortColOrder","sortcolorder_DESC","sortcolorder_ASC","specFlag"})
public class QueryMetaData implements Serializable {
    // Constants for the two sort orders. Bits 0 and 1 of specFlag belong to them, and toString
    // prints a constant only when its bit is on.
    public static final int	    SORTCOLORDER_ASC = 1;
    public static final int	    SORTCOLORDER_DESC = 2;
    // These defaults hold when a value was never set: page 1, total rows -1, five rows per page
    // and one page to export. sortColName starts null and sortColOrder starts at 0.
    private int 			requestedPageNumber = 1;
    private int 			totalRows = -1;
    private int 			displaySize = 5;
    private String 			sortColName;
    private int 			sortColOrder;
    private int 			noOfPgsToExport = 1;
    // Bit map of explicitly given fields: 2 page number, 3 total rows, 4 display size, 5 sort
    // column name, 6 sort order, 7 pages to export.
    private MasterCraftBitSet 	specFlag;

    private final static long CLASS_IDENTIFER  =  43146L;

    private static final long serialVersionUID = CLASS_IDENTIFER;
    public QueryMetaData() {
        // Each instance gets its own flag set here; the copy constructor then replaces it when
        // given a source.
        specFlag = new MasterCraftBitSet(7);
    }

    // A null source leaves every field at its default, with a bit set of its own.
    public QueryMetaData( QueryMetaData iQueryMetaData ) {
        this();
        if( iQueryMetaData != null ) {
            // The new object holds the source's own bit set object rather than a copy, so later
            // set or unmark calls on either object change the flags seen by both.
            specFlag = iQueryMetaData.getSpecFlag();
            
            this.requestedPageNumber = iQueryMetaData.requestedPageNumber;
            this.totalRows = iQueryMetaData.totalRows;
            this.displaySize = iQueryMetaData.displaySize;
            this.sortColName = iQueryMetaData.sortColName;
            this.sortColOrder = iQueryMetaData.sortColOrder;
            this.noOfPgsToExport = iQueryMetaData.noOfPgsToExport;
        }
    }
    // Unlike the copy constructor, this keeps this object's bit set and passes the source's flags
    // to MasterCraftBitSet.deepcopy instead of sharing the source's set. A null source leaves this
    // object unchanged.
    public void deepcopy(QueryMetaData iQueryMetaData) {
        if( iQueryMetaData != null ) {
            this.requestedPageNumber = iQueryMetaData.requestedPageNumber;
            this.totalRows = iQueryMetaData.totalRows;
            this.displaySize = iQueryMetaData.displaySize;
            this.sortColName = iQueryMetaData.sortColName;
            this.sortColOrder = iQueryMetaData.sortColOrder;
            this.noOfPgsToExport = iQueryMetaData.noOfPgsToExport;
            specFlag.deepcopy(iQueryMetaData.specFlag);
        }
    }
    // Hands the given set to deepcopy on the existing set; the field keeps referring to this
    // object's own set.
    public void setSpecFlag( MasterCraftBitSet spec ) {
        specFlag.deepcopy(spec);
    }
    // Returns the live set, so changes made through it affect this object's flags.
    public MasterCraftBitSet getSpecFlag( ) {
        return specFlag;
    }
	
    public int getSORTCOLORDER_ASC( ) {
		return SORTCOLORDER_ASC; 
    }
    public boolean isSpecifiedSORTCOLORDER_ASC(){
    	return specFlag.isBitOn(0);
    }
    public void unmarkSORTCOLORDER_ASC(){
    	specFlag.resetBit(0);
    }
	
    public int getSORTCOLORDER_DESC( ) {
		return SORTCOLORDER_DESC; 
    }
    public boolean isSpecifiedSORTCOLORDER_DESC(){
    	return specFlag.isBitOn(1);
    }
    public void unmarkSORTCOLORDER_DESC(){
    	specFlag.resetBit(1);
    }
    // Each int setter marks its field as specified even when the value equals the default. For
    // example, setDisplaySize(5) turns bit 4 on, and toString then prints displaySize = 5 instead
    // of _NS_.
    public void setRequestedPageNumber( int irequestedPageNumber ) {
        this.requestedPageNumber = irequestedPageNumber;
        specFlag.setBit(2);
    }
    public int getRequestedPageNumber( ) {
        return requestedPageNumber;
    }
    public boolean isSpecifiedRequestedPageNumber(){
    	return specFlag.isBitOn(2);
    }
    // Unmarking leaves the stored value in place; only the flag and the toString output change.
    public void unmarkRequestedPageNumber(){
    	specFlag.resetBit(2);
    }
    

    public void setTotalRows( int itotalRows ) {
        this.totalRows = itotalRows;
        specFlag.setBit(3);
    }
    public int getTotalRows( ) {
        return totalRows;
    }
    public boolean isSpecifiedTotalRows(){
    	return specFlag.isBitOn(3);
    }
    public void unmarkTotalRows(){
    	specFlag.resetBit(3);
    }

    public void setDisplaySize( int idisplaySize ) {
        this.displaySize = idisplaySize;
        specFlag.setBit(4);
    }
    public int getDisplaySize( ) {
        return displaySize;
    }
    public boolean isSpecifiedDisplaySize(){
    	return specFlag.isBitOn(4);
    }
    public void unmarkDisplaySize(){
    	specFlag.resetBit(4);
    }

    /**
     * This method is used to set sort column name.
     */    
    @JsonProperty
    public  void setSortColName( String isortColName ) {
        // A null name clears bit 5 rather than marking an explicit null, so isSpecifiedSortColName
        // follows whether a name is present.
        this.sortColName = isortColName;
        if( isortColName != null ) {
            specFlag.setBit(5);
        }
        else
            specFlag.resetBit(5);
    }
    // JSON binding ignores this overload and uses the String one marked @JsonProperty. The builder
    // is turned into a String at the time of the call, so later edits to the builder do not reach
    // this object.
    @JsonIgnore
    /**
     * This method accepts StringBuilder reference for populating sortColName
     */   
	public  void setSortColName( StringBuilder isortColName ) {
        if( isortColName != null ) {
            this.sortColName = isortColName.toString();
            specFlag.setBit(5);
        }
        else {
            this.sortColName = null;
            specFlag.resetBit(5);
        }
    }
    public String getSortColName( ) {
        return sortColName;
    }
    public boolean isSpecifiedSortColName(){
    	return specFlag.isBitOn(5);
    }
    public void unmarkSortColName(){
    	specFlag.resetBit(5);
    }

    public void setSortColOrder( int isortColOrder ) {
        this.sortColOrder = isortColOrder;
        specFlag.setBit(6);
    }
    public int getSortColOrder( ) {
        return sortColOrder;
    }
    public boolean isSpecifiedSortColOrder(){
    	return specFlag.isBitOn(6);
    }
    public void unmarkSortColOrder(){
    	specFlag.resetBit(6);
    }

    public void setNoOfPgsToExport( int inoOfPgsToExport ) {
        this.noOfPgsToExport = inoOfPgsToExport;
        specFlag.setBit(7);
    }
    public int getNoOfPgsToExport( ) {
        return noOfPgsToExport;
    }
    public boolean isSpecifiedNoOfPgsToExport(){
    	return specFlag.isBitOn(7);
    }
    public void unmarkNoOfPgsToExport(){
    	specFlag.resetBit(7);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append( "\n" ).append( "Class QueryMetaData : ");
		if( isSpecifiedSORTCOLORDER_ASC() ){
            s.append( "\n" ).append( "SORTCOLORDER_ASC = ").append( SORTCOLORDER_ASC ).append(" (int) " );
        }
		else{
            s.append( "\n" ).append( "SORTCOLORDER_ASC = _NS_ ").append(" (int) " );
        }
		if( isSpecifiedSORTCOLORDER_DESC() ){
            s.append( "\n" ).append( "SORTCOLORDER_DESC = ").append( SORTCOLORDER_DESC ).append(" (int) " );
        }
		else{
            s.append( "\n" ).append( "SORTCOLORDER_DESC = _NS_ ").append(" (int) " );
        }
		if( isSpecifiedRequestedPageNumber() ){
            s.append( "\n" ).append( "requestedPageNumber = ").append( requestedPageNumber ).append(" (int) " );
        }
		else{
            s.append( "\n" ).append( "requestedPageNumber = _NS_ ").append(" (int) " );
        }
		if( isSpecifiedTotalRows() ){
            s.append( "\n" ).append( "totalRows = ").append( totalRows ).append(" (int) " );
        }
		else{
            s.append( "\n" ).append( "totalRows = _NS_ ").append(" (int) " );
        }
		if( isSpecifiedDisplaySize() ){
            s.append( "\n" ).append( "displaySize = ").append( displaySize ).append(" (int) " );
        }
		else{
            s.append( "\n" ).append( "displaySize = _NS_ ").append(" (int) " );
        }
		if( isSpecifiedSortColName() ){
            s.append( "\n" ).append( "sortColName = ").append( sortColName ).append(" (String) " );
        }
		else{
            s.append( "\n" ).append( "sortColName = _NS_ ").append(" (String) " );
        }
		if( isSpecifiedSortColOrder() ){
            s.append( "\n" ).append( "sortColOrder = ").append( sortColOrder ).append(" (int) " );
        }
		else{
            s.append( "\n" ).append( "sortColOrder = _NS_ ").append(" (int) " );
        }
		if( isSpecifiedNoOfPgsToExport() ){
            s.append( "\n" ).append( "NoOfPgsToExport = ").append( noOfPgsToExport ).append(" (int) " );
        }
		else{
            s.append( "\n" ).append( "NoOfPgsToExport =_NS_ ").append(" (int) " );
        }
		s.append( "\n" ).append( "specFlag = ").append( specFlag.toString()).append(" (MasterCraftBitSet) " );
		s.append( "\n" ).append( "END OF QueryMetaData ").append( "\n" ).append( "\n" );
        return s.toString();
    }
}
