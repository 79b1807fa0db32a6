/*
 * Reports itself as available, while call ignores its arguments and always returns null.
 */
package com.talriro.androidgotham;

public class DChocExternalInterface {


    public static boolean isAvailable() {
        return true;
    }
    
    public static Object call(String methodName, Object[] arguments) {
        return null;
    }

}
