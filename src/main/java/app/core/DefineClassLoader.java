/*
 * Class loader for classes supplied as raw bytes. defineClassFromBytes first defines the class in
 * the parent loader by calling the protected ClassLoader.defineClass through reflection. If that
 * throws any exception, it defines the class in this loader instead. loadClass answers the
 * ClassBridge name with the ClassBridge class already loaded alongside this code, so classes
 * defined here see that same class. Other names go through normal parent delegation.
 */
package app.core;

import java.lang.reflect.Method;

public final class DefineClassLoader extends ClassLoader {

   public static final String BRIDGE_CLASS_NAME = ClassBridge.class.getName();

   // Parameter types of ClassLoader.defineClass(String, byte[], int, int)
   public static final Class[] DEFINE_PARAM_TYPES = new Class[]{String.class, byte[].class, Integer.TYPE, Integer.TYPE};


   public DefineClassLoader(ClassLoader parent) {
      super(parent);
   }

   // Defines the class in the parent loader, or in this loader if that fails
   public final Class defineClassFromBytes(String name, byte[] bytes) {
      try {
         Method defineMethod = ClassLoader.class.getDeclaredMethod("defineClass", DEFINE_PARAM_TYPES);
         defineMethod.setAccessible(true);
         return (Class)defineMethod.invoke(((ClassLoader)this).getParent(), new Object[]{name, bytes, Integer.valueOf(0), Integer.valueOf(bytes.length)});
      } catch (Exception e) {
         return this.defineClass(name, bytes, 0, bytes.length);
      }
   }

   @Override
   public final synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
      return name.equals(BRIDGE_CLASS_NAME)?ClassBridge.class:super.loadClass(name, resolve);
   }
}
