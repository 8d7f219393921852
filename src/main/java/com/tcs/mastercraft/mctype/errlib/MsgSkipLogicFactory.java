package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.MasterCraftMessageConstants;

/**
 * Makes the skip logic that the application names.
 */
public class MsgSkipLogicFactory {

    /**
     * @param className the implementing class
     * @return null for a null or empty name, else a new instance of that class
     */
    public static IMsgSkipLogic getInstance(String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            // A new instance on every call; the class needs an accessible no-argument constructor,
            // and a class not implementing IMsgSkipLogic throws ClassCastException unwrapped.
            return (IMsgSkipLogic) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new MasterCraftException(MasterCraftMessageConstants.ERROR_WHILE_CALLING, e,
                    "MsgSkipLogicFactory.getInstance(" + className + ")");
        }
    }
}
