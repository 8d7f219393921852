package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.WarningArray;

import java.sql.Connection;

/**
 * The server context of one thread: its client context, its messages, warnings and severe error,
 * its return status and its JDBC handle. {@link ServerContext} keeps one for each thread.
 */
public class ThreadSpecificContext extends MasterCraftObject {

    /**
     * Package-private so ServerContext can set it; null until set or first asked for through
     * ServerContext.getClientContext.
     */
    MasterCraftClientContext clientContext;
    /**
     * final, so the references ServerContext hands out stay valid for the thread's life; empty
     * these rather than replace them.
     */
    final MessageArray messageArray = new MessageArray();
    final WarningArray warningArray = new WarningArray();
    final SevereError severeError = new SevereError();
    /**
     * Success until ServerContext.setRetError changes it.
     */
    ErrorType retError = new ErrorType("XL_SUCCESS");
    Connection jdbcHandle;
    private boolean remoteInd;

    public void setMasterCraftClientContext(MasterCraftClientContext iClientContext) {
        this.clientContext = iClientContext;
    }

    /**
     * @param iRemoteInd true when the request came through a remote (web service) call
     */
    public void setRemoteInd(boolean iRemoteInd) {
        this.remoteInd = iRemoteInd;
    }

    /**
     * @return the application's date class, named by the system property MasterCraft.ApplDateClass
     */
    public String getApplDateClass() {
        // Read on every call, so a change to the property shows at once; null when unset.
        return System.getProperty("MasterCraft.ApplDateClass");
    }
}
