package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mctype.errlib.SevereError;
import com.tcs.mastercraft.mctype.errlib.WarningArray;
import com.tcs.mastercraft.mcutil.MCVariableConfigReader;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftMessageConstants;
import com.tcs.mastercraft.mcutil.logging.LogElement;
import com.tcs.mastercraft.mcutil.logging.Manager;
import com.tcs.mastercraft.mcutil.logging.Worker;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.logging.log4j.LogManager;

/**
 * Gives each thread its {@link ThreadSpecificContext}, made on first use, and queues the log
 * records of the application for the logging Workers.
 */
public class ServerContext {

    /**
     * Each thread gets its own context on first get; this class never removes one, so a reused
     * thread keeps its messages, client context and connection.
     */
    private static final ThreadLocal<ThreadSpecificContext> threadContext = new ThreadLocal<ThreadSpecificContext>() {
        @Override
        protected ThreadSpecificContext initialValue() {
            return new ThreadSpecificContext();
        }
    };

    static {
        // The Workers and the Manager are made by a daemon thread, so they are daemons too and a
        // program that logs can still end.
        Thread starter = new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < Worker.getInitialWorkerCount(); i++) {
                    new Worker().start();
                }
                Manager.startInstance();
            }
        };
        starter.setDaemon(true);
        starter.start();
    }

    public static ThreadSpecificContext getServerContextObject() {
        return threadContext.get();
    }

    /**
     * @return the client context of this thread; a new one when none was set
     */
    public static MasterCraftClientContext getClientContext() {
        ThreadSpecificContext context = threadContext.get();
        // A client context already set is kept; only a missing one is made, and it stays for later
        // calls on this thread.
        if (context.clientContext == null) {
            context.clientContext = new MasterCraftClientContext();
        }
        return context.clientContext;
    }

    public static MessageArray getMessageArray() {
        return threadContext.get().messageArray;
    }

    public static WarningArray getWarningArray() {
        return threadContext.get().warningArray;
    }

    public static SevereError getSevereError() {
        return threadContext.get().severeError;
    }

    public static void setRetError(int iRetError) {
        // Any int is kept as given, not only 0 and 4.
        threadContext.get().retError = new ErrorType(iRetError);
    }

    public static void setRetError(ErrorType iRetError) {
        threadContext.get().retError = iRetError;
    }

    /**
     * @return the JVM property ApplDataDir, else the environment variable ApplDataDir
     * @throws MasterCraftException (DATADIR_NOT_FOUND) when neither is set
     */
    public static String getDataDir() {
        String dataDir = System.getProperty("ApplDataDir");
        // An empty property counts as unset, so the environment variable is tried next.
        if (dataDir == null || dataDir.isEmpty()) {
            dataDir = System.getenv("ApplDataDir");
        }
        if (dataDir == null || dataDir.isEmpty()) {
            throw new MasterCraftException(MasterCraftMessageConstants.DATADIR_NOT_FOUND);
        }
        return dataDir;
    }

    /**
     * @return whether the log records of level DEBUG are written
     */
    public static boolean isPrintEnabled() {
        // Follows the DEBUG level of the Worker logger, so it changes with the log4j
        // configuration.
        return LogManager.getLogger(Worker.class).isDebugEnabled();
    }

    /**
     * @return the MasterCraft.DBSchema prefix of the MCraftPropertyFile properties, "" when unset
     */
    public static String getSchemaName() {
        return MCVariableConfigReader.getDBSchema();
    }

    /**
     * @return this thread's connection, opened on first need and again once it was closed
     */
    public static Connection getJDBCHandle() {
        ThreadSpecificContext context = threadContext.get();
        try {
            // A handle closed elsewhere is replaced instead of being returned closed; isClosed
            // itself may throw SQLException.
            if (context.jdbcHandle == null || context.jdbcHandle.isClosed()) {
                context.jdbcHandle = MCVariableConfigReader.getDBConnection();
            }
        } catch (SQLException e) {
            throw new MasterCraftException(MasterCraftMessageConstants.ERROR_GETTING_JDBC_HANDLE, e,
                    "getJDBCHandle()");
        }
        return context.jdbcHandle;
    }

    public static void customInfo(long iClassId, long iMethodId, int iLogConstant, StringBuilder iMessage) {
        // -1 fills the ids not known here. Records are only queued; the Workers write them later,
        // not during this call.
        Manager.pushIntoQueue(new LogElement(iLogConstant, iClassId, iMethodId, -1, iMessage, null));
    }

    public static void customInfo(long iClassId, long iMethodId, int iLogConstant, Exception iException) {
        Manager.pushIntoQueue(new LogElement(iLogConstant, iClassId, iMethodId, -1, null, iException));
    }

    public static void customInfo(int iLogConstant, Exception iException, Object[] iObjects) {
        Manager.pushIntoQueue(new LogElement(iLogConstant, -1, -1, -1, null, iException, iObjects));
    }

    public static void customInfo(int iLogConstant, String iMessage, Object[] iObjects) {
        // A null iMessage throws NullPointerException here, before anything is queued.
        Manager.pushIntoQueue(new LogElement(iLogConstant, -1, -1, -1, new StringBuilder(iMessage), null, iObjects));
    }
}
