/*
 * Static helpers for the message library. ignorableMessage decides whether a message is
 * suppressed, either by matching a warning against the client context's ignored-warning list
 * through foundIn, or by asking a pluggable skip-logic object named by the system property
 * MasterCraft.MsgSkipLogicImplClassName. skipMessage asks the same pluggable object by id and
 * severity. constructMessage builds a severity-specific message object and copies the optional
 * fields onto it, and getApplDateClass reads a setting from the server context.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.CriticalError;
import com.tcs.mastercraft.mctype.errlib.IMsgSkipLogic;
import com.tcs.mastercraft.mctype.errlib.Information;
import com.tcs.mastercraft.mctype.errlib.MCMessage;
import com.tcs.mastercraft.mctype.errlib.MsgSkipLogicFactory;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.Warning;

import java.util.Properties;
import java.util.Vector;

/**
 * The purpose of this class is to construct  message Objects for different
 * message types, Creating a Static factory method for constructing message Objects
 */
public abstract class QuartzUtil  {
    /**
     * Value 2 is checked against the ignored warnings and value 3 against the pluggable exception
     * override; any other value returns false. The property is read and passed to the factory
     * again on each call, so the factory decides which implementation answers.
     */
    public static boolean ignorableMessage(int messageId, int value, String data1, String data2, String data3, String data4, String data5) {
        boolean ignore = false;
        if(value == 2){
            Vector ignoredWarning = ServerContext.getClientContext().getIgnoredWarnings();
            if(foundIn(messageId, data1, data2, data3, data4, data5, ignoredWarning))            
                ignore = true;
        }
        if(value == 3){
            // When the property is unset or the factory yields null, value 3 falls through and the
            // message is not ignored.
            IMsgSkipLogic skipLogic = MsgSkipLogicFactory.getInstance(System.getProperty("MasterCraft.MsgSkipLogicImplClassName"));
            if(skipLogic != null){
                Vector ignoredException = ServerContext.getClientContext().getIgnoredExceptions();
                ignore = skipLogic.isExceptionOveride(messageId, data1, data2, data3, data4, data5, ignoredException);
            }
        }
        return ignore;
    }
    /**
     * A match needs a Warning entry with the same code and all five arguments equal; entries of
     * other types in the vector are passed over. Null data arguments are first turned into empty
     * strings, so a null argument matches a stored empty argument. Example: id 305 with data1 "X"
     * and the rest null matches a stored Warning 305 with arg1 "X" and arg2 to arg5 empty.
     */
    public static boolean foundIn(int messageId, String data1, String data2, String data3, String data4, String data5, Vector ignoredWarning)
    {
        if(data1 == null)
            data1 = "";
        if(data2 == null)
            data2 = "";
        if(data3 == null)
            data3 = "";
        if(data4 == null)
            data4 = "";
        if(data5 == null)
            data5 = "";
        for(int i = 0; i < ignoredWarning.size(); i++)
            if(ignoredWarning.get(i) instanceof Warning)
            {
                Warning warn = (Warning)ignoredWarning.get(i);
                if(warn.getCode() == messageId && warn.arg1.equals(data1) && warn.arg2.equals(data2) && warn.arg3.equals(data3) && warn.arg4.equals(data4) && warn.arg5.equals(data5))
                    return true;
            }

        return false;
    }
    
    
    /**
     * Without a configured skip-logic implementation nothing is skipped.
     */
    public static boolean skipMessage(int MessageId, int severity)
    {
        IMsgSkipLogic skipLogic = MsgSkipLogicFactory.getInstance(System.getProperty("MasterCraft.MsgSkipLogicImplClassName"));
        if(skipLogic == null)
            return false;
        else
            return skipLogic.isSkipable(MessageId, severity);
    }
    
    public static MCMessage constructMessage(int messageId, int sev, int rowNo, String ErrNo,
                                             boolean LoggingReqd, String ActionReqd,String ShortDesc,
                                             String LongDesc, Properties Prop,String SourceComponent,StringBuffer data1,StringBuffer data2,
                                             StringBuffer data3,StringBuffer data4,StringBuffer data5) {
        
        // Severity 3, or any value not listed below, keeps this plain MCMessage; 1, 2, 4, 5 and 6
        // replace it with the matching subclass.
        MCMessage o = new MCMessage();
        switch(sev){
            case 1 :
                o=new Information();
                break;
            case 2 :
                o=new Warning();
                break;
            case 4 :
                o=new com.tcs.mastercraft.mctype.errlib.Error();
                break;
            case 5 :
                o=new SevereError();
                break;
            case 6 :
                o=new CriticalError();
                break;
        }
        o.setCode(messageId);
        o.setRowNum(rowNo);
        // A null buffer leaves that argument as the new object set it. The other optional values
        // below are likewise set only when non-null, while the logging flag is always set.
        if ( data1 != null )
            o.arg1 = data1.toString();
        if ( data2 != null )
            o.arg2 = data2.toString();
        if ( data3 != null )
            o.arg3 = data3.toString();
        if ( data4 != null )
            o.arg4 = data4.toString();
        if ( data5 != null )
            o.arg5 = data5.toString();
        if ( ErrNo!=null )
            o.setErrNo(ErrNo);
        
        o.setLoggingReqd( LoggingReqd );
        
        if ( ActionReqd !=null)
            o.setActionReqd(ActionReqd);
        
        if ( ShortDesc !=null)
            o.setShortDesc(ShortDesc);
        
        if ( LongDesc !=null)
            o.setLongDesc(LongDesc);
        
        if(Prop!=null)
            o.setProp(Prop);
        
        if(SourceComponent!=null)
            o.setSourceComponent(SourceComponent);
        
        
        return o;
    }
    public static String getApplDateClass() {
        return ServerContext.getServerContextObject().getApplDateClass();
    }

    
}
