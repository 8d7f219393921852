package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.QueryMetaData;
import com.tcs.mastercraft.mcutil.logging.ReadLogMaskPrefix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The client data of a request: who calls, for which service and transaction, the paging of the
 * query, the messages to ignore and the application's own objects and properties.
 */
public class MasterCraftClientContext extends MasterCraftObject {

    private String userId;
    private String transactionId;
    private int serviceId;
    private String sessionId;
    private String appTimeStamp;
    private QueryMetaData queryMetaData;
    /**
     * Raw Vectors that the getters hand out live, so callers add entries to them directly.
     */
    private Vector ignoredWarnings = new Vector();
    private Vector ignoredExceptions = new Vector();
    /**
     * Stays null until the first setUserDefinedObject, unlike userDefinedProperties, which always
     * exists.
     */
    private HashMap<String, Object> userDefinedObjects;
    private HashMap<String, Object> userDefinedProperties = new HashMap<String, Object>();

    public String getUserId() {
        return userId;
    }

    public void setUserId(String iUserId) {
        this.userId = iUserId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String iTransactionId) {
        this.transactionId = iTransactionId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int iServiceId) {
        this.serviceId = iServiceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String iSessionId) {
        this.sessionId = iSessionId;
    }

    public String getAppTimeStamp() {
        return appTimeStamp;
    }

    public void setAppTimeStamp(String iAppTimeStamp) {
        this.appTimeStamp = iAppTimeStamp;
    }

    public QueryMetaData getQueryMetaData() {
        return queryMetaData;
    }

    public void setQueryMetaData(QueryMetaData iQueryMetaData) {
        this.queryMetaData = iQueryMetaData;
    }

    /**
     * The warnings (Warning messages) the client asks to be left out.
     */
    public Vector getIgnoredWarnings() {
        // The live Vector, not a copy; changing it changes this context.
        return ignoredWarnings;
    }

    /**
     * The exceptions the client asks to be left out, as the skip logic understands them.
     */
    public Vector getIgnoredExceptions() {
        // The live Vector, not a copy; changing it changes this context.
        return ignoredExceptions;
    }

    public boolean isSpecifiedUserDefinedObjects() {
        return userDefinedObjects != null;
    }

    public Object getUserDefinedObject(String iKey) {
        // Throws NullPointerException when no object was ever set; check
        // isSpecifiedUserDefinedObjects first.
        return userDefinedObjects.get(iKey);
    }

    public void setUserDefinedObject(String iKey, Object iValue) {
        // Made on first set, which is what isSpecifiedUserDefinedObjects reports.
        if (userDefinedObjects == null) {
            userDefinedObjects = new HashMap<String, Object>();
        }
        userDefinedObjects.put(iKey, iValue);
    }

    public Object getUserDefinedProperties(String iKey) {
        // Null for a key never set.
        return userDefinedProperties.get(iKey);
    }

    public void setUserDefinedProperties(String iKey, Object iValue) {
        userDefinedProperties.put(iKey, iValue);
    }

    /**
     * The masking patterns of the logging, the same for every request and thread.
     */
    public ArrayList<String> getPatternObject() {
        return ReadLogMaskPrefix.getInstanceOfDataMasking();
    }

    /**
     * Whether the logging masks data, the same for every request and thread.
     */
    public boolean isDataMaskingEnable() {
        return ReadLogMaskPrefix.isDataMaskingEnable();
    }
}
