package unnamed;

import java.lang.reflect.Constructor;
import java.security.PrivilegedExceptionAction;

/*
 * Looks up the String(char[], boolean) constructor via reflection
 * to create strings from character arrays without copying.
 */
final class StringCtorAction implements PrivilegedExceptionAction<java.lang.reflect.Constructor<String>>
{
    @Override
    public final Constructor<String> run() throws NoSuchMethodException {
    	java.lang.reflect.Constructor<String> cons;
    	// This constructor is not public and may not exist. NoSuchMethodException, and any
    	// exception from setAccessible, reach the catch in Base64's static block.
    	cons = String.class.getDeclaredConstructor(char[].class, Boolean.TYPE);
        cons.setAccessible(true);
        return cons;
    }
}
